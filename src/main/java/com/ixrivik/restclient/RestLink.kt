package com.ixrivik.restclient

/**
 * Library of rest links supported by restclient.
 */
enum class RestLink {
    /**
     * Type-safe keys for HATEOASLink.restLink. A link may also carry none.
     */
    COMMUNICATION_AUDIO_GET,
    ME_CAPABILITIES_GET,
    UPLOAD_FILE,
}
