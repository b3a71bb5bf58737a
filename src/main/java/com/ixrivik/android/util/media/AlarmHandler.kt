/*
 * Turns an alarm push's extras into a validated AlarmMessage and starts all alarm channels
 * together. stopAlarm, reached through the listener registered in startAlarm, tears down the
 * sound, vibration and notification. The Koin collaborators are resolved lazily on first use.
 */
package com.ixrivik.android.util.media

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.gson.JsonParseException
import com.ixrivik.android.activity.AlarmMessageActivity
import com.ixrivik.android.broadcastreceivers.BroadcastReceiverIxrivik
import com.ixrivik.android.dialer.CallAudioHandler
import com.ixrivik.android.model.AlarmMessage
import com.ixrivik.android.util.Flags
import com.ixrivik.android.util.IxrivikNotifications
import com.ixrivik.android.util.logging.Log
import com.ixrivik.android.validation.AlarmMessageValidator
import com.ixrivik.restclient.validation.ValidationException
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Raises the alarm of an alarm push: its notification, the looping alarm sound, repeating vibration and the alarm screen, until the
 * user stops it (through [BroadcastReceiverIxrivik]).
 */
class AlarmHandler : KoinComponent, BroadcastReceiverIxrivik.StopAlarmListener {
    private val TAG = Log.getTag(this, Log.Cat.PUSH)
    private val ixrivikNotifications: IxrivikNotifications by inject()
    private val callAudioHandler: CallAudioHandler by inject()
    private val vibrationController: VibrationController by inject()

    @Throws(JsonParseException::class, ValidationException::class)
    fun startAlarm(context: Context, extras: Bundle) {
        // Parsing and validation come first, so a malformed or invalid message throws before any
        // sound, vibration or screen is started.
        val alarmMessage = AlarmMessage(context, extras)
        AlarmMessageValidator().validate(alarmMessage)
        Log.i(TAG, "startAlarm: ${alarmMessage.title}")

        // Registered before the alarm starts, so a stop that arrives at once already reaches this
        // instance.
        BroadcastReceiverIxrivik.setStopAlarmListener(this)
        ixrivikNotifications.showAlarmNotification(alarmMessage, context)
        callAudioHandler.playAlarmSound()
        // Repeat is set before the pattern is started and cleared again in stopAlarm.
        vibrationController.setRepeat(true)
        vibrationController.forceVibrateWithPattern(VibrationController.VibrationDuration.LONG, VibrationController.VibrationDuration.LONG_PAUSE)

        val intent = Intent(context, AlarmMessageActivity::class.java)
        // Needed because the context here need not be an activity, and Android requires a new task
        // to start an activity from such a context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra(Flags.ALARM_MESSAGE, alarmMessage)
        context.startActivity(intent)
    }

    override fun stopAlarm() {
        Log.i(TAG, "stopAlarm")
        callAudioHandler.stopAlarmSound()
        vibrationController.stopVibration()
        vibrationController.setRepeat(false)
        ixrivikNotifications.removeAlarmNotification()
    }
}
