package com.ixrivik.android.dialer

import android.app.NotificationManager
import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.Ringtone
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

import com.bosphere.filelogger.FL
import com.ixrivik.android.dialer.model.IxrivikCalls
import com.ixrivik.android.sip.OngoingCallToneGenerator
import com.ixrivik.android.sip.OutgoingCallToneGenerator
import com.ixrivik.android.sip.State
import com.ixrivik.android.util.Flags
import com.ixrivik.android.util.logging.Log
import com.ixrivik.android.util.systemservicewrappers.TelephonyManagerWrapper

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Holds one Ringtone shared by incoming ringing and the alarm sound, so stopping either stops
 * whichever is playing.
 */
class CallAudioHandler(private val context: Context) : KoinComponent {
    private val TAG = "CallAudioHandler"

    private var defaultRingtone: Ringtone? = null
    private val outgoingCallToneGenerator = OutgoingCallToneGenerator()
    private val vibrator: Vibrator =
        context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

    private val callManager: CallManager by inject()
    private val telephonyManagerWrapper: TelephonyManagerWrapper by inject()

    /**
     * Checks the device's ringer mode and whether vibration is allowed based on the notification
     * policy. If both conditions are met, the function creates a vibration wave pattern.
     * If there are no active calls, the vibration pattern is a long pulse 1100ms on, 1100ms off.
     * If there are active calls, the vibration pattern is a short pulse 600ms on, 5000ms off.
     * The wave pattern vibrates indefinitely (repeat index 0 in the waveform array).
     */
    fun startVibrating() {
        FL.i(TAG, "startVibrating()::")
        if (shouldVibrate()) {
            val pattern: LongArray = if (noActiveCalls()) {
                // The first value is the delay before starting. With 0 and 1100 on, 1100 off, one
                // cycle is 2200ms. The other pattern is 5600ms.
                longArrayOf(0, 1100, 1100)
            } else {
                //If there are active calls use a more subtle pattern, so it is not disturbing
                longArrayOf(0, 600, 5000)
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createWaveform(pattern, 0))
            } else {
                // Older APIs take the same pattern and repeat index through the deprecated
                // overload.
                vibrator.vibrate(pattern, 0)
            }
        }
    }

    //Stops vibration module
    fun stopVibrating() {
        FL.i(TAG, "stopVibrating()::")
        vibrator.cancel()
    }

    //start the outgoing dialing tone
    fun playOutgoingDialing() {
        Log.d(TAG, "playOutgoingDialing()::")
        try {
            outgoingCallToneGenerator.start()
        } catch (e: Exception) {
            Log.e(TAG, "playOutgoingDialing()::Failed: ${e.message}")
        }
    }

    //stop the outgoing dialing tone
    fun stopOutgoingDialing() {
        Log.d(TAG, "stopOutgoingDialing()::")
        try {
            outgoingCallToneGenerator.stop()
        } catch (e: Exception) {
            Log.e(TAG, "stopOutgoingDialing()::Failed: ${e.message}")
        }
    }

    //Play incoming audio ringing
    fun playIncomingRinging() {
        // Sound only in normal ringer mode with no active call. Vibration is decided separately.
        if (shouldRing() && noActiveCalls()) {
            val soundUri: Uri = if (Flags.isChromeBook)
                Uri.parse("android.resource://${context.packageName}/raw/ringing")
            else {
                try {
                    RingtoneManager.getActualDefaultRingtoneUri(
                        context, RingtoneManager.TYPE_RINGTONE
                    )
                } catch (e: Exception) {
                    // Fall back to the ringing sound bundled with the app.
                    Uri.parse("android.resource://${context.packageName}/raw/ringing")
                }
            }
            // Leave a ringtone that is already playing alone, so repeated calls never stack
            // sounds. A stopped one is replaced.
            if (defaultRingtone == null || defaultRingtone?.isPlaying == false) {
                // getRingtone may return null, and then nothing plays.
                defaultRingtone = RingtoneManager.getRingtone(context, soundUri)
                defaultRingtone?.let { ringtone ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        ringtone.isLooping = true
                    }
                    // Attributes are set before play. Any failure is logged, not rethrown.
                    try {
                        ringtone.audioAttributes =
                            AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build()

                        ringtone.play()

                    } catch (e: Exception) {
                        FL.e(TAG, "playIncomingRinging()::Failed: ${e.message}")
                    }
                }
            }
        }
    }

    fun stopIncomingRinging() {
        try {
            // Keep ringing while any incoming SIP call is still in RINGING, for example when only
            // one of two incoming calls ended. The return leaves the whole function.
            val sipCalls = callManager.callsByCallType(IxrivikCalls.CallType.SIP)
            sipCalls?.values?.firstOrNull {
                it.sipSession?.isOutgoing != true && it.sipSession?.stateMachine?.state == State.RINGING
            }?.let { return }

            checkToDisableRingTone()
        } catch (e: Exception) {
            FL.e(TAG, "stopIncomingRinging()::Failed to stop: ${e.message}")
        }
    }

    fun playAlarmSound() {
        val soundUri = Uri.parse("android.resource://${context.packageName}/raw/alarm")
        // Stop the current ringtone before replacing the reference, or it would keep playing with
        // nothing left able to stop it.
        checkToDisableRingTone()
        defaultRingtone = RingtoneManager.getRingtone(context, soundUri)
        defaultRingtone?.let { ringtone ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                ringtone.isLooping = true
            }
            try {
                ringtone.audioAttributes =
                    AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build()

                ringtone.play()

            } catch (e: Exception) {
                FL.e(TAG, "playIncomingRinging()::Failed: ${e.message}")
            }
        }
    }

    fun stopAlarmSound() {
        try {
            checkToDisableRingTone()
        } catch (e: Exception) {
            FL.e(TAG, "stopIncomingRinging()::Failed to stop: ${e.message}")
        }
    }

    /**
     * Order: incoming ringing stops only if no other incoming call still rings, then the dialing
     * tone stops, then the ended tone plays.
     */
    fun stopRingingOnCallEnded() {
        stopIncomingRinging()
        stopOutgoingDialing()
        playCallEndedTone()
    }

    /**
     * The reference is kept after stopping. The next incoming ring replaces it because isPlaying
     * is false.
     */
    fun checkToDisableRingTone() {
        defaultRingtone?.let {
            if (it.isPlaying) {
                it.stop()
            }
        }
    }

    fun onKeyVolumeDown() {
        // Only silences the ringtone. Vibration and the call itself are not touched.
        checkToDisableRingTone()
    }

    private fun playCallEndedTone() {
        // A new generator is made for every call.
        OngoingCallToneGenerator().playCallEndedTone()
    }

    /**
     * Checks the device's ringer mode
     * @return {@code true} if the device is set to vibrate, {@code false} otherwise.
     */
    private fun shouldVibrate(): Boolean {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Vibrates in both normal and vibrate ringer modes. Only silent mode disables it.
        return audioManager.ringerMode != AudioManager.RINGER_MODE_SILENT &&
                isVibrationAllowed(context)
    }

    /**
     * Checks the device's ringer mode
     * @return {@code true} if the device is set to ring, {@code false} otherwise.
     */
    private fun shouldRing(): Boolean {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        return audioManager.ringerMode == AudioManager.RINGER_MODE_NORMAL &&
                isRingingAllowed(context)
    }

    /**
     * Checks whether vibration is allowed for the given context based on the notification policy
     * @param context The context in which the function is being called.
     * @return {@code true} if the interruption filter is set to one of the allowed modes,
     *  {@code false} otherwise.
     */
    private fun isVibrationAllowed(context: Context): Boolean {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val currentInterruptionFilter = notificationManager.currentInterruptionFilter

        // Returns false only for INTERRUPTION_FILTER_NONE.
        return currentInterruptionFilter == NotificationManager.INTERRUPTION_FILTER_UNKNOWN ||
                currentInterruptionFilter == NotificationManager.INTERRUPTION_FILTER_ALL ||
                currentInterruptionFilter == NotificationManager.INTERRUPTION_FILTER_PRIORITY ||
                currentInterruptionFilter != NotificationManager.INTERRUPTION_FILTER_NONE
    }

    /**
     * Checks whether ringing is allowed for the given context based on the notification policy
     * @param context The context in which the function is being called.
     * @return {@code true} if the interruption filter is set to one of the allowed modes,
     *  {@code false} otherwise.
     */
    private fun isRingingAllowed(context: Context): Boolean {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val currentInterruptionFilter = notificationManager.currentInterruptionFilter

        // Ringing is allowed for ALL, UNKNOWN and any filter except PRIORITY, NONE and ALARMS.
        return currentInterruptionFilter == NotificationManager.INTERRUPTION_FILTER_UNKNOWN ||
                currentInterruptionFilter == NotificationManager.INTERRUPTION_FILTER_ALL ||
                (currentInterruptionFilter != NotificationManager.INTERRUPTION_FILTER_PRIORITY
                        && currentInterruptionFilter != NotificationManager.INTERRUPTION_FILTER_NONE
                        && currentInterruptionFilter != NotificationManager.INTERRUPTION_FILTER_ALARMS)
    }

    /**
     * Checks if there are no active calls and also if there are no calls signaled at Android side
     * If there are no active calls, but Android has signaled a call the function returns false
     * @return {@code true} if there is no active calls running, {@code false} otherwise.
     */
    private fun noActiveCalls(): Boolean {
        // A call counts if the app has an active call or the phone state is not idle, so a
        // cellular call also counts.
        Log.w(TAG, "noActiveCalls()::CallManager - ${callManager.numberOfJustActiveCalls()}")
        //Check also for phone state
        return callManager.numberOfJustActiveCalls() == 0 &&
                telephonyManagerWrapper.isPhoneIdle
    }
}
