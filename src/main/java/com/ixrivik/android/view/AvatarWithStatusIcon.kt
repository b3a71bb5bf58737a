/*
 * Shows an avatar image with a presence status icon overlaid, both held in an inflated binding.
 * Image loading goes to the injected AvatarManager and icon rendering goes to the injected
 * StatusUtils, so this view only routes calls. Callers set the avatar and the status
 * independently, in any order.
 */
package com.ixrivik.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.ixrivik.android.R
import com.ixrivik.android.databinding.AvatarWithStatusIconMediumBinding
import com.ixrivik.android.util.display.StatusUtils
import com.ixrivik.android.util.media.image.AvatarManager
import com.ixrivik.android.util.media.image.AvatarSource
import com.ixrivik.restclient.model.AddressableReference
import com.ixrivik.restclient.model.UserStatus
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * This is a customized view showing an avatar with a status icon.
 */
class AvatarWithStatusIcon @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RelativeLayout(context, attrs, defStyleAttr), KoinComponent {

    /**
     * This field will be calculated only once, on a very first call
     */
    val avatarManager: AvatarManager by inject()
    private val statusUtils: StatusUtils by inject()
    /**
     * Inflating with attachToParent true adds the layout's children directly to this
     * RelativeLayout at construction, so both image views exist before any setter runs.
     */
    private val binding: AvatarWithStatusIconMediumBinding =
        AvatarWithStatusIconMediumBinding.inflate(LayoutInflater.from(context), this, true)

    fun setAvatar(avatarSource: AvatarSource?) {
        avatarManager.setAvatar(avatarSource, binding.avatarViewIcon)
    }

    /**
     * Converts the reference with AvatarSource.from and then uses the same loading path as the
     * AvatarSource overload.
     */
    fun setAvatar(addressableReference: AddressableReference?) {
        avatarManager.setAvatar(AvatarSource.from(addressableReference), binding.avatarViewIcon)
    }

    fun setImageResource(resId: Int) {
        binding.avatarViewIcon.setImageResource(resId)
    }

    /**
     * set Status icon
     */
    fun setStatus(addressableReference: AddressableReference) {
        // Unpacks the reference's presence info into a status and a busy flag, so both overloads
        // draw the icon the same way.
        setStatus(
            addressableReference.presenceInfo.status.toUserStatus(),
            addressableReference.presenceInfo.isBusy
        )
    }

    fun setStatus(status: UserStatus, busy: Boolean) {
        statusUtils.setStatusIconImageView(binding.avatarViewStatusIcon, status, busy)
    }

    fun removeRoundnessAvatar(dimen: Int) {
        // avatarType is set on the AvatarManager class, not on this instance, so the CALL_SCREEN
        // type applies to every avatar loaded afterwards.
        AvatarManager.avatarType = AvatarManager.AvatarType.CALL_SCREEN
        binding.avatarViewIcon.setBackgroundColor(resources.getColor(R.color.transparent, context.theme))
        val params = binding.avatarViewIcon.layoutParams
        // dimen is a dimension resource id, not pixels; getDimension resolves it to pixels and the
        // fraction is truncated, so 40.8px becomes 40.
        params.width = resources.getDimension(dimen).toInt()
        params.height = resources.getDimension(dimen).toInt()
        binding.avatarViewIcon.layoutParams = params
    }
}
