/*
 * Displays one UserStatus as a text label with an optional square icon. The binding is inflated
 * into the holder itself at construction, and loadData maps each status to a string and a
 * drawable, then either shows the icon or hides it and recolors the text. The hasIcon flag, fixed
 * per instance, chooses between the two layouts.
 */
package com.ixrivik.android.view.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import com.ixrivik.android.R
import com.ixrivik.android.databinding.SpinnerUserStatusViewBinding
import com.ixrivik.restclient.model.UserStatus

/**
 * @property hasIcon true if there should be an icon shown in the viewholder
 */
open class VHUserStatus(
    private val activityContext: Context,
    private val hasIcon: Boolean = true
) : BaseViewHolder<UserStatus>(activityContext) {

    /**
     * attachToRoot is true, so the layout becomes a child of this holder when the holder is built,
     * before any loadData call.
     */
    private val binding =
        SpinnerUserStatusViewBinding.inflate(LayoutInflater.from(activityContext), this, true)

    override fun loadData(userStatus: UserStatus) {
        val text: String
        val imageResId: Int
        // Every branch assigns both vals, so the compiler can check that text and imageResId are
        // set exactly once before use.
        when (userStatus) {
            UserStatus.AUTOMATIC -> {
                text = activityContext.getString(R.string.status_automatic)
                imageResId = R.drawable.ic_square_login_status
            }
            UserStatus.AT_APPOINTMENT -> {
                text = activityContext.getString(R.string.status_at_appointment)
                imageResId = R.drawable.ic_square_appointment
            }
            UserStatus.AVAILABLE -> {
                text = activityContext.getString(R.string.status_available)
                imageResId = R.drawable.ic_square_available
            }
            UserStatus.DONT_DISTURB -> {
                text = activityContext.getString(R.string.status_do_not_disturb)
                imageResId = R.drawable.ic_square_dnd

            }
            UserStatus.LONG_OUT_OF_OFFICE -> {
                text = activityContext.getString(R.string.status_long_out_of_office)
                imageResId = R.drawable.ic_square_long_out_of_office
            }
            UserStatus.SHORT_OUT_OF_OFFICE -> {
                text = activityContext.getString(R.string.status_short_out_of_office)
                imageResId = R.drawable.ic_square_short_out_of_office
            }
            UserStatus.UNAVAILABLE -> {
                text = activityContext.getString(R.string.status_unavailable)
                imageResId = R.drawable.ic_square_not_available
            }
            else -> {
                // A status with no branch of its own gets an empty label and resource id 0.
                text = ""
                imageResId = 0
            }
        }

        // The text color is set only in the branch without an icon, so a holder with an icon keeps
        // the color from its layout.
        if (hasIcon) {
            binding.ivUserStatusIcon.visibility = View.VISIBLE
            binding.ivUserStatusIcon.setImageResource(imageResId)
        } else {
            binding.tvUserStatusName.setTextColor(activityContext.getColor(R.color.text_highlight_blue))
            // GONE takes the icon out of the layout, so it reserves no space, unlike INVISIBLE.
            binding.ivUserStatusIcon.visibility = View.GONE
        }
        binding.tvUserStatusName.text = text
    }
}
