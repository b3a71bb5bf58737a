/*
 * Shows an alarm dialog over the lock screen for the AlarmMessage carried in the intent extras.
 * When the dialog is dismissed, it broadcasts the ALARM action to BroadcastReceiverIxrivik and
 * closes. Without a message it shows nothing and stays open.
 */
package com.ixrivik.android.activity

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager.LayoutParams
import androidx.appcompat.app.AppCompatActivity
import com.ixrivik.android.R
import com.ixrivik.android.broadcastreceivers.BroadcastReceiverIxrivik
import com.ixrivik.android.fragment.dialogs.DialogAlarm
import com.ixrivik.android.model.AlarmMessage

class AlarmMessageActivity : AppCompatActivity() {
    /**
     * Read again from the intent on each access; a missing extra or an object of another type
     * gives null.
     */
    private val alarmMessage: AlarmMessage?
        get() = (intent.extras ?: Bundle()).getSerializable("ALARM_MESSAGE") as? AlarmMessage

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        wakeUpDeviceWhenWindowShown()
        setTheme(R.style.AppTheme)
        showAlarmDialog()
    }

    private fun wakeUpDeviceWhenWindowShown() {
        // Together these flags turn the screen on, show the window above the keyguard and keep the
        // screen lit while it is visible.
        window.addFlags(
            LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON
                    or LayoutParams.FLAG_KEEP_SCREEN_ON
                    or LayoutParams.FLAG_DISMISS_KEYGUARD
                    or LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    or LayoutParams.FLAG_TURN_SCREEN_ON
        )
    }

    private fun showAlarmDialog() {
        val alarmMessage = alarmMessage
        if (alarmMessage != null) {
            DialogAlarm.newInstance(this, alarmMessage)
                .setDismissListener {
                    broadcastStopAlarm()
                    finish()
                }
                .show(this)
        }
    }

    private fun broadcastStopAlarm() {
        // The intent names the receiver class, so the broadcast goes straight to it and doesn't
        // depend on an action filter.
        val intent = Intent(this, BroadcastReceiverIxrivik::class.java)
        intent.action = BroadcastReceiverIxrivik.IxrivikBroadcastAction.ALARM.action
        sendBroadcast(intent)
    }
}
