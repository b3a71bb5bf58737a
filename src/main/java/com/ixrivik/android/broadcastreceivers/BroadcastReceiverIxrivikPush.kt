/*
 * Turns in-app push event broadcasts into updates of the current user's state and into chat
 * handling. handleOnReceive picks the branch by action and reads the single serialized extra for
 * it, keyed by an IxrivikPushExtrasKey constant name. A status is stored on Me and then announced
 * with a local RELOAD_STATUS broadcast. A do-not-disturb setting is stored on Me. A chat goes to
 * the injected chat handler, marked as coming from a push message.
 */
package com.ixrivik.android.broadcastreceivers

import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle

import android.content.Context
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.bosphere.filelogger.FL
import com.ixrivik.android.activity.BaseActivity
import com.ixrivik.android.enums.ChatSource
import com.ixrivik.android.enums.IxrivikPushEvent
import com.ixrivik.android.model.notification.ChatNotification
import com.ixrivik.android.util.Flags
import com.ixrivik.android.util.communication.IncomingChatHandler
import com.ixrivik.android.util.data.Me
import com.ixrivik.restclient.model.DoNotDisturb
import com.ixrivik.restclient.model.UserStatus

import java.io.Serializable

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class BroadcastReceiverIxrivikPush(private val activity: BaseActivity) : BaseBroadcastReceiver(activity), KoinComponent {

    /**
     * The receiver registers itself at construction, not exported to other apps, using the filter
     * that addActions fills.
     */
    init {
        val intentFilter = IntentFilter()
        addActions(intentFilter)

        activity.registerReceiver(this, intentFilter, Context.RECEIVER_NOT_EXPORTED)
    }

    val me                  : Me by inject()
    val incomingChatHandler : IncomingChatHandler by inject()

    override fun addActions(intentFilter: IntentFilter) {
        // Every push event action is subscribed, so a value with no branch in handleOnReceive is
        // received and then ignored.
        IxrivikPushEvent.values()
                .forEach { intentFilter.addAction(it.action) }
    }

    override fun handleOnReceive(action: String, bundle: Bundle) {

        FL.d("FCM", "BroadcastReceiverIxrivikPush called")

        when (action) {

            IxrivikPushEvent.USER_STATUS.action -> {
                Flags.REFRESH = true

                // The extra is looked up by the constant name, here "USER_STATUS". If it is absent
                // or of another type, the cast throws.
                val status = bundle.getSerializable(IxrivikPushExtrasKey.USER_STATUS.toString()) as UserStatus
                me.status = status

                LocalBroadcastManager.getInstance(activity).apply {
                    // This is sent only after me.status is updated, so in-process RELOAD_STATUS
                    // listeners read the new status.
                    sendBroadcast(Intent("RELOAD_STATUS"))
                }
            }

            IxrivikPushEvent.DND.action -> {
                val dnd = bundle.getSerializable(IxrivikPushExtrasKey.DO_NOT_DISTURB.toString()) as DoNotDisturb
                me.setDoNotDisturb(dnd)
            }

            IxrivikPushEvent.CHAT.action -> {
                val chat = bundle.getSerializable(IxrivikPushExtrasKey.CHAT.toString()) as ChatNotification

                incomingChatHandler.onTriggerChat(
                        activity,
                        chat,
                        ChatSource.PUSH_MESSAGE)
            }
        }
    }

    enum class IxrivikPushExtrasKey {
        CHAT,
        USER_STATUS,
        DO_NOT_DISTURB
    }

    /**
     * Lets a sender pair an event with the extras key and payload that this receiver reads for it.
     */
    interface FcmBroadcastSender {
        fun sendBroadcast(ixrivikPushBroadcastAction: IxrivikPushEvent, ixrivikPushExtrasKey: IxrivikPushExtrasKey, serializable: Serializable)
    }
}
