/*
 * Holds the server's feature flags and attachment size limit as read-only values set once through
 * the constructor. Callers read the public flags to decide which services to offer.
 */
package com.ixrivik.restclient.model

/**
 * isQueryBuilderServiceAvailable is private, so outside this class its value shows only in the
 * toString output.
 */
class Capabilities(
        val isSmsServiceAvailable: Boolean,
        val isVideoServiceAvailable: Boolean,
        val isEmailServiceAvailable: Boolean,
        val isChatServiceAvailable: Boolean,
        val isCalendarServiceAvailable: Boolean,
        private val isQueryBuilderServiceAvailable: Boolean,
        val isReportingServiceAvailable: Boolean,
        val isEspaServiceAvailable: Boolean,
        val isCallThroughEnabled: Boolean,
        val isPbxCallInitiationEnabled: Boolean,
        val maxAttachmentSize: Int) {

    /**
     * Builds a one-line text of all ten flags in constructor order; maxAttachmentSize is not
     * included.
     */
    override fun toString(): String {
        return "Capabilities{" +
                "smsServiceAvailable=" + isSmsServiceAvailable +
                ", videoServiceAvailable=" + isVideoServiceAvailable +
                ", emailServiceAvailable=" + isEmailServiceAvailable +
                ", chatServiceAvailable=" + isChatServiceAvailable +
                ", calendarServiceAvailable=" + isCalendarServiceAvailable +
                ", queryBuilderServiceAvailable=" + isQueryBuilderServiceAvailable +
                ", reportingServiceAvailable=" + isReportingServiceAvailable +
                ", espaServiceAvailable=" + isEspaServiceAvailable +
                ", callThroughEnabled=" + isCallThroughEnabled +
                ", pbxCallInitiationEnabled=" + isPbxCallInitiationEnabled +
                '}'
    }
}
