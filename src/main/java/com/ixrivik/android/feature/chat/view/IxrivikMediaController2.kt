/*
 * A playback control for a communication's audio, which either streams the audio from a server URL
 * built from connection preferences with an authorization header, or plays a local file URI. The
 * private State enum decides the button icon and what a click does. Clicks call setState, which
 * applies the side effect for each state, such as play or pause. A MediaPlayer is prepared inside
 * an RxJava Completable, and its prepared listener then switches to Playing. While playing, a
 * Timer polls the position and posts it to the main thread. Errors and completion go through
 * reset(), which releases the player and returns to Available or Unavailable depending on whether
 * a source URI is set.
 */
package com.ixrivik.android.feature.chat.view

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleCoroutineScope

import com.ixrivik.android.R
import com.ixrivik.android.databinding.IxrivikMediaControllerBinding
import com.ixrivik.android.interfaces.MessageListener
import com.ixrivik.android.preferences.IxrivikPreferences
import com.ixrivik.android.util.logging.ExceptionHandler
import com.ixrivik.android.util.logging.Log
import com.ixrivik.restclient.RestLink
import com.ixrivik.restclient.IxrivikConnectParameters
import com.ixrivik.restclient.core.HATEOASLink
import com.ixrivik.restclient.core.HATEOASRelation
import com.ixrivik.restclient.core.HTTPMethod
import com.ixrivik.restclient.model.Communication

import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import java.io.IOException
import java.util.HashMap
import java.util.Timer
import java.util.TimerTask

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Provides playback controls for [Communication] media data.
 */
class IxrivikMediaController2 @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), KoinComponent {
	companion object {
		private const val TAG = "XelionMediaController2"

		/**
		 * Puts the oid into the audio path; with an empty oid the placeholder stays in the URL
		 * unchanged.
		 */
		private fun getLink(ixrivikConnectParameters: IxrivikConnectParameters, oid: String): HATEOASLink {
			var href = makeUrlBase(ixrivikConnectParameters) + "/communications/__OID__/audio"
			if (oid.isNotEmpty()) href = href.replace("__OID__", oid)
			return HATEOASLink(HATEOASRelation.self, href, HTTPMethod.GET, RestLink.COMMUNICATION_AUDIO_GET)
		}

		private fun makeUrlBase(ixrivikConnectParameters: IxrivikConnectParameters): String {
			val host = ixrivikConnectParameters.webHost
			val port = ixrivikConnectParameters.webPort
			val apiBase = ixrivikConnectParameters.restBase
			val apiVersion = ixrivikConnectParameters.apiVersion
			var tenantCode = ixrivikConnectParameters.tenant
			if (tenantCode == null || tenantCode == "") tenantCode = "master"
			return "https://" + (if (port == 0) host else "$host:$port") + "/" + apiBase + "/" + apiVersion + "/" + tenantCode
		}

		private fun getProgressDuration(progressMs: Int, durationMs: Int): String {
			val progress = msToText(progressMs)
			val duration = msToText(durationMs)
			return "$progress/$duration"
		}

		/**
		 * Formats milliseconds as mm:ss, adding an hours prefix when needed. For example, 65000
		 * gives s=65 and m=1, which becomes "01:05". 3725000 gives seconds 5, minutes 62%60=2 and
		 * hours 1, so the result is "1:02:05".
		 */
		private fun msToText(millis: Int): String {
			var ms: Int
			var s = millis / 1000
			var m = s / 60
			ms = if (m > 0) s % 60 else s
			s = ms
			val seconds = if (s > 9) s.toString() else "0$s"
			s = m
			m = if (s / 60 > 0) s % 60 else s
			val minutes = if (m > 9) m.toString() else "0$m"
			s /= 60
			var time = "$minutes:$seconds"
			if (s > 0) time = "$s:$time"
			return time
		}

		/**
		 * Serves as both the initial delay and the period of the progress Timer.
		 */
		private const val PROGRESS_UPDATE_MS = 100L

	}

	private val prefs: IxrivikPreferences by inject()
	/**
	 * Inflated in init and attached to this layout, so the child views exist before any setter
	 * runs.
	 */
	val binding: IxrivikMediaControllerBinding

	/**
	 * Available and Paused share the play icon, so only the click handling tells them apart.
	 */
	private enum class State (@DrawableRes val iconResId: Int) {
		Unavailable (R.drawable.ic_arrow_down),
		Available (R.drawable.ic_play_arrow_black),
		Playing (R.drawable.ic_pause_black),
		Paused (R.drawable.ic_play_arrow_black)
	}
	private var state = State.Unavailable

