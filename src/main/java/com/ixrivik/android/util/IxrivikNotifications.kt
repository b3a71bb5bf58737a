/*
 * Builds, posts and cancels the app's system notifications for chat messages, missed calls,
 * voicemail, running calls, GSM calls and alarms. The chat, missed-call and voicemail paths share
 * one flow: derive a NotificationId, wrap the app's launch intent with type-tagged extras in a
 * PendingIntent, pick a channel, increment a stored counter, then post through
 * Notification.Builder on API 26+ or NotificationCompat below, followed by a Chromebook sound. The
 * counters live in NotificationPrefs keyed by id and type, and every remove method clears the
 * counter along with cancelling the notification, so a later show counts again from a cleared
 * state. GSM, SIP and alarm entries are posted or cancelled under a string tag plus fixed number
 * (1, 2, 3), and cancelNotificationsFromIncomingCallActivity clears them together with the
 * running-calls entry.
 */
package com.ixrivik.android.util

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.job.JobScheduler
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Icon
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.RemoteViews

import androidx.core.app.JobIntentService
import androidx.core.app.NotificationCompat

import com.bosphere.filelogger.FL
import com.ixrivik.android.R
import com.ixrivik.android.activity.IncomingCallActivity
import com.ixrivik.android.broadcastreceivers.BroadcastReceiverAction
import com.ixrivik.android.dialer.CallManager
import com.ixrivik.android.enums.IxrivikNotificationChannel
import com.ixrivik.android.feature.startup.InitializationActivity
import com.ixrivik.android.model.AlarmMessage
import com.ixrivik.android.model.PushedPhoneCallAddressable
import com.ixrivik.android.model.notification.ChatNotification
import com.ixrivik.android.model.notification.NotificationId
import com.ixrivik.android.preferences.NotificationPrefs
import com.ixrivik.android.sip.SIPManager
import com.ixrivik.android.timer.IxrivikContactResetTimer
import com.ixrivik.android.util.communication.RunningCallsMonitor
import com.ixrivik.android.util.communication.IxrivikContactManager
import com.ixrivik.android.util.data.Me
import com.ixrivik.android.util.logging.Log
import com.ixrivik.android.util.systemservicewrappers.TelephonyManagerWrapper
import com.ixrivik.android.view.util.RunningCallViewUtil
import com.ixrivik.restclient.model.AddressableReference
import com.ixrivik.restclient.model.Caller
import com.ixrivik.restclient.model.XCCChatSession

import java.io.Serializable

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Every collaborator is pulled from Koin with by inject(), so it is resolved lazily on first
 * access rather than at construction; the constructor context is used for system services,
 * resources and PendingIntents.
 */
class IxrivikNotifications(private val context: Context) : KoinComponent {
    val me: Me by inject()
    val callManager: CallManager by inject()
    private val notificationPrefs: NotificationPrefs by inject()
    private val runningCallViewUtil: RunningCallViewUtil by inject()
    val runningCallsMonitor: RunningCallsMonitor by inject()
    val sipManager: SIPManager by inject()
    val telephonyManagerWrapper: TelephonyManagerWrapper by inject()
    private val ixrivikContactManager: IxrivikContactManager by inject()
    private val ixrivikContactResetTimer: IxrivikContactResetTimer by inject()
    private val TAG = Log.getTag(IxrivikNotifications::class.java, Log.Cat.NOTIFICATION)
    private var registeringSIPHandler = Handler(Looper.getMainLooper())

    /**
     * Bundle key under which getExtras stores the NotificationType in the launcher intent's
     * extras.
     */
    val notifType = "NOTIFICATION_TYPE"

    /**
     * Combined with an object id in NotificationId and used as the second key of NotificationPrefs
     * counters; clearAllNotificationCounts clears CHAT, MISSED_CALL and VOICEMAIL but not
     * RUNNING_CALLS.
     */
    enum class NotificationType {
        CHAT,
        MISSED_CALL,
        VOICEMAIL,
        RUNNING_CALLS
    }

