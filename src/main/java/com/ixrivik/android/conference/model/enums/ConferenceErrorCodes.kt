/*
 * Pairs each named error with an integer value, and from() turns a received number back into its
 * constant, falling back to UNKNOWN.
 */
package com.ixrivik.android.conference.model.enums

import com.bosphere.filelogger.FL

enum class ConferenceErrorCodes(val value: Int) {
    WEBSOCKET_ERROR(-1),
    NO_ERROR(200),
    TIMEOUT(408),
    NOT_AUTHORISED(1100),
    AUTHORISATION_EXPIRED(1101),
    NO_REQUEST_ID(1200),
    INVALID_REQUEST(1201),
    /**
     * Shares 1201 with INVALID_REQUEST, so from() never returns this entry.
     */
    NO_DATA_FOUND(1201),
    NO_ROOM_ID(1300),
    ROOM_NOT_FOUND(1301),
    ROOM_ALREADY_EXISTS(1302),
    PEER_NOT_FOUND(1320),
    PEER_ALREADY_JOINED(1321),
    PEER_NOT_IN_ROOM(1322),
    TRANSPORT_NOT_FOUND(1400),
    CANNOT_CONSUME_PRODUCER(1420),
    PRODUCER_NOT_FOUND(1450),
    CONSUMER_NOT_FOUND(1451),
    UNKNOWN(1999),
    RST_FORBIDDEN(6200),
    RST_UNAUTHORIZED(6300),
    RST_TOKEN_EXPIRED(6301),
    RST_RESOURCE_NOT_FOUND(6400),
    RST_BAD_REQUEST(6500),
    RST_REQUEST_READ_ERROR(6501),
    RST_NO_ROOM_ID(6600),
    RST_SERVER_ERROR(6800),
    RST_SERVER_NOT_AVAILABLE(6801),
    RST_CONFERENCE_SERVER_ERROR(6802),
    RST_UNKNOWN(6999),
    RM_BAD_REQUEST(8100),
    RM_REMOVED_ROOM_NOT_EMPTY(8101),
    RM_RESOURCE_NOT_FOUND(8200),
    RM_UNAUTHORIZED(8300),
    RM_SERVER_ERROR(8400);

    companion object {
        /**
         * Scans entries in declaration order and returns the first whose value matches, so 1201
         * yields INVALID_REQUEST; an unmatched number such as 5 makes first throw, which is logged
         * and answered with UNKNOWN (1999).
         */
        fun from(findValue: Int): ConferenceErrorCodes = try {
            ConferenceErrorCodes.entries.first { it.value == findValue }
        } catch (ex: Exception) {
            FL.e("ConferenceErrorCodes", "Error trying to parse: $findValue")
            UNKNOWN
        }
    }
}
