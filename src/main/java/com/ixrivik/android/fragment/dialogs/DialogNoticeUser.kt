/*
 * Builds and shows a title-less dialog where the user types a note to an addressable and sends it
 * as a chat message. Tapping send checks for text, disables the button and fetches a chat session
 * for the addressable's oid. On the main thread it then either stores the session in the chat
 * handler and sends the text, or routes the error to a not-chattable dialog or the listener's
 * error dialog. The dialog closes when the host activity is destroyed, and any dismissal clears
 * pending subscriptions and removes that lifecycle observer. The collaborators and the disposable
 * container live in the companion object, so every dialog it creates shares them.
 */
package com.ixrivik.android.fragment.dialogs

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.Window
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.ixrivik.android.R
import com.ixrivik.android.databinding.DialogNoticeUserBinding
import com.ixrivik.android.interfaces.MessageListener
import com.ixrivik.android.server.model.RetrofitException
import com.ixrivik.android.server.model.asRetrofitException
import com.ixrivik.android.server.service.ChatApiService
import com.ixrivik.android.util.AddressableCapabilitiesUtil
import com.ixrivik.android.util.SoftKeyboard
import com.ixrivik.android.util.communication.ChatHandler
import com.ixrivik.android.util.media.image.AvatarSource
import com.ixrivik.restclient.model.AddressableReference
import com.ixrivik.restclient.model.ChatMessage
import com.ixrivik.restclient.model.XCCChatSession
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DialogNoticeUser {

    companion object : KoinComponent {
        private val softKeyboard: SoftKeyboard by (inject())
        private val chatHandler: ChatHandler by inject()
        private val chatApiService: ChatApiService by inject()
        private val addressableCapabilitiesUtil: AddressableCapabilitiesUtil by inject()
        /**
         * Shared by every dialog from newInstance, so clear() on any dismissal drops every
         * subscription held here, including those started by other open instances.
         */
        private val compositeDisposable = CompositeDisposable()

        fun newInstance(
            context: FragmentActivity,
            addressableReference: AddressableReference,
            messageListener: MessageListener
        ): Dialog {
            val dialog = Dialog(context)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val binding = DialogNoticeUserBinding.inflate(LayoutInflater.from(context))
            dialog.setContentView(binding.root)
            // Closes the dialog when the host activity is destroyed, so it isn't left attached to
            // a dead window.
            val onDestroy = LifecycleEventObserver { _, event -> if (event == Lifecycle.Event.ON_DESTROY) dialog.dismiss() }
            context.lifecycle.addObserver(onDestroy)
            // Runs on every dismissal path. Clearing cancels in-flight session requests so their
            // callbacks never touch this binding, and removing the observer stops the activity
            // lifecycle from keeping a reference to the dialog.
            dialog.setOnDismissListener {
                compositeDisposable.clear()
                context.lifecycle.removeObserver(onDestroy)
            }

            binding.avatarSource = AvatarSource.from(addressableReference)
            binding.addressable = addressableReference

            binding.ivSend.setOnClickListener {
                // Null or empty text shows a toast and sends nothing. Whitespace-only text counts
                // as non-empty and goes through.
                if (binding.etInput.text.isNullOrEmpty()) {
                    Toast.makeText(
                        context,
                        context.getString(R.string.error_dialog_title_invalid_input),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    // Disabled so repeated taps can't start parallel session requests. Both result
                    // handlers enable it again.
                    binding.ivSend.isEnabled = false
                    // Results are observed on the main thread because both handlers change views
                    // and show dialogs or toasts.
                    val subscription = this.chatApiService.getChatSession(addressableReference.oid)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            { session -> onSessionReady(dialog, binding, context, messageListener, session) },
                            { e -> onSessionError(binding, context, addressableReference, messageListener, e) }
                        )
                    compositeDisposable.add(subscription)
                }
            }
            dialog.show()
            return dialog
        }

        /**
         * Called when the session is verified as successfully created.
         */
        private fun onSessionReady(dialog: Dialog, binding: DialogNoticeUserBinding, context: FragmentActivity, messageListener: MessageListener, session: XCCChatSession) {
            // The fetched session is stored on the shared handler before sending the message.
            chatHandler.chatSession = session
            binding.ivSend.isEnabled = true
            // The dialog is dismissed before sending, but the text is still read from the binding
            // afterwards. Dismissal leaves the input view's text intact.
            dismiss(dialog, binding)
            chatHandler.sendChatMessage(
                context,
                binding.etInput.text.toString(),
                null,
                object : ChatHandler.SendChatMessageListener {
                    override fun onSendChatMessageSuccess(newChatMessage: ChatMessage) {
                        // Posted with runOnUiThread because nothing here fixes which thread this
                        // callback arrives on.
                        context.runOnUiThread { Toast.makeText(context, "Message sent", Toast.LENGTH_SHORT).show() }
                    }

                    override fun onSendChatMessageValidationError(message: String) {
                        val title = context.getString(R.string.error_dialog_title_send_chat)
                        DialogError.newInstance(title, message).show(context)
                    }

                    override fun onSendMessageError(retrofitException: RetrofitException) {
                        messageListener.showRetrofitErrorDialog(retrofitException)
                    }
                })
        }

        /**
         * Called when the session could not be verified as created.
         */
        private fun onSessionError(binding: DialogNoticeUserBinding, context: FragmentActivity, addressableReference: AddressableReference, messageListener: MessageListener, e: Throwable) {
            binding.ivSend.isEnabled = true
            val retrofitException = e.asRetrofitException()
            // A missing payload or message becomes an empty string. It matches none of the checks
            // below, so it falls through to the generic error dialog.
            val message = retrofitException.errorPayload?.message ?: ""
            // These server messages mean no user profile, phone line or chat session exists for
            // the addressable. In that case the user gets the not-chattable dialog instead of the
            // raw error.
            if (message.contains("Internal server error: Cannot find userprofile for") ||
                message.contains("Internal server error: Cannot find phone line for") ||
                message.contains("Internal server error: Cannot find chatsession")
            ) {
                addressableCapabilitiesUtil.showNotChattableDialog(addressableReference, context)
            } else
                messageListener.showRetrofitErrorDialog(retrofitException)
        }

        /**
         * Hides the keyboard attached to the input field before dismissing. The dismissal then
         * fires the listener set in newInstance.
         */
        fun dismiss(dialog: Dialog, binding: DialogNoticeUserBinding) {
            softKeyboard.hide(dialog.window, binding.etInput)
            dialog.dismiss()
        }
    }
}