    /**
     * These strings serve as intent actions, channel ids and notification tags; a tag is always
     * used with the same fixed number in notify and cancel, so both calls must keep the pair in
     * step.
     */
    object NotificationActionType {
        const val FCM_PUSH_NOTIFICATION = "FCM_PUSH_NOTIFICATION"
        const val TRANSFER_CALL_NOTIFICATION = "TRANSFER_CALL_NOTIFICATION"
        const val GSM_CHANEL_ID = "GSM_CHANNEL_ID"
        const val GSM_NOTIFICATION = "GSM_NOTIFICATION"
        const val SIP_NOTIFICATION = "SIP_NOTIFICATION"
        const val INCOMING_CALL = "INCOMING_CALL"
        const val ALARM_NOTIFICATION = "ALARM_NOTIFICATION"
        const val ALARM_CHANEL = "ALARM_CHANEL"
    }

    /**
     * Read fresh on every access; when true the chat, missed-call and voicemail show methods
     * return before building, counting or posting anything.
     */
    private val isSilentMode: Boolean get() = me.isDoNotDisturbActivated

    /**
     * Looked up on each access from the constructor context rather than cached.
     */
    private val notificationManager: NotificationManager
        get() = context
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * Plays only when Flags.isChromeBook is set, and skips playback when the notification stream
     * volume is 0 or MediaPlayer.create returns null for the raw resource; each show method except
     * the running-calls and GSM ones calls this after posting.
     */
    private fun playSoundChromebook() {
        if(Flags.isChromeBook) {
            val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            val streamSound = audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION)
            val mp = MediaPlayer.create(context,
                Uri.parse("android.resource://" + context.packageName + "/raw/popcorn"))
            if (streamSound != 0 && mp != null) {
                mp.start()
            }
        }
    }

    fun showChatNotification(chatNotification: ChatNotification) {
        // Chats sent by the current user (matched on me.oid) never raise a notification.
        if (isSilentMode) return
        if (chatNotification.isChatOfMyself(me.oid)) return

        Log.d(TAG, "showChatNotification")
        val notificationType = NotificationType.CHAT
        // The id comes from the chat session oid, so every message in one session replaces the
        // same notification while its counter keeps growing.
        val id = NotificationId.getNotificationId(chatNotification.sessionOid, notificationType)
        val intent = getAppLauncherIntent(NotificationActionType.FCM_PUSH_NOTIFICATION, id, getExtras(notificationType, "ChatNotification", chatNotification))
        var notificationChannel = IxrivikNotificationChannel.CHAT.create(context, notificationManager)
        // While any call is not yet disconnected the SILENT channel is used instead, so a new chat
        // does not sound over a call.
        if (callManager.numberOfNotDisconnected() > 0) {
            notificationChannel = IxrivikNotificationChannel.SILENT.create(context, notificationManager)
        }
        // Incremented and persisted before the title is built; for example the third unread
        // message of a session gives the title "(3) " followed by the creator name.
        val count = notificationPrefs.incrementCount(id, notificationType)
        var title = "($count) " + chatNotification.chatCreatorName
        // When the sender and the addressed party differ, the title gets an arrow and the
        // addressable name, e.g. "(3) creator ➔ addressable".
        if (!chatNotification.isSameSenderAndAddressable) {
            title = title + " " + "\u2794" + " " + chatNotification.chatAddressableName
        }
        val text = chatNotification.message

        // Notification.Builder with a channel id exists only from API 26, so older versions go
        // through NotificationCompat, which ignores the channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notification = createBasicNotificationNew(notificationChannel, R.drawable.ic_chat_white, intent)
            addDetails(notification, title, text, count)
            notificationManager.notify(id.id, notification.build())
        } else {
            val notification = createBasicNotification(notificationChannel, R.drawable.ic_chat_white, intent)
            addDetails(notification, title, text, count)

            notificationManager.notify(id.id, notification.build())
        }

        playSoundChromebook()
    }

    //  This gives a notification for Missed call
    fun showMissedCallNotification(pushedPhoneCallAddressable: PushedPhoneCallAddressable?) {
        // Returns before cancelling anything, so in silent mode the incoming-call notifications
        // stay in place.
        if (isSilentMode) return
        // Clears the running-calls, GSM, SIP and alarm entries first so they do not linger next to
        // the missed-call notice.
        cancelNotificationsFromIncomingCallActivity()
        Log.d(TAG, "showMissedCallNotification")
        val notificationType = NotificationType.MISSED_CALL
        val id = NotificationId.getNotificationId(pushedPhoneCallAddressable, notificationType)
        val intent = getAppLauncherIntent(NotificationActionType.FCM_PUSH_NOTIFICATION, id, getExtras(notificationType))
        var notificationChannel = IxrivikNotificationChannel.PHONE_CALL.create(context, notificationManager)
        if (callManager.numberOfNotDisconnected() > 0) {
            notificationChannel = IxrivikNotificationChannel.SILENT.create(context, notificationManager)
        }
        val count = notificationPrefs.incrementCount(id, notificationType)
        // Built as string prefix, counter, then the addressable name, e.g. prefix + "(2) " + name
        // for the second missed call from one caller.
        val title = getTitle(R.string.missed, count, pushedPhoneCallAddressable)
        val text = getMessage(pushedPhoneCallAddressable)

        FL.d(TAG,"Missed call: " + title + " / " + text)
        FL.d(TAG,"Missed call pushedPhoneCallAddressable: " + pushedPhoneCallAddressable)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notification = createBasicNotificationNew(notificationChannel, R.drawable.ic_phone_missed_white, intent)
            addDetails(notification, title, text, count)
            notificationManager.notify(id.id, notification.build())
        } else {
            val notification = createBasicNotification(notificationChannel, R.drawable.ic_phone_missed_white, intent)
            addDetails(notification, title, text, count)

            notificationManager.notify(id.id, notification.build())
        }

        playSoundChromebook()

        val progressJobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        // Cancels whatever job is scheduled under id 123 in the system JobScheduler.
        progressJobScheduler.cancel(123)
        val ixrivikCalls = callManager.ixrivikCalls
        // Reset the contact state when there are no Ixrivik calls and the phone is idle.
        if (ixrivikCalls != null && ixrivikCalls.size == 0 && telephonyManagerWrapper.isPhoneIdle) {
            ixrivikContactResetTimer.stop()
            ixrivikContactManager.reset()
        }
    }

    //  This gives a notification for Voice mail.
    fun showVoicemailNotification(pushedPhoneCallAddressable: PushedPhoneCallAddressable) {
        if (isSilentMode) return
        cancelNotificationsFromIncomingCallActivity()
        Log.d(TAG, "showVoicemailNotification")
        val notificationType = NotificationType.VOICEMAIL
        val id = NotificationId.getNotificationId(pushedPhoneCallAddressable, notificationType)
        // Besides the type, the voicemail intent carries the remote addressable under the key
        // "addressable" for the launched activity.
        val intent = getAppLauncherIntent(NotificationActionType.FCM_PUSH_NOTIFICATION, id, getExtras(notificationType, "addressable", pushedPhoneCallAddressable.remoteAddressable))
        var notificationChannel = IxrivikNotificationChannel.PHONE_CALL.create(context, notificationManager)
        if (callManager.numberOfNotDisconnected() > 0) {
            notificationChannel = IxrivikNotificationChannel.SILENT.create(context, notificationManager)
        }
        val count = notificationPrefs.incrementCount(id, notificationType)
        val title = getTitle(R.string.voicemail, count,
                pushedPhoneCallAddressable)
        val text = getMessage(pushedPhoneCallAddressable)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notification = createBasicNotificationNew(notificationChannel, R.drawable.ic_voicemail_white, intent)
            addDetails(notification, title, text, count)
            notificationManager.notify(id.id, notification.build())
        } else {
            //create older notification
            val notification = createBasicNotification(notificationChannel, R.drawable.ic_voicemail_white, intent)
            addDetails(notification, title, text, count)

            notificationManager.notify(id.id, notification.build())
        }

        playSoundChromebook()
    }

    /**
     * Unlike the other show methods this ignores silent mode, always uses the NotificationCompat
     * path, and posts under the fixed runningCallsId, so repeated calls replace one notification.
     */
    fun showRunningCallNotification(runningCallService: JobIntentService, callers: List<Caller>) {
        FL.d(TAG, "showRunningCallNotification")
        val id = NotificationId.runningCallsId
        // No extras are added; the overload passes an empty Bundle.
        val intent = getAppLauncherIntent(NotificationActionType.TRANSFER_CALL_NOTIFICATION, id)
        val notification = createBasicNotification(IxrivikNotificationChannel.RUNNING_CALLS.create(context, notificationManager),
                R.drawable.ic_call_merge_white, intent)
        // The service is passed as the context for inflating and filling the custom layout.
        val remoteView = getRunningCallsNotificationView(runningCallService, callers)
        notification.setContent(remoteView)
        notificationManager.notify(id.id, notification.build())
    }

    /**
     * Uses the passed context, not the constructor one, for the manager and intents. Tapping opens
     * IncomingCallActivity, and the hang-up action sends a broadcast with "action" = "hangup" to
     * BroadcastReceiverAction. The entry is ongoing and posted under tag GSM_NOTIFICATION with id
     * 1, which removeGSMNotification cancels.
     */
    fun showGSMCall(context: Context) {
        val notificationManager = context.getSystemService(NotificationManager::class.java)!!
        createNotificationChannelGSMorVideoConf(notificationManager, NotificationActionType.GSM_CHANEL_ID)
        val i = Intent(Intent.ACTION_MAIN, null)
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        i.setClass(context, IncomingCallActivity::class.java)
        // Request code 1 is also used by the alarm notification, but the two intents name
        // different activity classes, so Android keeps them as separate PendingIntents.
        val pending = PendingIntent.getActivity(context, 1, i, 0)
        val builder = createBuilder(context, pending,
                context.getString(R.string.dialler_notification_title),
                context.getString(R.string.dialler_notification_subtitle),
                NotificationActionType.GSM_CHANEL_ID)
        val hangupGSMIntent = Intent(context, BroadcastReceiverAction::class.java)
        hangupGSMIntent.putExtra("action", "hangup")

        // FLAG_UPDATE_CURRENT refreshes the extras of an existing broadcast PendingIntent with the
        // same request code and intent.
        val hangupGSMPendingIntent = PendingIntent.getBroadcast(context,1,
                hangupGSMIntent, PendingIntent.FLAG_UPDATE_CURRENT)

        val hangupAction = Notification.Action.Builder(Icon.createWithResource("",
                R.drawable.hangup_white), context.getString(R.string.sip_hangUp),
                hangupGSMPendingIntent).build()

        builder.addAction(hangupAction)

        notificationManager.notify(NotificationActionType.GSM_NOTIFICATION, 1, builder.build())
    }

    /**
     * Produces an ongoing notification that the user cannot swipe away, with the app logo as small
     * icon; the channel id is applied only on API 26+, where the constructor accepts it.
     */
    private fun createBuilder(context: Context, pending: PendingIntent,
                              title: String, subtitle: String, channelID: String): Notification.Builder {
        val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Notification.Builder(context, channelID)
        } else {
            Notification.Builder(context)
        }
        builder.setOngoing(true)
        builder.setContentIntent(pending)
        builder.setSmallIcon(R.drawable.app_logo_ixrivik_invisible_background)
        builder.setContentTitle(title)
        builder.setContentText(subtitle)
        return builder
    }

    /**
     * Only on API 26+, where channels exist; creating a channel whose id already exists does not
     * add a second channel, so calling this before every post is harmless.
     */
    private fun createNotificationChannelGSMorVideoConf(notificationManager: NotificationManager, channelID: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_LOW
            val notificationChannel = NotificationChannel(channelID, "Ixrivik", importance)
            notificationChannel.enableLights(true)
            notificationManager.createNotificationChannel(notificationChannel)
        }
    }

    /**
     * Creates the low-importance ALARM_CHANEL channel on API 26+, then posts an ongoing
     * notification with the alarm's title and message that opens InitializationActivity when
     * tapped.
     */
    fun showAlarmNotification(alarmMessage: AlarmMessage, context: Context) {
        val notificationManager = context.getSystemService(NotificationManager::class.java)!!
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_LOW
            val mChannel = NotificationChannel(NotificationActionType.ALARM_CHANEL, "Ixrivik", importance)
            mChannel.enableLights(true)
            notificationManager.createNotificationChannel(mChannel)
        }
        val i = Intent(Intent.ACTION_MAIN, null)
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        i.setClass(context, InitializationActivity::class.java)
        val next = PendingIntent.getActivity(context, 1, i, 0)
        val notification: Notification.Builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Notification.Builder(context, NotificationActionType.ALARM_CHANEL)
        } else {
            Notification.Builder(context)
        }
        notification.setOngoing(true)
        notification.setContentIntent(next)
        notification.setSmallIcon(R.drawable.app_logo_ixrivik_invisible_background)
        notification.setContentTitle(alarmMessage.title)
        notification.setContentText(alarmMessage.message)
        // Tag ALARM_NOTIFICATION with id 3 matches removeAlarmNotification, which is also called
        // from cancelNotificationsFromIncomingCallActivity.
        notificationManager.notify(NotificationActionType.ALARM_NOTIFICATION, 3, notification.build())

        playSoundChromebook()
    }

    /**
     * Inflates the running-call layout and fills two caller slots from callers[0] and callers[1]
     * only when the list size reaches the monitor's minimum for call-through; below that the
     * layout is returned unfilled.
     */
    private fun getRunningCallsNotificationView(context: Context, callers: List<Caller>): RemoteViews {
        val remoteViews = RemoteViews(context.packageName, R.layout.running_call_notification)
        remoteViews.apply(context, null)
        if (callers.size >= runningCallsMonitor.minimumRunningcallsForCallthrough) {
            runningCallViewUtil.setDataInRemoteViewForSingleCaller(context, callers[0], remoteViews, R.id.runningCallNameView1, R.id.ivRunningCallAvatarView1)
            runningCallViewUtil.setDataInRemoteViewForSingleCaller(context, callers[1], remoteViews, R.id.runningCallNameView2, R.id.ivRunningCallAvatarView2)
        }
        return remoteViews
    }

    /**
     * Auto-cancel makes a tap dismiss the notification as well as firing the PendingIntent; the
     * channel id given to NotificationCompat only takes effect on API 26+.
     */
    private fun createBasicNotification(channelId: String, iconResId: Int,
                                        onNotificationClickIntent: PendingIntent): NotificationCompat.Builder {

        FL.d("Ixrivik", "createBasicNotification")
        val notification = NotificationCompat.Builder(context, channelId)


        notification.setSmallIcon(iconResId)
        notification.setContentIntent(onNotificationClickIntent)
        notification.setAutoCancel(true)
        return notification
    }

    /**
     * The Notification.Builder(context, channelId) constructor requires API 26, so this is only
     * called inside the O version checks.
     */
    private fun createBasicNotificationNew(channelId: String, iconResId: Int,
                                           onNotificationClickIntent: PendingIntent): Notification.Builder {

        FL.d("Ixrivik", "createBasicNotification")
        val notificationBuilder = Notification.Builder(context, channelId)
                .setSmallIcon(iconResId)
                .setContentIntent(onNotificationClickIntent)
                .setAutoCancel(true)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationBuilder.setChannelId(channelId)
        }
        return notificationBuilder
    }

    /**
     * A null addressable still yields a title with the prefix and count, since the name is read
     * with a safe call.
     */
    private fun getTitle(titlePrefixStringRes: Int, count: Int, pushedPhoneCallAddressable: PushedPhoneCallAddressable?): String {
        val prefix = context.getString(titlePrefixStringRes)
        return "$prefix($count) " + pushedPhoneCallAddressable?.name
    }

    /**
     * The readable phone number is used only for a non-null, non-anonymous caller whose known
     * number is non-empty; every other case returns the empty text.
     */
    private fun getMessage(pushedPhoneCallAddressable: PushedPhoneCallAddressable?): String {
        if (pushedPhoneCallAddressable != null && !pushedPhoneCallAddressable.isAnonymous
                && pushedPhoneCallAddressable.numberNotUnknown.isNotEmpty()) {
            return pushedPhoneCallAddressable.readablePhoneNumber
        } else {
            return "" // empty String means there is no message text to show.
        }
    }

    /**
     * setNumber passes the counter to the system, which launchers may show as a badge count.
     */
    private fun addDetails(notification: NotificationCompat.Builder, title: String, message: String, count: Int) {
        notification.setContentTitle(title)
        notification.setContentText(message)
        notification.setNumber(count)
    }

    /**
     * Same as the NotificationCompat overload, for the platform builder used on API 26+.
     */
    private fun addDetails(notification: Notification.Builder, title: String, message: String, count: Int) {
        notification.setContentTitle(title)
        notification.setContentText(message)
        notification.setNumber(count)
    }

    private fun getAppLauncherIntent(action: String, notificationId: NotificationId): PendingIntent {
        return getAppLauncherIntent(action, notificationId, Bundle())
    }

    /**
     * Wraps the app's own launch intent, marked with the given action and extras. The notification
     * id is used as the request code so each notification gets its own PendingIntent.
     * FLAG_UPDATE_CURRENT swaps in new extras when one already exists, because PendingIntent
     * matching ignores extras.
     */
    private fun getAppLauncherIntent(action: String, notificationId: NotificationId, extras: Bundle): PendingIntent {
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
        intent!!.setAction(action)
        intent.putExtras(extras)

        return PendingIntent.getActivity(context,
                notificationId.id,
                            intent,
                PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    /**
     * Holds only the NotificationType, under the notifType key.
     */
    private fun getExtras(notificationType: NotificationType): Bundle {
        val bundle = Bundle()
        bundle.putSerializable(notifType, notificationType)
        return bundle
    }

    /**
     * Adds one Serializable payload under the given key next to the type entry.
     */
    private fun getExtras(type: NotificationType, key: String, value: Serializable): Bundle {
        val bundle = getExtras(type)
        bundle.putSerializable(key, value)
        return bundle
    }

    /**
     * Clears the counter and cancels the notification for this session, then also clears the
     * default CHAT notification and its counter.
     */
    fun removeChatNotification(chatSession: XCCChatSession) {
        val oid = chatSession.oid
        val id = NotificationId.getNotificationId(oid, NotificationType.CHAT)
        notificationPrefs.clearCount(id, NotificationType.CHAT)
        removeNotification(id)
        removeDefaultNotifications(NotificationType.CHAT)
    }

    /**
     * Same order as for chat: counter first, then the caller's notification, then the default
     * MISSED_CALL entry.
     */
    fun removeMissedCallNotifications(caller: AddressableReference) {
        val id = NotificationId.getNotificationId(caller, NotificationType.MISSED_CALL)
        notificationPrefs.clearCount(id, NotificationType.MISSED_CALL)
        removeNotification(id)
        removeDefaultNotifications(NotificationType.MISSED_CALL)
    }

    fun removeVoicemailNotifications(caller: AddressableReference) {
        val id = NotificationId.getNotificationId(caller, NotificationType.VOICEMAIL)
        notificationPrefs.clearCount(id, NotificationType.VOICEMAIL)
        removeNotification(id)
        removeDefaultNotifications(NotificationType.VOICEMAIL)
    }

    /**
     * Each type has one default id apart from the per-object ids; its counter is reset and its
     * notification cancelled.
     */
    private fun removeDefaultNotifications(notificationType: NotificationType) {
        val id: NotificationId = NotificationId.getDefaultNotificationId(notificationType)
        notificationPrefs.clearCount(id, notificationType) //re-set counter

        removeNotification(id)
    }

    /**
     * No counter is kept for running calls, so only the notification is cancelled.
     */
    fun removeRunningCallsNotification() {
        val id = NotificationId.runningCallsId
        removeNotification(id)
    }

    /**
     * Must use the same tag and id (1) as the notify call in showGSMCall, since a tagged
     * notification is not cancelled by id alone.
     */
    private fun removeGSMNotification() {
        notificationManager.cancel(NotificationActionType.GSM_NOTIFICATION, 1)
    }

    /**
     * Cancels tag SIP_NOTIFICATION with id 2; no notify with this pair appears among the methods
     * here.
     */
    fun removeSIPNotification() {
        notificationManager.cancel(NotificationActionType.SIP_NOTIFICATION, 2)
    }

    fun removeAlarmNotification() {
        notificationManager.cancel(NotificationActionType.ALARM_NOTIFICATION, 3)
    }

    private fun removeNotification(notificationId: NotificationId) {
        notificationManager.cancel(notificationId.id)
    }

    /**
     * Cancels every notification of this app and then clears the stored counters, so the next
     * notification of each type does not carry on from the old count.
     */
    fun removeAllNotifications() {
        notificationManager.cancelAll()
        clearAllNotificationCounts()
    }

    /**
     * Clears the running-calls entry, the untagged id 1001, and the tagged GSM, SIP and alarm
     * entries; the missed-call and voicemail paths call it before posting.
     */
    fun cancelNotificationsFromIncomingCallActivity() {
        Log.i(TAG, "onShowIncomingCallUi Ixrivik Nr cancelNotificationsFromIncomingCallActivity called")

        notificationManager.cancel(NotificationId.runningCallsId.id)

        notificationManager.cancel(1001) // GSM
        removeGSMNotification()
        removeSIPNotification()
        removeAlarmNotification()
    }

    /**
     * Clears every stored counter of the three counted types, leaving the posted notifications in
     * place.
     */
    fun clearAllNotificationCounts() {
        notificationPrefs.clearAllCount(NotificationType.CHAT)
        notificationPrefs.clearAllCount(NotificationType.MISSED_CALL)
        notificationPrefs.clearAllCount(NotificationType.VOICEMAIL)
    }

}
