package com.ixrivik.restclient.model

/**
 * The country of a delivery address, as the server names it.
 */
enum class Country {
    Unknown, Netherlands, Belgium, Germany;

    companion object {
        fun fromString(s: String?): Country? =
            if (s.isNullOrEmpty()) null else values().firstOrNull { it.name.equals(s, ignoreCase = true) }
    }
}
