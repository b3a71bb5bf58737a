/*
 * Data-binding adapters that turn view-model values into view properties: backgrounds, images,
 * tints, text, visibility, layout weights, MotionLayout transitions, constraint sets and WebRTC
 * video sinks. The object gets three helpers from Koin through lazy delegates. It keeps one shared
 * map from each SurfaceViewRenderer to the VideoTrack that currently feeds it. Most adapters treat
 * a zero resource id or a null value as "leave the view as it is" and do not clear it. Adapters
 * that share one attribute name are overloads, and data binding picks one by the static type of
 * the bound view.
 */
package com.ixrivik.android.dialer.viewmodel

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.content.res.ColorStateList

import androidx.annotation.ColorRes
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.BindingAdapter

import com.ixrivik.android.R
import com.ixrivik.android.conference.model.enums.DeviceState
import com.ixrivik.android.dialer.model.CallError
import com.ixrivik.android.util.display.DisplayUtil
import com.ixrivik.android.util.display.StatusUtils
import com.ixrivik.android.util.logging.Log
import com.ixrivik.android.util.media.image.AvatarManager
import com.ixrivik.android.util.media.image.AvatarSource
import com.ixrivik.restclient.model.AddressablePresenceInfo

import kotlin.jvm.JvmStatic

import java.util.WeakHashMap

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.webrtc.SurfaceViewRenderer
import org.webrtc.VideoTrack

@Suppress("unused")
object BindingAdapters : KoinComponent {
    private const val TAG = "BindingAdapters"

    /**
     * These are resolved from Koin the first time they are read, so Koin must be started before
     * any adapter that uses them runs.
     */
    private val avatarManager: AvatarManager by inject()
    private val statusUtils: StatusUtils by inject()
    private val displayUtil: DisplayUtil by inject()

    /**
     * Records which track each renderer is attached to, so render() can detach the old sink when
     * the bound track changes. Weak keys let a discarded renderer leave the map without explicit
     * removal.
     */
    private val boundVideoTracks = WeakHashMap<SurfaceViewRenderer, VideoTrack>()

    /**
     * Dispatches on the runtime view class. A TextView gets a status colour as its background. A
     * RelativeLayout or LinearLayout is hidden only on Failed. Any other view type is left
     * unchanged.
     */
    @JvmStatic
    @BindingAdapter("app:callStatus")
    fun callStatus(
        view: View,
        status: IxrivikCallProps.Status
    ) {
        Log.d(TAG, "callStatus: ${status.name}")
        if (view is TextView) {
            val color = when (status) {
                IxrivikCallProps.Status.Waiting -> R.color.call_status_on_hold
                IxrivikCallProps.Status.Connected -> R.color.call_status_connected
                IxrivikCallProps.Status.Failed -> R.color.call_status_failed
            }
            // setBackgroundResource accepts a colour resource here and shows it as a solid
            // background.
            view.setBackgroundResource(color)
        } else if (view is RelativeLayout) {
            view.visibility = when (status) {
                IxrivikCallProps.Status.Waiting -> View.VISIBLE
                IxrivikCallProps.Status.Connected -> View.VISIBLE
                IxrivikCallProps.Status.Failed -> View.GONE
            }
        } else if (view is LinearLayout) {
            view.visibility = when (status) {
                IxrivikCallProps.Status.Waiting -> View.VISIBLE
                IxrivikCallProps.Status.Connected -> View.VISIBLE
                IxrivikCallProps.Status.Failed -> View.GONE
            }
        }
    }

