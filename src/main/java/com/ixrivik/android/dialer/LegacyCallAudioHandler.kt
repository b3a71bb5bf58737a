/*
 * Routes call audio between the earpiece, the speakerphone and a Bluetooth headset by driving
 * AudioManager directly and passing the same choice to the telecom call service. The toggle and
 * delayed entry points choose a target route from the current one and from whether a headset is
 * connected. setSpeakerValue then applies it and reports the result through the supplied callback.
 * The `speaker` field is the shared state: toggling reads it, and every route change writes it.
 * AudioManager is fetched lazily on the first route change.
 */
package com.ixrivik.android.dialer

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.media.AudioManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.telecom.CallAudioState
import com.bosphere.filelogger.FL
import com.ixrivik.android.interfaces.LegacyAudioCallback
import com.ixrivik.android.sip.SIPManager
import com.ixrivik.android.util.Flags
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class LegacyCallAudioHandler(private val context: Context) : KoinComponent {

    private val TAG : String = LegacyCallAudioHandler::class.java.simpleName

    val sipManager: SIPManager by inject()
    val callManager: CallManager by inject()

    var audioManager: AudioManager? = null

    enum class AUDIO() {
        EAR_PIECE,
        SPEAKER,
        BLUETOOTH
    }

    /**
     * Last requested route, starting at earpiece; setSpeakerValue writes it even when no hardware
     * change happens, so the toggle cycle still advances.
     */
    var speaker = AUDIO.EAR_PIECE

    /**
     * Hardware changes (mode, SCO, speakerphone flag) happen only while at least one call exists
     * or force is true, but the call service route and the callback run either way.
     */
    private fun setSpeakerValue(
        value: AUDIO,
        force: Boolean = false,
        callback: LegacyAudioCallback,
    ) {
        if (audioManager == null) {
            audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        }

        speaker = value
        audioManager?.let { am ->
            val callsNotEmpty = callManager.sizeIxrivikCalls() > 0
            when(value) {
                AUDIO.EAR_PIECE -> {
                    if (callsNotEmpty || force) {
                        am.mode = AudioManager.MODE_IN_COMMUNICATION
                        am.stopBluetoothSco()
                        am.isBluetoothScoOn = false
                        am.isSpeakerphoneOn = false
                        speaker = AUDIO.EAR_PIECE

                        // Stops SCO a second time, 500 ms later on the main looper, after the
                        // immediate stop above.
                        Handler(Looper.getMainLooper()).postDelayed({
                            am.stopBluetoothSco()
                        }, 500)
                    }
                    setCallManagerSpeaker(AUDIO.EAR_PIECE)
                    callback.changedTo(AUDIO.EAR_PIECE)
                }
                AUDIO.SPEAKER -> {
                    if (callsNotEmpty || force) {
                        // Speakerphone switches to MODE_NORMAL, while the earpiece route uses
                        // MODE_IN_COMMUNICATION.
                        am.mode = AudioManager.MODE_NORMAL
                        am.stopBluetoothSco()
                        am.isBluetoothScoOn = false
                        am.isSpeakerphoneOn = true
                        speaker = AUDIO.SPEAKER

                        Handler(Looper.getMainLooper()).postDelayed({
                            am.stopBluetoothSco()
                        }, 500)
                    }
                    setCallManagerSpeaker(AUDIO.SPEAKER)
                    callback.changedTo(AUDIO.SPEAKER)
                }
                AUDIO.BLUETOOTH -> {
                    if (callsNotEmpty || force) {
                        // Audio-Mode
                        am.mode =
                            if (Build.BRAND.lowercase()
                                    .contains("huawei")
                            ) AudioManager.MODE_IN_COMMUNICATION else AudioManager.MODE_IN_CALL
                        // Unlike the other two routes, this one starts SCO and schedules no
                        // delayed follow-up.
                        am.startBluetoothSco()
                        am.isBluetoothScoOn = true
                        am.isSpeakerphoneOn = false
                        speaker = AUDIO.BLUETOOTH
                    }
                    setCallManagerSpeaker(AUDIO.BLUETOOTH)
                    callback.changedTo(AUDIO.BLUETOOTH)
                }
            }
            FL.i(TAG, "setSpeakerValue()::${speaker.name}, Mode = ${am.mode} / ${Build.BRAND} - ${Build.DEVICE} - ${Build.MODEL}")
        }
    }

    /**
     * Cycles routes: earpiece goes to Bluetooth if a headset is connected, otherwise to speaker;
     * Bluetooth goes to speaker; speaker always returns to earpiece. Example with a headset:
     * earpiece → Bluetooth → speaker → earpiece.
     */
    fun legacyToggleSpeaker(callback: LegacyAudioCallback) {
        FL.d(TAG, "toggleSpeaker()::${speaker.name}")
        when(speaker) {
            AUDIO.EAR_PIECE -> {
                when {
                    isBluetoothConnected() -> {
                        setSpeakerValue(AUDIO.BLUETOOTH, callback = callback)
                    }
                    // On a ChromeBook with no headset, no branch matches, so nothing changes and
                    // the callback is not invoked.
                    !Flags.isChromeBook -> {
                        setSpeakerValue(AUDIO.SPEAKER, callback = callback)
                    }
                }
            }

            AUDIO.BLUETOOTH -> {
                when {
                    // On a ChromeBook the speaker is skipped, so Bluetooth falls back to earpiece.
                    !Flags.isChromeBook -> {
                        setSpeakerValue(AUDIO.SPEAKER, callback = callback)
                    }
                    else -> {
                        setSpeakerValue(AUDIO.EAR_PIECE, callback = callback)
                    }
                }
            }

            AUDIO.SPEAKER -> {
                setSpeakerValue(AUDIO.EAR_PIECE, callback = callback)
            }
        }
    }

    /**
     * After `time` ms on the main looper, checks the headset again: if one is connected it
     * switches to Bluetooth unless already there, and force bypasses that check; if none is
     * connected it switches to earpiece. Force is not passed on, so hardware changes still need an
     * existing call.
     */
    fun setSpeakerDelayed(time: Long, force: Boolean, callback: LegacyAudioCallback) {
        FL.d(TAG, "setSpeakerDelayed()::$time ms")

        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            if (isBluetoothConnected()) {
                if (speaker != AUDIO.BLUETOOTH || force) {
                    setSpeakerValue(AUDIO.BLUETOOTH, callback = callback)
                }
            } else {
                setSpeakerValue(AUDIO.EAR_PIECE, callback = callback)
            }
        }, time)
    }

    /**
     * Returns false when the device has no default adapter; otherwise true only if the HEADSET
     * profile reports STATE_CONNECTED.
     */
    private fun isBluetoothConnected(): Boolean {
        val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        return bluetoothAdapter != null && BluetoothProfile.STATE_CONNECTED == bluetoothAdapter.getProfileConnectionState(
            BluetoothProfile.HEADSET
        )
    }

    /**
     * If callService is null, the route is not sent to the call service.
     */
    private fun setCallManagerSpeaker(value: AUDIO) {
        when(value) {
            AUDIO.EAR_PIECE -> {
                callManager.callService?.setAudioRoute(CallAudioState.ROUTE_EARPIECE)
            }
            AUDIO.SPEAKER -> {
                callManager.callService?.setAudioRoute(CallAudioState.ROUTE_SPEAKER)
            }
            AUDIO.BLUETOOTH -> {
                callManager.callService?.setAudioRoute(CallAudioState.ROUTE_BLUETOOTH)
            }
        }
    }
}
