/*
 * Wraps the integer id used for an app notification, so notifications tied to the same oid share
 * one id. The companion functions take the id from an oid string when it parses as an Int.
 * Otherwise they fall back to one fixed id per notification type, so every such notification of
 * that type shares a single id. Equality and hashing depend on the id alone.
 */
package com.ixrivik.android.model.notification

import com.bosphere.filelogger.FL
import com.ixrivik.android.model.PushedPhoneCallAddressable
import com.ixrivik.android.util.IxrivikNotifications
import com.ixrivik.android.util.logging.ExceptionHandler
import com.ixrivik.android.util.logging.Log
import com.ixrivik.restclient.model.AddressableReference
import java.io.Serializable

class NotificationId : Serializable {
    val id: Int

    constructor(id: Int) {
        this.id = id
    }

    /**
     * Uses the fixed default for the type, the same value getDefaultNotificationId yields.
     */
    constructor(notificationType: IxrivikNotifications.NotificationType) {
        id = getDefaultId(notificationType)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        val that = other as NotificationId?

        return id == that!!.id
    }

    /**
     * The id itself serves as the hash, consistent with equals comparing only the id.
     */
    override fun hashCode(): Int {
        return id
    }

    override fun toString(): String {
        return "NotificationId[$id]"
    }

    companion object {
        private val TAG = Log.getTag(NotificationId::class.java, Log.Cat.NOTIFICATION)

        /**
         * Builds a new instance on each read; these instances still compare equal because equality
         * uses only the id.
         */
        val runningCallsId: NotificationId
            get() = NotificationId(IxrivikNotifications.NotificationType.RUNNING_CALLS)

        /**
         * Parses the oid as a decimal Int. "12345" gives id 12345, while "abc" or a number beyond
         * Int range throws NumberFormatException, which is logged and reported before the type's
         * default id is returned.
         */
        fun getNotificationId(oid: String, notificationType: IxrivikNotifications.NotificationType): NotificationId {
            return try {
                NotificationId(oid.toInt())
            } catch (e: NumberFormatException) {
                ExceptionHandler(TAG).logAndReport(e)
                getDefaultNotificationId(notificationType)
            }

        }

        fun getNotificationId(pushedPhoneCallAddressable: PushedPhoneCallAddressable?, notificationType: IxrivikNotifications.NotificationType): NotificationId {
            return try {
                // anonymous callers and the "-1" placeholder oid share the default id
                if (pushedPhoneCallAddressable == null || pushedPhoneCallAddressable.isAnonymous || pushedPhoneCallAddressable.oid.contentEquals("-1"))
                    return getDefaultNotificationId(notificationType)

                getNotificationId(pushedPhoneCallAddressable.oid, notificationType)
            } catch (e: Exception) {
                FL.e(TAG, "Error trying to get notificationID : " + e.message)
                getDefaultNotificationId(notificationType)
            }

        }

        fun getNotificationId(addressableReference: AddressableReference, notificationType: IxrivikNotifications.NotificationType): NotificationId {
            // Incomplete addressables skip oid parsing entirely and share the type's default id.
            return if (addressableReference.isIncompleteAddressable)
                getDefaultNotificationId(notificationType)
            else
                getNotificationId(addressableReference.oid, notificationType)

        }

        fun getDefaultNotificationId(notificationType: IxrivikNotifications.NotificationType): NotificationId {
            return NotificationId(getDefaultId(notificationType))
        }

        private fun getDefaultId(notificationType: IxrivikNotifications.NotificationType): Int {
            // Each notification type maps to its own fixed constant, so the defaults of different
            // types never collide with one another.
            return when (notificationType) {
                IxrivikNotifications.NotificationType.CHAT -> 9472400
                IxrivikNotifications.NotificationType.MISSED_CALL -> 9472401
                IxrivikNotifications.NotificationType.VOICEMAIL -> 9472402
                IxrivikNotifications.NotificationType.RUNNING_CALLS -> 9472403
            }
        }
    }

}
