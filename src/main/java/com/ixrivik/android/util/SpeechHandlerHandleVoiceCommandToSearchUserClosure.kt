/*
 * Dialog OK listener that, on confirm, finds the NavController hosted in the activity's main
 * fragment container and runs the action to the voice commands preferences screen. The action must
 * be valid from the current destination.
 */
package com.ixrivik.android.util

import androidx.fragment.app.FragmentActivity
import androidx.navigation.findNavController

import com.ixrivik.android.R
import com.ixrivik.android.fragment.dialogs.DialogOkCancel

class SpeechHandlerHandleVoiceCommandToSearchUserClosure(private val activity: FragmentActivity) : DialogOkCancel.DialogOkClickListener {

    override fun onDialogOkClick() {
        activity.findNavController(R.id.activity_main_fragment_container).navigate(R.id.action_preferences_fragment_dest_to_preferences_voice_commands_fragment_dest)

    }


}
