/*
 * Pairs each request kind with an integer value, and from() turns a number back into its constant.
 */
package com.ixrivik.android.conference.model.enums

enum class ConferenceRequestCodes(val value: Int) {
    ADD_CONSUMER(1),
    CREATE_RECV_TRANSPORT(2),
    CREATE_ROOM(3),
    CREATE_SEND_TRANSPORT(4),
    DISABLE_CAM_IMPL(5),
    DISABLE_MIC_IMPL(6),
    FETCH_REMOTE_PEERS(7),
    FETCH_REMOTE_PRODUCERS(8),
    JOIN_ROOM_IMPL(9),
    LOAD_RPT_CAPABILITIES(10),
    MUTE_MIC_IMPL(11),
    PAUSE_CONSUMER(12),
    REGISTER_CONSUMER(13),
    RESUME_CONSUMER(14),
    SEND_TRANSPORT_LISTENER_IMPL(15),
    UNMUTE_MIC_IMPL(16),
    JOIN_ROOM(17),
    UNKNOWN(999);

    companion object {
        /**
         * A number with no match, such as 18, throws NoSuchElementException rather than giving
         * UNKNOWN.
         */
        fun from(findValue: Int): ConferenceRequestCodes = ConferenceRequestCodes.entries.first { it.value == findValue }
    }
}
