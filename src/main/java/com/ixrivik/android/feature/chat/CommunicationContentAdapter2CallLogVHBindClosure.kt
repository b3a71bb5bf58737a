/*
 * Media player callback that ignores download, start and finish events and only shows playback
 * errors as a short toast.
 */
package com.ixrivik.android.feature.chat

import android.content.Context
import android.widget.Toast

import com.ixrivik.android.R
import com.ixrivik.android.feature.chat.view.IxrivikMediaController2

class CommunicationContentAdapter2CallLogVHBindClosure internal constructor(private val context: Context) :
    IxrivikMediaController2.IxrivikMediaPlayerCallback {
    override fun onDownload() {
    }

    override fun onStartPlaying() {
    }

    override fun onFinished() {
    }

    override fun onError(ex: Exception) {
        // Falls back to the localized unknown string when the exception carries no message.
        val errorMsg = ex.message ?: context.getString(R.string.unknown)
        Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show()
    }
}
