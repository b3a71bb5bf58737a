/*
 * Shared contract for the error enums, exposing each constant's numeric code.
 */
package com.ixrivik.restclient

interface ErrorCode {

    fun code(): Int
}
