/*
 * Collects chat messages in the order they arrive and hands them out sorted by timestamp.
 */
package com.ixrivik.android.conference.model

import java.util.Calendar

class ConferenceChat {
    private val messages: ArrayList<ConferenceMessage> = ArrayList()

    fun newMessage(message: ConferenceMessage) {
        messages.add(message)
    }

    fun getAllMessages() : List<ConferenceMessage> {
        // Sorts a copy, so the stored list keeps arrival order; the sort is stable, so equal
        // timestamps also stay in arrival order.
        return ArrayList(messages).sortedWith { lhs, rhs ->
            val lhsDateTime = Calendar.getInstance().apply { this.timeInMillis = lhs.timestampMs }
            val rhsDateTime = Calendar.getInstance().apply { this.timeInMillis = rhs.timestampMs }
            lhsDateTime.compareTo(rhsDateTime)
        }
    }


}
