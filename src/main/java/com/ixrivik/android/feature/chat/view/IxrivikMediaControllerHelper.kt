/*
 * Decides whether a Communication row's media controller should be live. If it should, a playback
 * listener is wired in that forwards start and error events to an optional host callback, and then
 * the item is handed to the controller; otherwise the listener is detached and the controller is
 * reset.
 */
package com.ixrivik.android.feature.chat.view

import android.content.Context
import android.widget.Toast
import com.ixrivik.android.R
import com.ixrivik.android.interfaces.ActivityToFragmentCommunicationCallback
import com.ixrivik.restclient.model.Communication

object IxrivikMediaControllerHelper {

    /**
     * Render the IxrivikMediaController in a consistent way
     */
    fun renderMediaController(ixrivikMediaController: IxrivikMediaController2,
                              item: Communication,
                              callback: ActivityToFragmentCommunicationCallback? = null) {
        // Both flags must hold, so a collapsed row or a row that cannot be listened to falls
        // through to the else branch.
        if (item.isExpanded && item.canBeListened) {
            renderCallLogItem(ixrivikMediaController, item, callback)
        } else {
            // Detaching first means no listener from an earlier render stays attached to the
            // controller across the reset.
            ixrivikMediaController.setCallback(null)
            ixrivikMediaController.reset()
        }
    }

    /**
     * Attach a playback callback and the call log item to the IxrivikMediaController
     */
    private fun renderCallLogItem(ixrivikMediaController: IxrivikMediaController2,
                                  item: Communication,
                                  callback: ActivityToFragmentCommunicationCallback? = null) {
        val context: Context = ixrivikMediaController.context

        ixrivikMediaController.setCallback(object : IxrivikMediaController2.IxrivikMediaPlayerCallback {

            override fun onStartPlaying() {
                callback?.sendData("")
            }

            override fun onError(ex: Exception) {
                callback?.sendData("")
                // Falls back to the localized unknown string when the exception carries no
                // message.
                Toast.makeText(context, ex.message ?: context.getString(R.string.unknown), Toast.LENGTH_SHORT).show()
            }

            override fun onDownload() {
            }

            override fun onFinished() {
            }
        })
        // The data is set only after the listener is attached, so the listener is already in place
        // for anything the controller reports next.
        ixrivikMediaController.setData(item)
    }

}
