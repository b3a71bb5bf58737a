/*
 * Lists three request options, flagged, missed and chattable, named in lowercase.
 */
package com.ixrivik.restclient.core

enum class RequestOptionType {
    flagged,
    missed,
    chattable
}
