/*
 * Routes intents that launch or resume the app to the matching in-app action. Dial and view
 * intents carrying a tel URI are decoded and shown in a confirmation dialog before a call starts.
 * Push-notification intents are dispatched by their serialized notification type, either to chat
 * handling or to a navigation destination. A transfer action hands over to the running-calls
 * monitor. Collaborators are injected lazily through Koin and resolved on first use, and every
 * navigation call expects the given activity to host the main fragment container.
 */
package com.ixrivik.android.util

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.navigation.findNavController
import com.ixrivik.android.R
import com.ixrivik.android.activity.BaseActivity
import com.ixrivik.android.dialer.CallManager
import com.ixrivik.android.enums.AddressableType
import com.ixrivik.android.enums.ChatSource
import com.ixrivik.android.enums.CommunicationInputType
import com.ixrivik.android.fragment.dialogs.DialogCallConfirmation
import com.ixrivik.android.interfaces.ActivityToFragmentCommunicationCallback
import com.ixrivik.android.model.PushedAddressable
import com.ixrivik.android.model.notification.ChatNotification
import com.ixrivik.android.navigation.StartCallHandler
import com.ixrivik.android.util.IxrivikNotifications.NotificationType
import com.ixrivik.android.util.communication.IncomingChatHandler
import com.ixrivik.android.util.communication.RunningCallsMonitor
import com.ixrivik.android.util.conversion.UriFormatter
import com.ixrivik.android.util.logging.Log
import com.ixrivik.restclient.model.AddressableReference
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.net.URLDecoder

class IntentHandler : KoinComponent{

    private val logTag = Log.getTag(IntentHandler::class.java)

    private val callManager: CallManager by inject()
    private val incomingChatHandler: IncomingChatHandler by inject()
    private val ixrivikNotifications: IxrivikNotifications by inject()
    private val uriFormatter: UriFormatter by inject()
    private val startCallHandler: StartCallHandler by inject()
    private val runningCallsMonitor: RunningCallsMonitor by inject()

    fun openAppSettings(context: FragmentActivity) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * Any other action, including a null one, matches no branch, so it is only logged and nothing
     * else happens.
     */
    fun doIntentAction(intent: Intent, activity: BaseActivity) {
        val action: String? = intent.action

        Log.d(logTag, "IntentHandler with action: $action called.")

        when (action) {
            Intent.ACTION_DIAL, Intent.ACTION_VIEW -> {
                /* Started with a URI that may contain a phone number. */
                startedWithOtherAction(activity, intent)
            }

            "FCM_PUSH_NOTIFICATION" -> {
                startedFromPushNotification(activity, intent)
            }

            "TRANSFER_CALL_NOTIFICATION" -> {
                runningCallsMonitor.transfer(activity, activity, null)
            }
        }
    }

    private fun startedFromPushNotification(activity: BaseActivity, intent: Intent) {
        val extras = intent.extras

        if (extras == null) {
            Log.w(logTag, "startedFromPushNotification()::Extras is null")
            return
        }

        // If the extras are missing, or the type extra is absent or not a NotificationType,
        // handling stops after a warning and no screen change happens.
        val notifType: NotificationType = extras.getSerializable(ixrivikNotifications.notifType) as? NotificationType
            ?: run {
                Log.w(logTag, "startedFromPushNotification()::NOTIFICATION_TYPE is null")
                return
            }

        Log.d(logTag, "startedFromPushNotification()::$notifType")

        when (notifType) {
            NotificationType.CHAT -> {
                // This cast is unchecked, so the intent must carry a ChatNotification under this
                // key. The chat is then triggered with the notification-click source.
                val chatNotification: ChatNotification = extras.getSerializable("ChatNotification") as ChatNotification
                incomingChatHandler.onTriggerChat(activity, chatNotification, ChatSource.NOTIFICATION_CLICK)
            }
            NotificationType.MISSED_CALL -> {
                val navController = activity.findNavController(R.id.activity_main_fragment_container)
                navController.navigate(R.id.to_home_dest)
            }
            NotificationType.VOICEMAIL -> {
                val addressable = extras.getSerializable("addressable") as PushedAddressable

                // A voicemail whose pushed addressable is incomplete falls back to the home
                // destination. Otherwise its oid, type and name become an AddressableReference,
                // and the communication screen opens with no input type preselected.
                if (addressable.isIncompleteAddressable()) {
                val navController = activity.findNavController(R.id.activity_main_fragment_container)
                navController.navigate(R.id.to_home_dest)
            } else {
                val addressableReference = AddressableReference(
                    addressable.oid, AddressableType.fromString(addressable.objectType), addressable.name)

                val destinationExtras = bundleOf(
                    "communicationInputType" to CommunicationInputType.NONE,
                    "addressableReference" to addressableReference)

                val navController = activity.findNavController(R.id.activity_main_fragment_container)
                navController.navigate(R.id.addressable_communication_dest_dest, destinationExtras)
            }
            }
            else -> {
                val navController = activity.findNavController(R.id.activity_main_fragment_container)
                navController.navigate(R.id.to_home_dest)
            }
        }
    }

    private fun startedWithOtherAction(activity: BaseActivity, intent: Intent) {
        val dataString: String? = intent.dataString
        if (dataString != null) {
            // URLDecoder treats "+" as an encoded space, so a raw "tel:+4930" decodes to "tel:
            // 4930".
            var data = URLDecoder.decode(dataString, "UTF-8")

            /* Decoding turns a leading "+" into a space, so put it back. */
            if(dataString.indexOf("+") == 4) {
                data = data.replace("tel: ", "tel:+")
            }
            // Data is passed on only when the formatter accepts it as a phone-number URI; other
            // view or dial data is ignored.
            if (data != null && uriFormatter.isPhoneNumberUri(data)) {
                startedWithPhoneNumberClick(activity, data)
            }
        }
    }

    private fun startedWithPhoneNumberClick(activity: BaseActivity, data: String) {
        // Clears any addressable left on the call manager before a number-only call is offered.
        callManager.callAddressable = null
        DialogCallConfirmation.newInstance(activity, data, object : ActivityToFragmentCommunicationCallback{
            override fun sendData(value: String) {
                // The dialog returns the confirmed number as plain text. It is rewrapped as a URI
                // with a space after the scheme so the formatter can extract the number that
                // startCallHandler dials, using the activity for both of its context arguments.
                val phoneNumberURI = "tel: $value"
                val phoneNumber = uriFormatter.getPhoneNumberFromUri(phoneNumberURI)
                startCallHandler.execute(phoneNumber, activity, activity)
            }
        })
    }
}
