/*
 * Keeps per-notification counters, grouped by `NotificationType`. Each type's counters are one
 * string set stored under the type's `toString()`, with each entry encoded as "id|count".
 * `incrementCount` reads and bumps a count, then hands it to `saveCount`, which rewrites that id's
 * entry in a copied set. `clearCount` stores a zero entry, and `clearAllCount` empties the type's
 * whole set.
 */
package com.ixrivik.android.preferences

import android.content.Context
import com.bosphere.filelogger.FL
import com.ixrivik.android.model.notification.NotificationId
import com.ixrivik.android.util.IxrivikNotifications
import java.util.regex.Pattern

class NotificationPrefs(context: Context) : BasePrefs(context) {

    private val TAG = "NotificationPrefs"
    private val SPLIT_CHARACTER = "|"
    /**
     * `|` means alternation in a regex, so the separator must be quoted; an unquoted split would
     * break the entry between characters.
     */
    private val SPLIT_REGEX: String = Pattern.quote(SPLIT_CHARACTER)

    /**
     * Increments the current counter for the provided notification category.
     */
    fun incrementCount(notificationId: NotificationId, notificationType: IxrivikNotifications.NotificationType): Int {
        // Example: if the set holds "7|2" for id 7, count becomes 2, is incremented to 3 and saved
        // as "7|3", and 3 is returned. An id with no entry yields 1.
        var count = 0
        val encodedCounters = prefs.getStringSet(getKey(notificationType), HashSet()) as MutableSet<String>
        try {
            val iterator = encodedCounters.iterator()
            while (iterator.hasNext()) {
                val current = iterator.next()
                val value = current.split(SPLIT_REGEX.toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                if (value[0].toInt() == notificationId.id) {
                    count = value[1].toInt()
                    iterator.remove()
                }
            }
        } catch (e: Exception) {
            // When an entry fails to parse, the count keeps whatever value was found before the
            // failure, and that value is still incremented and saved below.
            FL.e(TAG, "incrementCount()::Failed: ${e.message}")
        }

        saveCount(notificationId, ++count, notificationType)

        return count
    }

    private fun saveCount(notificationId: NotificationId, count: Int, notificationType: IxrivikNotifications.NotificationType) {
        try {
            val encodedCounters = prefs.getStringSet(getKey(notificationType), HashSet())
            // Work on a copy, the set returned by SharedPreferences must not be modified
            val editedSet = HashSet(encodedCounters as MutableSet<String>)
            // For id 7 and count 3 this builds "7|3".
            val newEncodedCounter = notificationId.id.toString() + SPLIT_CHARACTER + count

            // Iterate through list of encoded counters
            val iterator = editedSet.iterator()
            while (iterator.hasNext()) {
                val current = iterator.next()
                val value = current.split(SPLIT_REGEX.toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                // Removes every entry for this id, so after the add below exactly one entry per id
                // remains.
                if (value[0].toInt() == notificationId.id) {
                    iterator.remove()
                }
            }
            editedSet.add(newEncodedCounter)

            // Save the new encoded counters set
            with(prefs.edit()) {
                putStringSet(getKey(notificationType), editedSet)
                apply()
            }
        } catch (e: Exception) {
            FL.e(TAG, "saveCount()::Failed: ${e.message}")
        }
    }

    /**
     * Resets the counter of a single notification.
     */
    fun clearCount(notificationId: NotificationId, notificationType: IxrivikNotifications.NotificationType) {
        // This keeps an "id|0" entry rather than removing it, so the next `incrementCount` returns
        // 1.
        saveCount(notificationId, 0, notificationType)
    }

    /**
     * Clears all counters for a notification category.
     */
    fun clearAllCount(notificationType: IxrivikNotifications.NotificationType) {
        with(prefs.edit()) {
            putStringSet(getKey(notificationType), setOf())
            apply()
        }
    }

    private fun getKey(notificationType: IxrivikNotifications.NotificationType): String {
        // The storage key depends on the type's `toString()`, so changing that text would leave
        // counters saved under the old key unread.
        return notificationType.toString()
    }
}
