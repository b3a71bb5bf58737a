/*
 * Maps user and presence statuses to drawable resources and localized labels for display.
 * UserStatus and PresenceStatus each have their own icon mapping and text mapping. The
 * PresenceStatus mappings treat ONLINE like AVAILABLE and OFFLINE like UNAVAILABLE, and its icon
 * mapping can switch to a square drawable set. A null status maps to the login-status icon or the
 * unknown label.
 */
package com.ixrivik.android.util.display

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.ixrivik.android.R
import com.ixrivik.restclient.model.PresenceStatus
import com.ixrivik.restclient.model.UserStatus

class StatusUtils (private val context: Context){

    /**
     * Loaded from resources once, when the object is built, so the labels follow the Context's
     * configuration at that moment.
     */
    val userStatusTextOptions = context.resources.getStringArray(R.array.user_status_options)
    /**
     * The seven selectable statuses in a fixed order; NO_STATUS is not among them.
     */
    val userStatusOptions = arrayOf(
        UserStatus.AUTOMATIC,
        UserStatus.AVAILABLE,
        UserStatus.UNAVAILABLE,
        UserStatus.DONT_DISTURB,
        UserStatus.AT_APPOINTMENT,
        UserStatus.SHORT_OUT_OF_OFFICE,
        UserStatus.LONG_OUT_OF_OFFICE
    )

    fun setStatusIconImageView(statusIconView: ImageView, status: UserStatus?, isBusy: Boolean) {
        // A null status is treated as AUTOMATIC, so it gets the login-status icon but the view
        // ends up hidden.
        val currentStatus = status ?: UserStatus.AUTOMATIC
        statusIconView.setImageResource(getImageSrc(currentStatus, isBusy))
        // Only explicit statuses are shown. AUTOMATIC and NO_STATUS set the view to GONE, so it
        // takes no layout space.
        statusIconView.visibility =
            if (currentStatus != UserStatus.NO_STATUS && currentStatus != UserStatus.AUTOMATIC) View.VISIBLE else View.GONE
    }

    /**
     * Unlike setStatusIconImageView, this overload only sets the image and leaves visibility as it
     * was.
     */
    fun setStatusIconImageViewForMeAndDevice(statusIconView: ImageView, status: UserStatus?, isBusy: Boolean = false) {
        statusIconView.setImageResource(getImageSrc(status, isBusy))
    }

    /**
     * This overload always passes isBusy as false, so AVAILABLE and ONLINE never get the
     * phone-call icon here.
     */
    fun setStatusIconImageViewForMeAndDevice(statusIconView: ImageView, status: PresenceStatus?, square: Boolean = false) {
        statusIconView.setImageResource(getImageSrc(status, false, square))
    }

    private fun getImageSrc(status: UserStatus?, isBusy: Boolean): Int {
        if (status == null) {
            return R.drawable.ic_diag_login_status
        } else {
            return when (status) {
                // isBusy matters only for AVAILABLE, where it picks the phone-call variant.
                UserStatus.AVAILABLE -> if (isBusy) R.drawable.ic_diag_phone_available else R.drawable.ic_diag_available
                UserStatus.UNAVAILABLE -> R.drawable.ic_diag_not_available
                UserStatus.DONT_DISTURB -> R.drawable.ic_diag_dnd
                UserStatus.AT_APPOINTMENT -> R.drawable.ic_diag_appointment
                UserStatus.SHORT_OUT_OF_OFFICE -> R.drawable.ic_diag_short_out_of_office
                UserStatus.LONG_OUT_OF_OFFICE -> R.drawable.ic_diag_long_out_of_office
                UserStatus.AUTOMATIC -> R.drawable.ic_diag_login_status
                UserStatus.NO_STATUS -> R.drawable.ic_dial_unknown_status
            }
        }
    }

