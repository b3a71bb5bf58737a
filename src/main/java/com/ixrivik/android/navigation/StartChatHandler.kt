/*
 * Opens the chat screen for an addressable reference, or explains why it can't. A reference not
 * marked chattable gets the not-chattable dialog at once. Otherwise the chat session is fetched
 * asynchronously and the result is handled on the main thread: a session leads to navigation, a
 * missing session or one of three known server messages leads to the not-chattable dialog, and any
 * other failure goes to the listener's error dialog. Navigation puts the input type and the
 * reference into a bundle, usually pops the current destination, then opens the communication
 * destination.
 */
package com.ixrivik.android.navigation

import android.app.Activity
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.navigation.findNavController
import com.ixrivik.android.R
import com.ixrivik.android.enums.CommunicationInputType
import com.ixrivik.android.interfaces.MessageListener
import com.ixrivik.android.server.model.asRetrofitException
import com.ixrivik.android.server.service.ChatApiService
import com.ixrivik.android.util.AddressableCapabilitiesUtil
import com.ixrivik.restclient.model.AddressableReference
import com.ixrivik.restclient.model.XCCChatSession
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Class for opening a chat screen.
 */
class StartChatHandler : KoinComponent {

    val addressableCapabilitiesUtil: AddressableCapabilitiesUtil by inject()
    val chatApiService: ChatApiService by inject()

    /**
     * Collects each chat-session subscription started by openChatScreenIfChattable.
     */
    private val compositeDisposable = CompositeDisposable()

    fun openChatScreenIfChattable(
        addressableForChatSession: AddressableReference,
        activity: FragmentActivity,
        messageListener: MessageListener
    ) {
        // This flag is checked before any network call, so a reference not marked chattable never
        // reaches the server.
        if (!addressableForChatSession.isChattable) {
            addressableCapabilitiesUtil.showNotChattableDialog(addressableForChatSession, activity)
            return
        }

        // Results are observed on the main thread because both callbacks show dialogs or navigate.
        // Both also skip all work when the activity is destroyed or finishing, so a late response
        // does nothing.
        val disposable = chatApiService.getChatSession(addressableForChatSession.oid)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { chatSession ->
                    if (!activity.isDestroyed && !activity.isFinishing) {
                        onAddressableChatSessionLoaded(
                            addressableForChatSession,
                            chatSession,
                            activity
                        )
                    }
                },
                { throwable ->
                    if (!activity.isDestroyed && !activity.isFinishing) {
                        var isAddressableNotChattable = false
                        val retrofitException =
                            throwable.asRetrofitException()
                        retrofitException.let { retroExc ->
                            val message = retroExc.errorPayload?.message ?: ""
                            // Only these three message texts count as "no chat session". A missing
                            // payload or message becomes an empty string, which matches none of
                            // them and falls through to the generic error dialog.
                            if ((message.contains("Internal server error: Cannot find userprofile for") ||
                                        message.contains("Internal server error: Cannot find phone line for") ||
                                        message.contains("Internal server error: Cannot find chatsession"))
                            ) {
                                // no chatsession is available for this user
                                isAddressableNotChattable = true
                            }
                            if (isAddressableNotChattable) {
                                addressableCapabilitiesUtil.showNotChattableDialog(
                                    addressableForChatSession,
                                    activity
                                )
                            } else {
                                messageListener.showRetrofitErrorDialog(retroExc)
                            }
                        }
                    }
                }
            )
        compositeDisposable.add(disposable)
    }

    private fun onAddressableChatSessionLoaded(
        addressableReference: AddressableReference,
        xccChatSession: XCCChatSession?,
        activity: FragmentActivity
    ) {
        // A null session is treated the same as a reference that isn't chattable.
        if (xccChatSession == null) {
            addressableCapabilitiesUtil.showNotChattableDialog(addressableReference, activity)
        } else {
            // Passes false for direct input. isSMS and doPopBackStack keep their defaults, so a
            // chat opens and the current destination is popped first.
            openChatScreen(addressableReference, activity, false)
        }
    }

    /**
     * Generates Java overloads for the trailing default parameters, so Java callers can omit them.
     */
    @JvmOverloads
    fun openChatScreen(
        addressableReference: AddressableReference,
        activity: Activity?,
        shouldActivateInputDirectly: Boolean = false,
        isSMS: Boolean = false,
        doPopBackStack: Boolean = true,
    ) {
        // When isSMS is true, SMS replaces CHAT and carries the same direct-input flag. For
        // example, isSMS = true with shouldActivateInputDirectly = true gives SMS with that flag
        // passed through.
        var communicationInputType = CommunicationInputType.CHAT.setOpenInputDirectly(shouldActivateInputDirectly)
        if (isSMS) {
            communicationInputType = CommunicationInputType.SMS.setOpenInputDirectly(shouldActivateInputDirectly)
        }

        val args = bundleOf(
            "communicationInputType" to communicationInputType,
            "addressableReference" to addressableReference
        )

        // A null activity leaves the controller null, and the method then does nothing.
        val mainFragmentNav = activity?.findNavController(R.id.activity_main_fragment_container)
        // without an activity there is nothing to navigate
        if (mainFragmentNav != null) {
            // When this is true, the current top destination is removed before navigating, so
            // pressing back skips it.
            if (doPopBackStack) {
                mainFragmentNav.popBackStack()
            }
            mainFragmentNav.navigate(R.id.addressable_communication_dest_dest, args)
        }
    }
}
