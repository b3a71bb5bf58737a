/*
 * Handles the three outcomes of sending a chat message for a ConferenceFragment. Success shows a
 * short toast. A validation error opens an error dialog titled from string resources. A request
 * failure is handed to the fragment's messageListener, which shows the Retrofit error.
 */
package com.ixrivik.android.conference.ui

import android.widget.Toast
import com.ixrivik.android.R
import com.ixrivik.android.fragment.dialogs.DialogError
import com.ixrivik.android.server.model.RetrofitException
import com.ixrivik.android.util.communication.ChatHandler
import com.ixrivik.restclient.model.ChatMessage

class ConferenceFragmentCreateLinkClosure2x1x1x1 internal constructor(private val fragment: ConferenceFragment) : ChatHandler.SendChatMessageListener {
  override fun onSendChatMessageSuccess(newChatMessage: ChatMessage) {
    // The toast is posted to the UI thread because this callback may arrive on another thread;
    // requireActivity throws IllegalStateException once the fragment is detached.
    fragment.requireActivity().runOnUiThread {
      Toast.makeText(fragment.requireContext(), "Invitation sent", Toast.LENGTH_SHORT).show()
    }
  }

  override fun onSendChatMessageValidationError(message: String) {
    val title = fragment.getString(R.string.error_dialog_title_send_chat)
    DialogError.newInstance(title, message).show(fragment.activity)
  }

  override fun onSendMessageError(retrofitException: RetrofitException) {
    fragment.messageListener.showRetrofitErrorDialog(retrofitException)
  }
}