    /**
     * With square set to true, the square drawable set is used instead of the diagonal one; for
     * example, DONT_DISTURB gives ic_square_dnd. A null status ignores square and always returns
     * the diagonal login-status icon.
     */
    private fun getImageSrc(status: PresenceStatus?, isBusy: Boolean, square: Boolean = false) = if (status == null) {
        R.drawable.ic_diag_login_status
    } else {
        when (status) {
            PresenceStatus.AVAILABLE,
            PresenceStatus.ONLINE -> {
                if (square) {
                    if (isBusy) R.drawable.ic_square_phone_available else R.drawable.ic_square_available
                } else {
                    if (isBusy) R.drawable.ic_diag_phone_available else R.drawable.ic_diag_available
                }
            }
            PresenceStatus.UNAVAILABLE,
            PresenceStatus.OFFLINE -> if (square) R.drawable.ic_square_not_available else R.drawable.ic_diag_not_available
            PresenceStatus.DONT_DISTURB -> if (square) R.drawable.ic_square_dnd else R.drawable.ic_diag_dnd
            PresenceStatus.AT_APPOINTMENT -> if (square) R.drawable.ic_square_appointment else R.drawable.ic_diag_appointment
            PresenceStatus.SHORT_OUT_OF_OFFICE -> if (square) R.drawable.ic_square_short_out_of_office else R.drawable.ic_diag_short_out_of_office
            PresenceStatus.LONG_OUT_OF_OFFICE -> if (square) R.drawable.ic_square_long_out_of_office else R.drawable.ic_diag_long_out_of_office
            PresenceStatus.NO_STATUS -> if (square) R.drawable.ic_square_unknown_status else R.drawable.ic_dial_unknown_status
        }
    }

    /**
     * AUTOMATIC has no label of its own and reads as unknown, the same as null and NO_STATUS.
     */
    fun getUserStatusString(status: UserStatus?, isBusy: Boolean): String {
        if (status == null) {
            return context.getString(R.string.unknown)
        } else {
            return when (status) {
                UserStatus.AVAILABLE -> context.getString(if (isBusy) R.string.status_phone_call_available else R.string.status_available)
                UserStatus.UNAVAILABLE -> context.getString(R.string.status_unavailable)
                UserStatus.DONT_DISTURB -> context.getString(R.string.status_do_not_disturb)
                UserStatus.AT_APPOINTMENT -> context.getString(R.string.status_at_appointment)
                UserStatus.SHORT_OUT_OF_OFFICE -> context.getString(R.string.status_short_out_of_office)
                UserStatus.LONG_OUT_OF_OFFICE -> context.getString(R.string.status_long_out_of_office)
                UserStatus.AUTOMATIC,
                UserStatus.NO_STATUS -> context.getString(R.string.unknown)
            }
        }
    }

    /**
     * Follows getUserStatusString, but groups ONLINE with AVAILABLE and OFFLINE with UNAVAILABLE.
     * isBusy changes only the available label.
     */
    fun getPresenceStatusString(status: PresenceStatus?, isBusy: Boolean): String {
        if (status == null) {
            return context.getString(R.string.unknown)
        } else {
            return when (status) {
                PresenceStatus.AVAILABLE,
                PresenceStatus.ONLINE -> context.getString(if (isBusy) R.string.status_phone_call_available else R.string.status_available)
                PresenceStatus.UNAVAILABLE,
                PresenceStatus.OFFLINE -> context.getString(R.string.status_unavailable)
                PresenceStatus.DONT_DISTURB -> context.getString(R.string.status_do_not_disturb)
                PresenceStatus.AT_APPOINTMENT -> context.getString(R.string.status_at_appointment)
                PresenceStatus.SHORT_OUT_OF_OFFICE -> context.getString(R.string.status_short_out_of_office)
                PresenceStatus.LONG_OUT_OF_OFFICE -> context.getString(R.string.status_long_out_of_office)
                PresenceStatus.NO_STATUS -> context.getString(R.string.unknown)
            }
        }
    }
}
