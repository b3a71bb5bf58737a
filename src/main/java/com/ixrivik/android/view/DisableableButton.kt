/*
 * Shows an icon that switches between an enabled and a disabled drawable, with a matching content
 * description and alpha, and ties a click to an IAddressableFunction. Icons and descriptions are
 * read once from styled attributes in the constructor. initButton must be called after inflation.
 * It hides the view when the function is not available under CapabilityPrefs; otherwise it sets
 * the disabled state from the addressable and installs a click listener. Subclasses supply
 * buttonImageView and the enabled-click action, while the disabled state lives in a private flag
 * that isEnabled reports.
 */
package com.ixrivik.android.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import com.ixrivik.android.R
import com.ixrivik.android.interfaces.IAddressableFunction
import com.ixrivik.android.preferences.CapabilityPrefs
import com.ixrivik.restclient.model.Addressable

/**
 * This class is only a clickable imageview which can be associated to an instance of
 * [IAddressableFunction].
 */
abstract class DisableableButton<AF : IAddressableFunction> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val iconSrcEnabled: Drawable?
    private val iconSrcContentDescriptionEnabled: String?

    private val iconSrcDisabled: Drawable?
    private val iconSrcContentDescriptionDisabled: String?
    private val enabledIconAlpha = 1f
    private val disabledIconAlpha = 0.5f

    /**
     * Backs isEnabled. It is set only through setDisabled(Boolean), which leaves the View's own
     * enabled flag untouched.
     */
    private var disabled = false

    init {
        // Indices into R.styleable.DisableableButton
        context.obtainStyledAttributes(attrs, R.styleable.DisableableButton, 0, 0).apply {
            // The typed array is recycled in finally, so it is released even if reading a resource
            // throws. Drawables and strings stay null when their attribute is absent.
            try {
                iconSrcEnabled = getDrawable(3)
                iconSrcContentDescriptionEnabled = getString(1)
                iconSrcDisabled = getDrawable(2)
                iconSrcContentDescriptionDisabled = getString(0)
            } finally {
                recycle()
            }
        }
    }

    /**
     * This is the view representing this button.
     */
    abstract val buttonImageView: ImageView

    /**
     * Gets invoked when a click is performed on this button.
     */
    protected abstract fun onButtonClick(
        addressableFunction: AF,
        addressable: Addressable,
        activity: FragmentActivity
    )

    /**
     * Gets invoked after a click on this button is made.
     */
    interface OnClickListener<AF : IAddressableFunction> {
        fun onClick(button: DisableableButton<*>, addressableFunction: AF, addressable: Addressable)
    }

    fun isDisabled(): Boolean {
        return disabled
    }

    /**
     * Swaps the icon and alpha first, then the content description, and only then records the
     * flag. For example, true gives the disabled drawable at alpha 0.5.
     */
    fun setDisabled(shouldBeDisabled: Boolean) {
        if (shouldBeDisabled) {
            setDisabled()
            contentDescription = iconSrcContentDescriptionDisabled
        } else {
            setEnabled()
            contentDescription = iconSrcContentDescriptionEnabled
        }

        this.disabled = shouldBeDisabled
    }

    override fun isEnabled(): Boolean {
        return !disabled
    }

    fun initButton(
        addressableFunction: AF,
        addressable: Addressable,
        activity: FragmentActivity,
        capabilityPrefs: CapabilityPrefs
    ) {
        if (addressableFunction.isAvailable(capabilityPrefs)) {
            visibility = VISIBLE
            setDisabled(addressableFunction.shouldBeDisabled(addressable))
            // Because isEnabled reads the disabled flag, a click on a disabled button is routed to
            // onDisabledAction instead of onButtonClick.
            setOnClickListener {
                if (isEnabled) {
                    onButtonClick(addressableFunction, addressable, activity)
                } else {
                    addressableFunction.onDisabledAction(addressable, activity)
                }
            }
        } else {
            // No click listener is installed on this path.
            visibility = GONE
        }
    }

    protected fun setEnabled() {
        buttonImageView.setImageDrawable(iconSrcEnabled)
        buttonImageView.alpha = enabledIconAlpha
    }

    protected fun setDisabled() {
        buttonImageView.setImageDrawable(iconSrcDisabled)
        buttonImageView.alpha = disabledIconAlpha
    }
}
