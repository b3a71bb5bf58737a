/*
 * Media player callback for an audio chat item. When a download is requested, it fetches the
 * attachment binary through the adapter's view model and renders the view holder again once the
 * data arrives. Start and finish events do nothing, and errors from either the fetch or playback
 * are shown as toasts.
 */
package com.ixrivik.android.feature.chat

import android.content.Context
import android.widget.Toast

import com.ixrivik.android.R
import com.ixrivik.android.feature.chat.view.IxrivikMediaController2
import com.ixrivik.android.util.logging.Log
import com.ixrivik.android.util.storage.MimeType
import com.ixrivik.restclient.model.Attachment

import io.reactivex.android.schedulers.AndroidSchedulers

class CommunicationContentAdapter2ChatAudioVHRenderClosure internal constructor(
    private val vh: CommunicationContentAdapter2.ChatAudioVH,
    private val adapter: CommunicationContentAdapter2,
    private val context: Context, private val oid: String,
    private val mimeType: MimeType,
    private val attachment: Attachment,
    private val isIncoming: Boolean
) : IxrivikMediaController2.IxrivikMediaPlayerCallback {
    override fun onDownload() {
        // The subscription is added to the view holder's composite disposable, so it can be
        // cancelled along with the holder's other work. observeOn runs both the success and error
        // handlers on the Android main thread.
        vh.compositeDisposable.addAll(
            adapter.viewModel.fetchAttachmentBinary(context, oid, mimeType, false)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Log.d(vh.logTag, "render()::FETCHED::$it")
                    vh.render(context, attachment, isIncoming)
                }, {
                    Toast.makeText(context, it.message, Toast.LENGTH_LONG).show()
                })
        )
    }

    override fun onStartPlaying() {
    }

    override fun onFinished() {
    }

    override fun onError(ex: Exception) {
        Toast.makeText(
            context,
            ex.message ?: context.getString(R.string.unknown),
            Toast.LENGTH_SHORT
        )
            .show()
    }
}
