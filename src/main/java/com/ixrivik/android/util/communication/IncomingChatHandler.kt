/*
 * Routes an incoming chat based on where it came from. A notification click opens the addressable
 * communication screen in chat mode. A push message becomes an in-app event if that chat's screen
 * is visible, and a system notification otherwise. Any other ChatSource is ignored.
 */
package com.ixrivik.android.util.communication

import android.content.Context
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import com.ixrivik.android.R
import com.ixrivik.android.activity.BaseActivity
import com.ixrivik.android.activity.MainActivity
import com.ixrivik.android.enums.ChatSource
import com.ixrivik.android.enums.CommunicationInputType
import com.ixrivik.android.fragment.AddressableCommunicationFragment
import com.ixrivik.android.model.notification.ChatNotification
import com.ixrivik.android.preferences.MePrefs
import com.ixrivik.android.util.Flags
import com.ixrivik.android.util.IxrivikNotifications
import com.ixrivik.android.util.publisher.AppEvent
import com.ixrivik.android.util.publisher.AppEventPublisher
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class IncomingChatHandler : KoinComponent {

    val ixrivikNotifications: IxrivikNotifications by inject()
    val appEventPublisher: AppEventPublisher by inject()
    val mePrefs: MePrefs by inject()

    fun onTriggerChat(activity: BaseActivity, chatNotification: ChatNotification, chatSource: ChatSource) {
        when (chatSource) {
            ChatSource.NOTIFICATION_CLICK -> {
                Flags.hideCallButton.set(true)

                // The destination receives the input type and the session reference under these
                // argument keys.
                val arguments = bundleOf(
                    "communicationInputType" to CommunicationInputType.CHAT,
                    "addressableReference" to chatNotification.sessionAddressableReference
                )

                val navController = activity.findNavController(R.id.activity_main_fragment_container)
                navController.navigate(R.id.addressable_communication_dest_dest, arguments)
            }
            ChatSource.PUSH_MESSAGE -> {
                if (isInCommunicationScreenOfReceivedChat(activity, chatNotification.sessionOid)) {
                    // The event fires only when the chat's phoneline matches the selected line. If
                    // both oids are null, they count as a match.
                    if (chatNotification.phoneline?.oid == mePrefs.selectedLine?.oid) {
                        appEventPublisher.submitEvent(AppEvent.NewChatReceived(chatNotification))
                    }
                } else {
                    // The notification is shown whichever line the chat belongs to.
                    ixrivikNotifications.showChatNotification(chatNotification)
                }
            }
            else -> {}
        }
    }

    /**
     * Returns true only if a MainActivity is found, the device is not a tablet, and the first
     * child fragment of the visible fragment is an AddressableCommunicationFragment for this
     * session.
     */
    private fun isInCommunicationScreenOfReceivedChat(
        context: Context,
        incomingChatSessionOid: String?
    ): Boolean {
        val mainActivity: MainActivity? = MainActivity.get(context)
        // Both returns inside let leave the whole function, not just the lambda. A null fragment
        // list ends in false.
        return mainActivity != null && !Flags.isTablet && mainActivity.getVisibleFragment()?.childFragmentManager?.fragments.let {
            val firstFragment = it?.getOrNull(0)
            if (firstFragment is AddressableCommunicationFragment) {
                // A null session oid is compared as "".
                return firstFragment.isSameChatSession(incomingChatSessionOid ?: "")
            }
            return false
        }
    }
}
