package com.ixrivik.restclient.core

/** Link relation types. Unknown names map to [refresh]. */
enum class HATEOASRelation {
    self, edit, set, previous, next, refresh,
    create, remove, more;

    companion object {
        fun fromString(s: String): HATEOASRelation {
            // The match is case-sensitive, so unknown or differently cased names such as "Self"
            // yield refresh.
            return values().firstOrNull { it.name == s } ?: refresh
        }
    }
}
