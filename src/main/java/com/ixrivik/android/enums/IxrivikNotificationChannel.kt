/*
 * Defines four notification channel kinds, each with its own display strings and vibration, badge
 * and light settings, and registers a kind with the system on demand. create() reads the localized
 * name and description through the injected Res and picks the importance for the constant. It
 * applies a fixed short, pause, short vibration pattern and returns the channel id to post to.
 * Below Android O it registers nothing and returns "default" instead. The id is built from the
 * enum name, so renaming a constant gives the system a different channel.
 */
package com.ixrivik.android.enums

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.bosphere.filelogger.FL
import com.ixrivik.android.R
import com.ixrivik.android.util.Flags
import com.ixrivik.android.util.Res
import com.ixrivik.android.util.media.VibrationController
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

enum class IxrivikNotificationChannel(private val nameResId: Int,
                                     private val descriptionResId: Int,
                                     private val shouldVibrate: Boolean = true,
                                     private val showBadge: Boolean = true,
                                     private val showEnableLight: Boolean = true) : KoinComponent {

    CHAT(
        nameResId = R.string.notification_channel_name_chat,
        descriptionResId = R.string.notification_channel_description_chat),
    PHONE_CALL(
        nameResId = R.string.notification_channel_name_phone_call,
        descriptionResId = R.string.notification_channel_description_phone_call),
    RUNNING_CALLS(
        nameResId = R.string.running_call_dialog,
        descriptionResId = R.string.notification_channel_description_running_calls,
        shouldVibrate = false,
        showBadge = false,
        showEnableLight = false),
    SILENT(
        nameResId = R.string.notification_channel_name_silent,
        descriptionResId = R.string.notification_channel_description_silent,
        shouldVibrate = false,
        showBadge = false,
        showEnableLight = false);

    private val channelIdPrefix = "NOTIFICATIONS."
    private val notificationVibrationPattern = arrayOf(
        VibrationController.VibrationDuration.SHORT,
        VibrationController.VibrationDuration.SHORT_PAUSE,
        VibrationController.VibrationDuration.SHORT)

    /**
     * Koin's inject() resolves lazily, so Res is first looked up when a name or description is
     * read, and Koin must be started before create() runs.
     */
    val res: Res by inject()

    /**
     * For example, CHAT gives "NOTIFICATIONS.CHAT".
     */
    val id
        get() = channelIdPrefix + name

    private val nameChannel
        get() = res.getString(nameResId)

    val description
        get() = res.getString(descriptionResId)

    /**
     * CHAT and PHONE_CALL go to high importance only when Flags.isChromeBook is set. SILENT falls
     * to the default branch, so it is not low like RUNNING_CALLS.
     */
    val importance
        get() = when (this) {
            CHAT -> if (Flags.isChromeBook) NotificationManager.IMPORTANCE_HIGH else NotificationManager.IMPORTANCE_DEFAULT
            PHONE_CALL -> if (Flags.isChromeBook) NotificationManager.IMPORTANCE_HIGH else NotificationManager.IMPORTANCE_DEFAULT
            RUNNING_CALLS -> NotificationManager.IMPORTANCE_LOW
            else -> NotificationManager.IMPORTANCE_DEFAULT
        }

    fun shouldVibrate(): Boolean = shouldVibrate

    private fun showBadge(): Boolean = showBadge

    private fun shouldEnableLight(): Boolean = showEnableLight

    fun create(context: Context, notificationManager: NotificationManager): String {
        var channelId = id
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            FL.d("Ixrivik", "Ixrivik Notif Channel create notif channel")
            val channel = NotificationChannel(id, nameChannel, importance)
            channel.description = description
            channel.enableLights(shouldEnableLight())
            channel.lightColor = context.getColor(R.color.ixrivikGrey)
            channel.enableVibration(shouldVibrate())
            // The pattern is set even when vibration is disabled for the channel.
            channel.vibrationPattern = VibrationController.getPattern(*notificationVibrationPattern)
            channel.setShowBadge(showBadge())
            // SILENT is recognised by its name resource, and only that channel has its sound
            // cleared.
            if (nameResId==R.string.notification_channel_name_silent){
                channel.setSound(null,null)
            }
            // Android keeps a channel's user-visible behaviour once it exists under an id, so
            // later changes to these settings do not reach channels that were already created.
            notificationManager.createNotificationChannel(channel)
        } else {
            FL.d("Ixrivik", "Ixrivik Notif Channel create notif channel: Default")
            // Devices below O have no channels, so callers get a fixed id.
            channelId = "default"
        }
        return channelId
    }
}
