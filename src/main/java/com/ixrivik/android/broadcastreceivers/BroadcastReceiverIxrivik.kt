/*
 * Lets one stop-alarm listener, held in the companion object, be fired either by an ALARM
 * broadcast or by a direct stopAlarm call. The listener is cleared right after it runs, so it
 * fires once. Later calls do nothing until setStopAlarmListener is called again.
 */
package com.ixrivik.android.broadcastreceivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class BroadcastReceiverIxrivik: BroadcastReceiver() {

    companion object {

        const val PREFIX = "com.ixrivik8.android."

        private var stopAlarmListeners: StopAlarmListener? = null

        fun setStopAlarmListener(stopAlarmListener: StopAlarmListener){
            stopAlarmListeners = stopAlarmListener
        }

        fun stopAlarm() {
            stopAlarmListeners?.run {
                stopAlarm()
                stopAlarmListeners = null
            }
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action ?: "") {
            IxrivikBroadcastAction.ALARM.action -> stopAlarm()
        }
    }

    enum class IxrivikBroadcastAction {
        ALARM;

        /**
         * Joins PREFIX with the constant name, so ALARM gives "com.ixrivik8.android.ALARM".
         */
        val action: String
            get() = PREFIX + this
    }

    interface StopAlarmListener{
        fun stopAlarm()
    }
}
