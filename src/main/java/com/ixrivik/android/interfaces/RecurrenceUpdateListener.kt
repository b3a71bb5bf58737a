/*
 * Serializable listener told about an updated Recurrence, which may be null.
 */
package com.ixrivik.android.interfaces

import com.ixrivik.restclient.model.Recurrence

import java.io.Serializable

interface RecurrenceUpdateListener : Serializable {
    fun onRecurrenceUpdated(recurrence: Recurrence?)
}