	private var mediaPlayer: MediaPlayer? = null
	private var messageListener: MessageListener? = null
	private var ixrivikMediaPlayerCallback: IxrivikMediaPlayerCallback? = null
	/**
	 * Filled only by the remote setData. prepareMediaPlayer copies it and passes null when it is
	 * empty.
	 */
	private val dataSourceHeaders: HashMap<String, String> = HashMap()
	private var dataSourceUri: Uri? = null
	/**
	 * Holds milliseconds. It sets the progress bar maximum on entering Available and is the total
	 * shown in the timestamp text.
	 */
	internal  var durationMs: Int = 0
	/**
	 * The Timer task runs on a background thread, so view updates are posted through this
	 * main-thread handler.
	 */
	private val updateProgressHandler = Handler(Looper.getMainLooper())
	private var updateProgressTimer: Timer? = null
	/**
	 * Holds the preparation subscription. It is cleared once the player reports prepared or an
	 * error.
	 */
	private val compositeDisposable = CompositeDisposable()

	init {
		val layoutInflater = LayoutInflater.from(context)
		binding = IxrivikMediaControllerBinding.inflate(layoutInflater, this as ViewGroup, true)

		binding.btnControl.setOnClickListener(OnControlClicked())
	}

	/**
	 * Releases the player and stops the progress timer when the view leaves the window.
	 */
	override fun onDetachedFromWindow() {
		reset()
		super.onDetachedFromWindow()
	}

	fun setCallback(callback: IxrivikMediaPlayerCallback?) {
		ixrivikMediaPlayerCallback = callback
	}

	fun setMessageListener(listener: MessageListener) {
		messageListener = listener
	}

	/**
	 * Sets a data download link for playback.
	 *
	 * @param communication [Communication] object containing the media data.
	 */
	fun setData(communication: Communication) {
		val ixrivikConnectParameters = prefs.ixrivikConnectParameters
		val uri = Uri.parse(getLink(ixrivikConnectParameters, communication.oid).href)

		dataSourceUri = uri
		// The header value is the literal prefix followed by the stored token, and it is sent with
		// every request the player makes for this URI.
		dataSourceHeaders["Authorization"] = "ixrivik " + prefs.authToken
		setTextColor(communication.isIncoming)

		// Both duration fields are treated as seconds. For example, 42 becomes 42000 ms.
		val duration = (if (communication.isVoicemail) communication.voicemailDuration else communication.durationSec) * 1000
		durationMs = duration
		setState(State.Available)
	}

