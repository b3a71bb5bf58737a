/*
 * Base props for one peer tile, holding observable fields that a bound view reads and a subclass
 * fills in. disconnect detaches the current video track from the renderer, and setAvatar turns the
 * display name into an initials bitmap stored in avatar.
 */
package com.ixrivik.android.conference.viewmodel

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import androidx.core.graphics.drawable.toBitmap
import androidx.databinding.ObservableField
import com.ixrivik.android.R
import com.ixrivik.android.conference.client.ConferenceStore
import com.ixrivik.android.conference.model.ConferenceAvatar
import com.ixrivik.android.conference.model.DisplayInfo
import com.ixrivik.android.util.logging.Log
import com.ixrivik.android.util.media.TextDrawable
import org.webrtc.AudioTrack
import org.webrtc.SurfaceViewRenderer
import org.webrtc.VideoTrack

abstract class PeerViewProps(app: Application, store: ConferenceStore) : AbstractProps(app, store) {

    val peer = ObservableField<DisplayInfo>(DisplayInfo())

    val audioProducerId = ObservableField<String>()
    val videoProducerId = ObservableField<String>()

    val audioRtpParameters = ObservableField<String>()
    val videoRtpParameters = ObservableField<String>()

    val audioTrack = ObservableField<AudioTrack>()
    val videoTrack = ObservableField<VideoTrack>()

    val micEnabled = ObservableField<Boolean>()
    val camEnabled = ObservableField<Boolean>()
    val avatar = ObservableField<ConferenceAvatar>()
    val activeSpeaker = ObservableField<Boolean>()

    override fun disconnect(movieView: SurfaceViewRenderer?) {
        Log.d(TAG, "disconnect()::")
        // A null renderer throws IllegalStateException; with no current video track nothing is
        // removed.
        checkNotNull(movieView)
        videoTrack.get()?.removeSink(movieView)
    }

    fun setAvatar(context: Context, color: Int) {
        val name = (peer.get()?.displayName ?: context.getString(R.string.anonymous))
        // Takes the first character of each space-separated word, for example "Ana Maria Lopez"
        // gives "AML". Extra spaces yield empty words that add nothing, and split always returns
        // at least one element, so reduce has input.
        var initials = name.split(' ').map { it.firstOrNull()?.toString().orEmpty() }.reduce { acc, s -> acc + s }
        // Keeps at most two initials, so "AML" becomes "AM".
        if (initials.length > 2) initials = initials.substring(0, 2)
        val drawable =
                TextDrawable.builder().buildRect(initials, color)
        val avatarSize = context.resources.getDimensionPixelSize(R.dimen.conference_peer_avatar_size)
        // Renders the drawable into a square bitmap whose side comes from the avatar-size
        // dimension resource.
        val bitmap = drawable.toBitmap(avatarSize, avatarSize, Bitmap.Config.ARGB_8888)
        avatar.set(ConferenceAvatar(bitmap, color))
    }


    companion object {
        private const val TAG = "PeerViewProps"
    }
}
