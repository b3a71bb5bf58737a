/*
 * Models where a missed call should go: nowhere, voicemail, a specific phone line, or the prompt
 * to pick a line. toString gives the label to show for each choice. Only the PHONE_LINE choice
 * reads fallbackPhoneLine, and it takes its label from that line's common name. Equality compares
 * the type and the line's oid.
 */
package com.ixrivik.android.model

import android.content.Context
import com.ixrivik.android.R
import com.ixrivik.restclient.model.XCCPhoneLine

class MissedCallTarget(
    private val context: Context,
    val missedCallTargetType: MissedCallTargetType,
    private val fallbackPhoneLine: XCCPhoneLine?
) {

    enum class MissedCallTargetType {
        DO_NOT_ANSWER, VOICE_MAIL, PHONE_LINE, OTHER
    }

    override fun toString(): String {
        return when (missedCallTargetType) {
            MissedCallTargetType.DO_NOT_ANSWER -> context.getString(R.string.do_not_answer)
            MissedCallTargetType.VOICE_MAIL -> context.getString(R.string.voicemail)
            // The !! throws NullPointerException if a PHONE_LINE target was built without a line.
            // No factory creates this type, so the caller must pass the line to the constructor.
            MissedCallTargetType.PHONE_LINE -> fallbackPhoneLine!!.commonName
            MissedCallTargetType.OTHER -> context.getString(R.string.choose_phone_line)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        val that = other as MissedCallTarget

        return missedCallTargetType == that.missedCallTargetType && isSamePhoneLine(that)
    }

    /**
     * Two targets count as the same line when both lines are null, or when both exist and share an
     * oid. For example, a line against null gives false.
     */
    private fun isSamePhoneLine(that: MissedCallTarget): Boolean =
        if (fallbackPhoneLine != null) that.fallbackPhoneLine != null && fallbackPhoneLine.oid == that.fallbackPhoneLine.oid else that.fallbackPhoneLine == null

    override fun hashCode(): Int {
        var result = missedCallTargetType.hashCode()
        // A null line adds 0, so factory-made targets hash on their type alone.
        result = 31 * result + (fallbackPhoneLine?.hashCode() ?: 0)
        return result
    }

    companion object {

        /**
         * None of these factories sets a phone line, so each of them yields a target whose
         * fallbackPhoneLine is null.
         */
        fun newDoNotAnswer(context: Context): MissedCallTarget =
                MissedCallTarget(context, MissedCallTargetType.DO_NOT_ANSWER, null)

        fun newVoiceMail(context: Context): MissedCallTarget =
                MissedCallTarget(context, MissedCallTargetType.VOICE_MAIL, null)

        fun newOtherTarget(context: Context): MissedCallTarget =
                MissedCallTarget(context, MissedCallTargetType.OTHER, null)
    }
}
