package com.ixrivik.android.conference.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import com.ixrivik.android.R
import com.ixrivik.android.conference.ui.SurfaceRendererLifecycle
import com.ixrivik.android.conference.util.PeerConnectionUtils
import com.ixrivik.android.conference.viewmodel.PeerViewProps
import com.ixrivik.android.databinding.ViewActiveSpeakerBinding
import com.ixrivik.android.util.Flags
import org.koin.core.component.KoinComponent
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class ActiveSpeakerView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null
) : RelativeLayout(context, attrs), SurfaceRendererLifecycle, KoinComponent, View.OnTouchListener {

	val binding: ViewActiveSpeakerBinding =
		DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_active_speaker, this, true)

	private var activeSpeakerProps: PeerViewProps? = null

	fun setProps(props: PeerViewProps) {
		// Detach this surface from the previous props' video track, if that track is still there,
		// so it stops receiving frames before the new props are bound.
		activeSpeakerProps?.videoTrack?.let {
			binding.vPresentation.surfaceVideo.let { surfaceVideo ->
					it.get()?.removeSink(surfaceVideo)
			}
		}

		// Draws this surface above other video surfaces in the window, so the small floating view
		// is not hidden behind a full-size renderer.
		binding.vPresentation.surfaceVideo.setZOrderMediaOverlay(true)

		setNeededDimensions(binding.containerPresentation)
		setNeededDimensions(binding.vPresentation.surfaceVideo)

		setOnTouchListener(this)
		activeSpeakerProps = props

		binding.props = props
	}

	/**
	 * Fixed 320x240 box in pixels (a 4:3 ratio), applied to both the container and the surface.
	 */
	private fun setNeededDimensions(view: View) {
		val layoutParams = view.layoutParams
		layoutParams.width = 320
		layoutParams.height = 240
		view.layoutParams = layoutParams
	}

	override fun initSurface() {
		binding.vPresentation.surfaceVideo.init(PeerConnectionUtils.eglBase.eglBaseContext, null)
	}

	override fun releaseSurface() {
		binding.vPresentation.surfaceVideo.release()
	}

	private var dX = 0F
	private var dY = 0F
	private var downRawX = 0F
	private var downRawY = 0F

	override fun onTouch(v: View, event: MotionEvent): Boolean {
		// Assumes the parent gives MarginLayoutParams; the margins below bound the drag area.
		val layoutParams = (v.layoutParams as ViewGroup.MarginLayoutParams)

		return when (event.action) {
			MotionEvent.ACTION_DOWN -> {
				Flags.meViewTouched = true
				downRawX = event.rawX
				downRawY = event.rawY
				// Offset from the finger to the view's corner. Example: view x=100, finger
				// rawX=150 gives dX=-50, so moving the finger to 200 puts the view at 150 and
				// keeps the grab point under the finger.
				dX = v.x - downRawX
				dY = v.y - downRawY

				true // Consumed
			}
			MotionEvent.ACTION_MOVE -> {
				Flags.meViewTouched = true

				val viewWidth = v.width
				val viewHeight = v.height
				val containerWidth = (v.parent as View).width
				val containerHeight = (v.parent as View).height

				var newX = event.rawX + dX
				newX = max(layoutParams.leftMargin.toFloat(), newX) // Don't allow the view past the left hand side of the parent
				newX = min(
					(containerWidth - viewWidth).toFloat() - layoutParams.rightMargin,
					newX
				) // Don't allow the view past the right hand side of the parent

				var newY = event.rawY + dY
				newY = max(layoutParams.topMargin.toFloat(), newY) // Don't allow the view past the top of the parent
				newY = min(
					(containerHeight - viewHeight).toFloat() - layoutParams.bottomMargin,
					newY
				) // Don't allow the view past the bottom of the parent

				// A zero duration moves the view at once, so it follows the finger without lag.
				v.animate()
					.x(newX)
					.y(newY)
					.setDuration(0)
					.start()

				true // Consumed
			}
			MotionEvent.ACTION_UP -> {
				// May be considered as a mouse/finger click
				Flags.meViewTouched = false

				val upRawX = event.rawX
				val upRawY = event.rawY

				val upDX = upRawX - downRawX
				val upDY = upRawY - downRawY

				// Counts as a click only if the finger moved less than 10 px on both axes since
				// ACTION_DOWN.
				if (abs(upDX) < CLICK_DRAG_TOLERANCE && abs(upDY) < CLICK_DRAG_TOLERANCE) { // A click
					performClick()
				} else  // A drag
					true // Consumed
			}
			MotionEvent.ACTION_CANCEL -> {
				// The flag stays true from down until up or cancel; a cancel ends the drag without
				// a click.
				Flags.meViewTouched = false
				true
			}
			else -> super.onTouchEvent(event)
		}
	}

	companion object {
		private const val CLICK_DRAG_TOLERANCE = 10f // A tap may include a slight, unintentional drag, so small movements still count as a click.
	}
}
