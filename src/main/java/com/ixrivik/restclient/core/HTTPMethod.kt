package com.ixrivik.restclient.core

/** HTTP methods used to communicate with a server. */
enum class HTTPMethod {
    GET, POST, DELETE, PUT, PATCH;

    companion object {
        fun fromString(s: String): HTTPMethod {
            // Case-sensitive: "get" or any unknown method silently falls back to GET.
            return values().firstOrNull { it.name == s } ?: GET
        }
    }
}
