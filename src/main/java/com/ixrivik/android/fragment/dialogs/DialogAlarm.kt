/*
 * Builds a non-cancelable alarm dialog with a stop button, taking its title and message from an
 * AlarmMessage.
 */
package com.ixrivik.android.fragment.dialogs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.ixrivik.android.R
import com.ixrivik.android.model.AlarmMessage

class DialogAlarm : BaseDialogFragment() {

    companion object {

        fun newInstance(context: Context, alarmMessage: AlarmMessage): DialogAlarm {
            val dialog = DialogAlarm()
            // A null title falls back to the alarm_title string resource, and a null message
            // becomes an empty message.
            dialog.setTitle(title = alarmMessage.title ?: context.getString(R.string.alarm_title))
            dialog.setMessage(alarmMessage.message ?: "")
            dialog.isCancelable = false
            return dialog
        }
    }

    override fun initContent(container: ViewGroup): View? {
        initPositiveButton(getString(R.string.stop_alarm), View.OnClickListener { })
        return null

    }
}