	/**
	 * Sets locally stored data uri.
	 */
	fun setData(fileUri: Uri, scope: LifecycleCoroutineScope, isIncoming: Boolean) {
		dataSourceUri = fileUri
		setTextColor(isIncoming)

		// Metadata reading runs on Dispatchers.Default, and setState then runs back in the scope's
		// context. A missing duration key yields "0", so durationMs becomes 0.
		scope.launch {
			withContext(Dispatchers.Default) {
				val mmr = MediaMetadataRetriever()
				mmr.setDataSource(context, fileUri)
				durationMs = Integer.valueOf(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION) ?: "0")
			}
			setState(State.Available)
		}
	}

	/**
	 * Stops all media playback and resets the MediaPlayer.
	 */
	fun reset() {
		Log.v(TAG, "reset()::")
		// The timer is cancelled first so the task stops reading a player that is being released.
		// The player is then stopped, reset, released and cleared.
		updateProgressTimer?.cancel()
		mediaPlayer?.stop()
		mediaPlayer?.reset()
		mediaPlayer?.release()
		mediaPlayer = null
		setState(if (dataSourceUri != null) State.Available else State.Unavailable)
	}

	/**
	 * The state is stored before the icon update so the button always matches. Playing and Paused
	 * trigger play and pause here rather than in the click handler.
	 */
	private fun setState(newState: State) {
		Log.v(TAG, "setState()::" + newState.name)
		state = newState

		setControlButton()

		when (state) {
			State.Unavailable -> resetViews()
			State.Available -> {
				binding.pbPlayback.max = durationMs
				resetViews()
			}
			State.Playing -> play()
			State.Paused -> pause()
			else -> Unit
		}
	}

	private fun setControlButton() {
		binding.btnControl.setImageResource(state.iconResId)
	}

	private fun resetViews() {
		Log.v(TAG, "resetViews()::")
		binding.pbPlayback.progress = 0
		binding.tvPlaybackTimestamp.text = getProgressDuration(0, durationMs)
	}

	/**
	 * The emitter completing only means prepareAsync was started. Actual readiness arrives through
	 * OnPlayerPrepared. A null URI emits IOException, which reaches playbackError on the main
	 * thread.
	 */
	private fun prepareMediaPlayer(playOnReady: Boolean) {
		compositeDisposable.addAll(
			Completable
				.create { emitter: CompletableEmitter ->
					Log.v(TAG, "prepareMediaPlayer()::URI=$dataSourceUri, playOnReady=$playOnReady")
					val dataSourceUri: Uri? = dataSourceUri
					// The headers are copied so that later changes to the map cannot affect this
					// player.
					val headers: HashMap<String, String>? = if (dataSourceHeaders.isNotEmpty()) HashMap(dataSourceHeaders) else null
					if (dataSourceUri == null) {
						emitter.onError(IOException())
						return@create
					}
					MediaPlayer().let { mediaPlayer ->
						mediaPlayer.setOnPreparedListener(OnPlayerPrepared(playOnReady))
						mediaPlayer.setOnErrorListener(OnError())
						mediaPlayer.setOnCompletionListener(OnPlaybackFinished())
						mediaPlayer.setAudioAttributes(AudioAttributes.Builder()
							.setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
							.setUsage(AudioAttributes.USAGE_MEDIA)
							.build())
						mediaPlayer.setDataSource(context, dataSourceUri, headers)
						// Stored before prepareAsync so that reset can release the player even if
						// preparation never finishes.
						this.mediaPlayer = mediaPlayer
						try {
							mediaPlayer.prepareAsync()
							emitter.onComplete()
						} catch (e: Exception) {
							ExceptionHandler().logAndReport(e)
							emitter.onError(e)
						}
					}
				}
				.subscribeOn(io.reactivex.schedulers.Schedulers.computation())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(
					{},
					{
						playbackError()
					}
				)
		)
	}

	private fun play() {
		Log.v(TAG, "play()::")
		mediaPlayer?.start()

		// A new Timer is created on every entry to Playing. The task returns early once
		// mediaPlayer has been cleared.
		val timer = Timer()
		timer.scheduleAtFixedRate(object : TimerTask() {
			override fun run() {
				val currentProgressMs = mediaPlayer?.currentPosition ?: return
				Log.i(TAG, "currentProgressMs=$currentProgressMs")
				updateProgressHandler.post {
					binding.pbPlayback.progress = currentProgressMs
					binding.tvPlaybackTimestamp.text = getProgressDuration(currentProgressMs, durationMs)
				}
			}
		}, PROGRESS_UPDATE_MS, PROGRESS_UPDATE_MS)
		updateProgressTimer = timer
	}

	/**
	 * The progress timer is cancelled here, and resuming creates a fresh one in play.
	 */
	private fun pause() {
		Log.v(TAG, "pause()::")
		mediaPlayer?.pause()
		updateProgressTimer?.cancel()
	}

	private fun setTextColor(isIncoming: Boolean) {
		// Incoming messages use white text and others use dark grey.
		binding.tvPlaybackTimestamp.setTextColor(context.getColor(if (isIncoming) R.color.white else R.color.ixrivikDarkGrey))
	}

	/**
	 * Reports a generic "recording not available" IOException whatever the underlying cause, then
	 * resets the player.
	 */
	private fun playbackError() {
		ixrivikMediaPlayerCallback?.onError(IOException(context.getString(R.string.recording_not_available)))
		reset()
	}

	interface IxrivikMediaPlayerCallback {
		fun onDownload()
		fun onError(ex: Exception)
		fun onStartPlaying()
		fun onFinished()
	}

	private inner class OnControlClicked : OnClickListener {
		override fun onClick(v: View) {
			// In Unavailable a click only asks the callback to download. In Available it prepares
			// the player with autoplay, and in Playing or Paused it toggles between the two.
			when (state) {
				State.Unavailable -> ixrivikMediaPlayerCallback?.onDownload()
				State.Available -> prepareMediaPlayer(true)
				State.Playing -> setState(State.Paused)
				State.Paused -> setState(State.Playing)
				else -> Unit
			}
		}
	}

	private inner class OnPlayerPrepared(private val playOnReady: Boolean) : MediaPlayer.OnPreparedListener {
		override fun onPrepared(mediaPlayer: MediaPlayer) {
			// The click path always passes true, so a prepared player goes straight to Playing and
			// the callback is notified.
			if (playOnReady) {
				setState(State.Playing)
				ixrivikMediaPlayerCallback?.onStartPlaying()
			}
			compositeDisposable.clear()
		}
	}

	private inner class OnError : MediaPlayer.OnErrorListener {
		/**
		 * Returning true marks the error as handled, so MediaPlayer does not also invoke the
		 * completion listener.
		 */
		override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
			playbackError()
			compositeDisposable.clear()
			return true
		}
	}

	private inner class OnPlaybackFinished : MediaPlayer.OnCompletionListener {
		override fun onCompletion(mp: MediaPlayer) {
			// Because the source URI is still set, reset returns the view to Available and the
			// audio can be played again.
			reset()
		}
	}
}
