/*
 * Chooses where call audio plays (Bluetooth SCO, speaker or earpiece) from flags recording whether
 * a Bluetooth headset is connected, a wired headset is plugged in and SCO is active. Callers feed
 * it broadcasts through the update methods. Each update changes a flag and then either applies a
 * route directly or calls reset to choose again. Switching to Bluetooth takes two steps: a start
 * of SCO is requested and needSwitchToBtAfterScoActivates is set, then the later SCO CONNECTED
 * update turns the speaker off and SCO on. reset puts the audio manager in communication mode, and
 * teardown restores normal mode.
 */
package com.ixrivik.android.conference.client

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import com.ixrivik.android.util.logging.Log

@Suppress("DEPRECATION")
class AudioOutputRouteManager(context: Context) {

    companion object {
        private const val TAG = "AudioOutputRouteManager"
    }

    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private var uiHandler: Handler? = Handler(Looper.getMainLooper())
    /**
     * Null when the device cannot use SCO off a call; in that case the filter omits Bluetooth
     * actions and no Bluetooth broadcasts reach this class.
     */
    private val btAdapter: BluetoothAdapter? = if (audioManager.isBluetoothScoAvailableOffCall) BluetoothAdapter.getDefaultAdapter() else null

    private var btHeadsetConnected = false
    /**
     * Set when an SCO start is requested and cleared when the CONNECTED update applies the
     * Bluetooth route, so a CONNECTED not requested here leaves routing unchanged.
     */
    private var needSwitchToBtAfterScoActivates = false

    private var headsetPlugged = false
    private var bluetoothScoActive = false

    private enum class Route {
        Bluetooth,
        Earpiece,
        Speaker
    }

    fun reset() {
        Log.d(TAG, "reset()::")
        audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
        // Bluetooth takes precedence over a wired headset: both connected gives Bluetooth, wired
        // only gives Earpiece, and neither gives Speaker.
        if (!btHeadsetConnected && !headsetPlugged) {
            setRoute(Route.Speaker)
        } else if (btHeadsetConnected) {
            setRoute(Route.Bluetooth)
        } else {
            setRoute(Route.Earpiece)
        }
    }

    fun teardown() {
        Log.d(TAG, "teardown()::")

        // SCO is stopped only while a Bluetooth headset is recorded as connected; the speaker is
        // then turned off and normal mode restored.
        if (btHeadsetConnected) {
            audioManager.stopBluetoothSco()
            audioManager.isBluetoothScoOn = false
            bluetoothScoActive = false
        }
        audioManager.isSpeakerphoneOn = false
        audioManager.mode = AudioManager.MODE_NORMAL
    }

    fun getIntentFilter(): IntentFilter {
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_HEADSET_PLUG)
        if (btAdapter != null) {
            filter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)
            filter.addAction(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED)
        }
        return filter
    }

    private fun setRoute(route: Route) {
        Log.d(TAG, "setRoute()::" + route.name)
        when (route) {
            Route.Bluetooth -> {
                // Without active SCO the route cannot switch yet, so a start is requested and the
                // switch completes in updateScoAudioState.
                if (!bluetoothScoActive) {
                    needSwitchToBtAfterScoActivates = true
                    try {
                        audioManager.startBluetoothSco()
                    } catch (e: Throwable) {
                        // SCO could not be started; ignored
                    }
                } else {
                    audioManager.isBluetoothScoOn = true
                    audioManager.isSpeakerphoneOn = false
                }
            }
            Route.Earpiece -> {
                if (bluetoothScoActive) {
                    // Stop Bluetooth SCO only if it is active.
                    audioManager.stopBluetoothSco()
                    bluetoothScoActive = false
                }
                audioManager.isSpeakerphoneOn = false
                audioManager.isBluetoothScoOn = false
            }
            Route.Speaker -> {
                if (bluetoothScoActive) {
                    // Stop Bluetooth SCO only if it is active.
                    audioManager.stopBluetoothSco()
                    bluetoothScoActive = false
                }
                audioManager.isBluetoothScoOn = false
                audioManager.isSpeakerphoneOn = true
            }
        }
    }

    fun updateHeadsetState(state: Int) {
        Log.d(TAG, "updateHeadsetState()::" + state)
        // The plug broadcast reports 1 for plugged; any other value counts as unplugged.
        headsetPlugged = state == 1
        reset()
    }

    fun updateScoAudioState(state: Int) {
        Log.d(TAG, "updateScoAudioState()::" + state)
        // Checks if the BT device is still available
        if (state == AudioManager.SCO_AUDIO_STATE_DISCONNECTED && btHeadsetConnected
            && (btAdapter == null || !btAdapter.isEnabled || btAdapter.getProfileConnectionState(BluetoothProfile.HEADSET) != BluetoothProfile.STATE_CONNECTED)) {
            updateBtHeadsetState(false)
            return
        }
        // Any state other than CONNECTED clears the flag and re-runs reset; with the headset still
        // recorded as connected, reset requests SCO again.
        bluetoothScoActive = state == AudioManager.SCO_AUDIO_STATE_CONNECTED
        if (bluetoothScoActive) {
            if (needSwitchToBtAfterScoActivates) {
                needSwitchToBtAfterScoActivates = false
                audioManager.isSpeakerphoneOn = false
                audioManager.isBluetoothScoOn = true
            }
        } else {
            reset()
        }
    }

    fun updateBtHeadsetState(connected: Boolean) {
        Log.i(TAG, "updateBtHeadsetState()::" + connected)
        btHeadsetConnected = connected
        if (btHeadsetConnected) {
            if (bluetoothScoActive) {
                Log.w(TAG, "updateBtHeadsetState()::SCO already active, setting audio routing")
                audioManager.isSpeakerphoneOn = false
                audioManager.isBluetoothScoOn = true
            } else {
                Log.w(TAG, "updateBtHeadsetState()::Start Bluetooth SCO")
                needSwitchToBtAfterScoActivates = true
                // The start is deferred 500 ms on the main thread; the flag set above lets the
                // later CONNECTED update finish the switch.
                uiHandler?.postDelayed({
                    try {
                        audioManager.startBluetoothSco()
                    } catch (e: Throwable) {
                        // SCO could not be started; ignored
                    }
                }, 500)
            }
        } else {
            // Clears the SCO flag before reset, so reset routes to speaker or earpiece without
            // calling stopBluetoothSco.
            bluetoothScoActive = false
            reset()
        }
    }
}
