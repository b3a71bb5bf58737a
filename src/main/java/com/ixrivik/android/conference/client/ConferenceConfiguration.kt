/*
 * Resolves the identity used to enter a conference. The room id and peer id come from preferences;
 * when either is null or empty, a random 8-character string is generated and saved back, so later
 * calls return the same value. The display name is the user's name, or a string resource when that
 * name is null.
 */
package com.ixrivik.android.conference.client

import android.content.Context
import com.ixrivik.android.R
import com.ixrivik.android.conference.util.ConferenceUtils
import com.ixrivik.android.preferences.IxrivikPreferences
import com.ixrivik.android.util.data.Me

class ConferenceConfiguration(
    private val context: Context,
    private val me: Me,
    private val prefs: IxrivikPreferences
) {

    fun getRoomId(): String {
        var roomId = prefs.roomId
        if (roomId.isNullOrEmpty()) {
            roomId = ConferenceUtils.getRandomString(8)
            prefs.roomId = roomId
        }
        return roomId
    }

    fun getPeerId(): String {
        var peerId = prefs.peerId
        if (peerId.isNullOrEmpty()) {
            peerId = ConferenceUtils.getRandomString(8)
            prefs.peerId = peerId
        }
        return peerId
    }

    fun getDisplayName(): String {
        return me.name
                ?: context.getString(R.string.me)
    }
}