    /**
     * A zero id means no image was chosen, so the current drawable stays in place instead of being
     * cleared.
     */
    @JvmStatic
    @BindingAdapter("app:callInboxAvatarRes")
    fun callInboxAvatarRes(
        avatarView: ImageView,
        resId: Int
    ) {
        Log.d(TAG, "callInboxAvatarRes: $resId")
        if (resId != 0) {
            avatarView.setImageResource(resId)
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @JvmStatic
    @BindingAdapter("app:setBackground")
    fun setBackground(
        view: View,
        resId: Int
    ) {
        Log.d(TAG, "setBackground: $resId")
        if (resId != 0) {
            view.setBackgroundResource(resId)
        }
    }

    /**
     * Unlike setBackground, this resolves the colour resource against the view's theme first and
     * sets a plain colour int. A zero id leaves the old background.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    @JvmStatic
    @BindingAdapter("app:setBackgroundColor")
    fun setBackgroundColor(
        iv: ImageView,
        resId: Int
    ) {
        Log.d(TAG, "setBackground: $resId")
        if (resId != 0) {
            iv.setBackgroundColor(
                iv.context.resources.getColor(resId, iv.context.theme)
            )
        }
    }

    @JvmStatic
    @BindingAdapter("bind:imageResource")
    fun imageResource(imageView: ImageView, resId: Int) {
        if (resId != 0) {
            imageView.setImageResource(resId)
        }
    }

    /**
     * Converts a colour resource into a single-colour tint list. A zero id keeps the existing
     * tint.
     */
    @JvmStatic
    @BindingAdapter("bind:imageTint")
    fun imageTint(imageView: ImageView, resId: Int) {
        if (resId != 0) {
            val color = imageView.context.resources.getColor(
                resId,
                imageView.context.theme
            )
            imageView.imageTintList = ColorStateList.valueOf(color)
        }
    }

    @JvmStatic
    @BindingAdapter("app:callInboxAvatarSource")
    fun callInboxAvatarAddr(
        avatarView: ImageView,
        avatarSource: AvatarSource?
    ) {
        Log.d(TAG, "callInboxAvatarSource: $avatarSource")
        // The nullable source is passed through as it is, and avatarManager decides what a null
        // source shows.
        avatarManager.setAvatar(avatarSource, avatarView)
    }

    /**
     * A null presence leaves the icon untouched. Otherwise the presence status is mapped to a user
     * status and passed with the busy flag to statusUtils.
     */
    @JvmStatic
    @BindingAdapter("app:statusAvatar")
    fun statusAvatar(
        avatarView: ImageView,
        addressablePresenceInfo: AddressablePresenceInfo?
    ) {
        Log.d(TAG, "statusAvatar: $addressablePresenceInfo")
        addressablePresenceInfo?.let { presenceInfo ->
            val userStatus = presenceInfo.status.toUserStatus()
            statusUtils.setStatusIconImageViewForMeAndDevice(
                statusIconView = avatarView,
                status = userStatus,
                isBusy = presenceInfo.isBusy
            )
        }
    }

    @JvmStatic
    @BindingAdapter("app:callError")
    fun callError(
        textView: TextView,
        callError: CallError
    ) {
        Log.d(TAG, "callError: $callError")
        // An empty message hides the view. Because both branches set visibility, an error that
        // clears later also hides a view that was shown before.
        if (callError.message.isNotEmpty()) {
            textView.setTextColor(
                textView.context.resources.getColor(
                    R.color.call_status_failed,
                    textView.context.theme
                )
            )
            textView.text = callError.message
            textView.visibility = View.VISIBLE
        } else {
            textView.visibility = View.GONE
        }
    }

    /**
     * ImageView overload of app:callAudioState. It maps the audio route to an icon, and any other
     * AudioIcon value keeps the current icon.
     */
    @JvmStatic
    @BindingAdapter("app:callAudioState")
    fun myAudioState(
        imageView: ImageView,
        state: DialerControlsProps.AudioIcon
    ) {
        Log.d(TAG, "callAudioState: $state")
        when (state) {
            DialerControlsProps.AudioIcon.SPEAKER -> imageView.setImageResource(R.drawable.speaker_on)
            DialerControlsProps.AudioIcon.EAR -> imageView.setImageResource(R.drawable.speaker_off)
            DialerControlsProps.AudioIcon.BLE -> imageView.setImageResource(android.R.drawable.stat_sys_data_bluetooth)
            else -> { /* do nothing */
            }
        }
    }

    /**
     * TextView overload of the same attribute, so an icon and its label bound to one state stay in
     * step. Unhandled values keep the previous text.
     */
    @JvmStatic
    @BindingAdapter("app:callAudioState")
    fun myAudioState(
        textView: TextView,
        state: DialerControlsProps.AudioIcon
    ) {
        Log.d(TAG, "callAudioState: $state")
        when (state) {
            DialerControlsProps.AudioIcon.SPEAKER -> {
                textView.setText(R.string.speaker)
            }
            DialerControlsProps.AudioIcon.EAR -> {
                textView.setText(R.string.earpiece)
            }
            DialerControlsProps.AudioIcon.BLE -> {
                textView.setText(R.string.bluetooth)
            }
            else -> { /* do nothing */
            }
        }
    }

    @JvmStatic
    @BindingAdapter("app:hasUnread")
    fun hasUnread(
        textView: TextView,
        unread: Boolean
    ) {
        Log.d(TAG, "hasUnread: $unread")
        val context = textView.context
        // Both branches set colour and typeface, so a view that was bold from an unread state goes
        // back to normal when unread becomes false.
        if (unread) {
            val color = context.resources.getColor(
                R.color.ixrivikBlueUnread,
                context.theme
            )
            textView.setTextColor(color)
            textView.typeface = Typeface.DEFAULT_BOLD
        } else {
            val color = context.resources.getColor(
                R.color.ixrivikDarkGrey,
                context.theme
            )
            textView.setTextColor(color)
            textView.typeface = Typeface.DEFAULT
        }
    }

    /**
     * ImageView overload of app:hasUnread. It only swaps the tint between unread blue and plain
     * grey.
     */
    @JvmStatic
    @BindingAdapter("app:hasUnread")
    fun hasUnread(
        imageView: ImageView,
        unread: Boolean
    ) {
        Log.d(TAG, "hasUnread: $unread")
        val context = imageView.context
        if (unread) {
            val color = context.resources.getColor(
                R.color.ixrivikBlueUnread,
                context.theme
            )
            imageView.imageTintList = ColorStateList.valueOf(color)
        } else {
            val color = context.resources.getColor(
                R.color.ixrivikGrey,
                context.theme
            )
            imageView.imageTintList = ColorStateList.valueOf(color)
        }
    }

    @JvmStatic
    @BindingAdapter("app:deliveryStatus")
    fun deliveryStatus(
        view: ImageView,
        value: String?
    ) {
        Log.d(TAG, "deliveryStatus: $value")
        // A null value leaves the view as it is. Any string other than the three exact,
        // case-sensitive matches hides the icon. Read and Delivered use the same double-check icon
        // and differ only in tint. Sent uses a single check.
        value?.let {
            when (it) {
                "Read" -> {
                    view.visibility = View.VISIBLE
                    view.setImageResource(R.drawable.ic_done_all_grey_dark)
                    view.imageTintList = ColorStateList.valueOf(
                        view.context.resources.getColor(R.color.chat_read, view.context.theme)
                    )
                }
                "Sent" -> {
                    view.visibility = View.VISIBLE
                    view.setImageResource(R.drawable.ic_done_grey_dark)
                    view.imageTintList = ColorStateList.valueOf(
                        view.context.resources.getColor(R.color.chat_delivered, view.context.theme)
                    )
                }
                "Delivered" -> {
                    view.visibility = View.VISIBLE
                    view.setImageResource(R.drawable.ic_done_all_grey_dark)
                    view.imageTintList = ColorStateList.valueOf(
                        view.context.resources.getColor(R.color.chat_delivered, view.context.theme)
                    )
                }
                else -> view.visibility = View.GONE
            }
        }
    }

    /**
     * Extension adapter whose receiver is the bound view. The argument is a colour int, not a
     * resource id, and it goes to setColorFilter rather than to the image tint list.
     */
    @JvmStatic
    @BindingAdapter("app:tint")
    fun ImageView.setImageTint(color: Int) {
        this.setColorFilter(color)
    }

    @JvmStatic
    @BindingAdapter("app:declineCallWeight")
    fun declineCallWeight(view: ImageView, incoming: Boolean) {
        // The cast requires the view to sit inside a LinearLayout; under any other parent it
        // throws ClassCastException.
        val params = view.layoutParams as LinearLayout.LayoutParams
        if (incoming) {
            params.weight = 1f
        } else {
            params.weight = 2f
        }
        // Assigning the params back makes the parent lay out again with the new weight. An
        // incoming call gets weight 1, any other call gets 2.
        view.layoutParams = params
    }

    @JvmStatic
    @BindingAdapter("app:setViewWeight")
    fun setViewWeight(view: View, weight: Float) {
        val params = view.layoutParams as LinearLayout.LayoutParams
        params.weight = weight
        view.layoutParams = params
    }

    @JvmStatic
    @BindingAdapter("app:setMaxWidth")
    fun setMaxWidth(textView: TextView, half: Boolean) {

        // Assumes the parent is a LinearLayout. Its width is 0 before the first layout pass, and
        // then the adapter does nothing.
        val contentLayout = (textView.parent as LinearLayout)

        val width = contentLayout.width

        if (width > 0) {
            if (half) {
                // 70% of the display width, halved, minus margins (integer arithmetic)
                val displayWidth = displayUtil.width
                // Example: a display width of 1080 px gives 1080*7/10 = 756, half is 378, minus 60
                // is a max width of 318 px.
                val layoutWidth = displayWidth * 7 / 10
                val halfLayoutWidth = layoutWidth / 2
                val marginSum = 60
                val maxWidthValue = halfLayoutWidth - marginSum
                textView.maxWidth = maxWidthValue
            } else {
                // When not halved, the text may be as wide as its parent currently is.
                textView.maxWidth = width
            }
        }

    }

    @JvmStatic
    @BindingAdapter("app:motionLayoutExpansion")
    fun motionLayoutExpansion(motionLayout: MotionLayout, collapsed: Boolean) {
        Log.i(TAG, "ExpandTest motionLayoutExpansion $collapsed")
        // collapsed true runs the transition to its end state, and false returns it to the start
        // state.
        if (collapsed) {
            motionLayout.transitionToEnd()
        } else {
            motionLayout.transitionToStart()
        }
    }

    @JvmStatic
    @BindingAdapter(value = ["app:changeVisibility"])
    fun View.changeVisibility(visibilityFlag: Boolean) {
        val visibility = if (visibilityFlag) View.VISIBLE else View.GONE
        // The parent must be a MotionLayout. The visibility is written into every constraint set,
        // so a later transition does not bring back the old visibility.
        val parentView = this.parent as MotionLayout
        for (cid in parentView.constraintSetIds) {
            val constraint = parentView.getConstraintSet(cid) ?: continue
            constraint.setVisibility(this.id, visibility) //changes visibility
            // Each set is applied as it is updated, so once the loop ends the layout shows the
            // last set listed in constraintSetIds.
            constraint.applyTo(parentView as ConstraintLayout)
        }
    }

    @JvmStatic
    @BindingAdapter("app:changeBottomConstraint")
    fun changeBottomConstraint(view: ConstraintLayout, id: Int) {
        // Copies the layout's current constraints and moves only the bottom of tvRepliedMessage to
        // the top of the given view id, keeping every other constraint. The layout must contain
        // tvRepliedMessage.
        ConstraintSet().apply {
            clone(view)
            // Change bottom constraint
            connect(
                R.id.tvRepliedMessage, ConstraintSet.BOTTOM, id, ConstraintSet.TOP
            )
            applyTo(view)
        }
    }

    /**
     * A TextView gets the label and an ImageView gets the icon. Other view types are ignored.
     */
    @JvmStatic
    @BindingAdapter("app:moreState")
    fun moreState(
        view: View,
        state: IxrivikCallProps.MoreState
    ) {
        Log.d(TAG, "callStatus: $state")
        if (view is TextView) {
            val string = when (state) {
                IxrivikCallProps.MoreState.More -> R.string.more
                IxrivikCallProps.MoreState.Alternatives -> R.string.alternatives
                IxrivikCallProps.MoreState.ToDo -> R.string.commandTodoList
                IxrivikCallProps.MoreState.InformColeague -> R.string.inform
            }
            view.setText(string)
        } else if (view is ImageView) {
            val drawable = when (state) {
                IxrivikCallProps.MoreState.More -> R.drawable.dots_3
                IxrivikCallProps.MoreState.Alternatives -> R.drawable.ic_person_white
                IxrivikCallProps.MoreState.ToDo -> R.drawable.ic_flag_grey
                IxrivikCallProps.MoreState.InformColeague -> R.drawable.ic_forward
            }
            // The rotation is set in both cases because recycled views keep it. Only the More dots
            // are turned 90 degrees.
            if (state == IxrivikCallProps.MoreState.More) {
                view.rotation = 90.0f
            } else {
                view.rotation = 0.0f
            }
            val color = view.context.resources.getColor(
                R.color.white,
                view.context.theme
            )
            // The tint is set before the drawable, and every state shares the same white tint.
            view.imageTintList = ColorStateList.valueOf(color)
            view.setImageResource(drawable)
        }
    }

    @JvmStatic
    @BindingAdapter("app:src")
    fun avatar(imageView: ImageView, bitmap: Bitmap?) {
        // A null bitmap keeps whatever image the view already shows.
        bitmap?.let {
            imageView.setImageBitmap(it)
        }
    }

    @JvmStatic
    @BindingAdapter("app:my_mic_state")
    fun myMicState(
        imageView: ImageView,
        state: DeviceState
    ) {
        Log.d(TAG, "my_mic_state: ${state.name}")
        // ON shows the active icon on dark grey. OFF and UNSUPPORTED share the muted icon on red.
        // Any other DeviceState leaves the view unchanged.
        when (state) {
            DeviceState.ON -> {
                imageView.setImageResource(R.drawable.ic_mic_on)
                imageView.setBackgroundResource(R.color.ixrivikDarkGrey)
            }
            DeviceState.OFF, DeviceState.UNSUPPORTED -> {
                imageView.setImageResource(R.drawable.ic_mic_off)
                imageView.setBackgroundResource(R.color.conference_red)
            }
            else -> {
                /*do nothing*/
            }
        }
    }

    @JvmStatic
    @BindingAdapter("app:my_cam_state")
    fun myCamState(
        imageView: ImageView,
        state: DeviceState
    ) {
        Log.d(TAG, "my_cam_state: ${state.name}")
        // Same mapping as the microphone adapter, with camera icons.
        when (state) {
            DeviceState.ON -> {
                imageView.setImageResource(R.drawable.ic_cam_on)
                imageView.setBackgroundResource(R.color.ixrivikDarkGrey)
            }
            DeviceState.OFF, DeviceState.UNSUPPORTED -> {
                imageView.setImageResource(R.drawable.ic_cam_off)
                imageView.setBackgroundResource(R.color.conference_red)
            }
            else -> {
                /*do nothing*/
            }
        }
    }

    @JvmStatic
    @BindingAdapter("app:is_front_cam")
    fun isFrontCam(
        imageView: ImageView,
        isFrontCam: Boolean
    ) {
        Log.d(TAG, "is_front_cam: $isFrontCam")
        if (isFrontCam) {
            imageView.setImageResource(R.drawable.ic_cam_front)
        } else {
            imageView.setImageResource(R.drawable.ic_cam_rear)
        }
        // The background is dark grey for both lenses.
        imageView.setBackgroundResource(R.color.ixrivikDarkGrey)
    }

    @JvmStatic
    @BindingAdapter("app:conference_video_render")
    fun render(
        renderer: SurfaceViewRenderer,
        track: VideoTrack?
    ) {
        Log.d(TAG, "conference_video_render: $track")
        // The previous track is detached only when a different track, or null, is bound. Binding
        // the same track again skips the removal and calls addSink on it once more.
        val previous = boundVideoTracks[renderer]
        if (previous != null && previous !== track) {
            // Example: binding A then B removes the sink from A, adds it to B and records B.
            // Binding null next removes it from B, forgets the renderer and hides it.
            try {
                previous.removeSink(renderer)
            } catch (e: IllegalStateException) {
                // track already disposed; its sinks were released with it
            }
        }
        if (track != null) {
            track.addSink(renderer)
            boundVideoTracks[renderer] = track
            renderer.visibility = View.VISIBLE
        } else {
            // With no track the mapping is dropped, so the next track bound to this renderer has
            // no previous track to detach.
            boundVideoTracks.remove(renderer)
            renderer.visibility = View.GONE
        }
    }

    @JvmStatic
    @BindingAdapter("app:conference_video_render_empty")
    fun renderEmpty(
        view: View,
        track: VideoTrack?
    ) {
        Log.d(TAG, "conference_video_render_empty: $track")
        // The inverse of render's visibility: a placeholder view bound to the same track shows
        // only while there is no video.
        view.visibility = when {
            track != null -> View.GONE
            else -> View.VISIBLE
        }
    }

    /**
     * true means the peer's microphone is on. Unlike the local-state adapters, the colour goes to
     * the image tint and not to the background.
     */
    @JvmStatic
    @BindingAdapter("app:peer_mic_state")
    fun peerMicState(
        imageView: ImageView,
        state: Boolean
    ) {
        Log.d(TAG, "peer_mic_state: $state")
        if (state) {
            imageView.setImageResource(R.drawable.ic_mic_on)
            imageView.setTint(R.color.ixrivikDarkGrey)
        } else {
            imageView.setImageResource(R.drawable.ic_mic_off)
            imageView.setTint(R.color.conference_red)
        }
    }

    /**
     * Same pattern as peerMicState, with camera icons.
     */
    @JvmStatic
    @BindingAdapter("app:peer_cam_state")
    fun peerCamState(
        imageView: ImageView,
        state: Boolean
    ) {
        Log.d(TAG, "peer_cam_state: $state")
        if (state) {
            imageView.setImageResource(R.drawable.ic_cam_on)
            imageView.setTint(R.color.ixrivikDarkGrey)
        } else {
            imageView.setImageResource(R.drawable.ic_cam_off)
            imageView.setTint(R.color.conference_red)
        }
    }
}

/**
 * Takes a colour resource id, resolves it against the view's theme and sets it as a single-colour
 * image tint. This differs from setImageTint, which takes a resolved colour int.
 */
fun ImageView.setTint(@ColorRes colorRes: Int) {
    val colorStateList = ColorStateList.valueOf(resources.getColor(colorRes, context.theme))
    setImageTintList(colorStateList)
}
