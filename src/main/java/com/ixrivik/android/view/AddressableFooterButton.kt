/*
 * Footer button that inflates its own layout, gives its icon view to DisableableButton and runs an
 * AddressableHeaderFunction on an addressable when clicked. initButton must run first: it passes
 * the function, addressable, activity and CapabilityPrefs to the base class and keeps the
 * listener, and whether that listener is set decides if a click does anything.
 */
package com.ixrivik.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.ixrivik.android.databinding.AddressableFooterButtonBinding
import com.ixrivik.android.enums.AddressableHeaderFunction
import com.ixrivik.android.interfaces.AddressableUpdateListener
import com.ixrivik.android.preferences.CapabilityPrefs
import com.ixrivik.restclient.model.Addressable

class AddressableFooterButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : DisableableButton<AddressableHeaderFunction>(context, attrs, defStyleAttr) {

    /**
     * Inflating with attachToParent set to true puts the layout inside this view, so
     * buttonImageView can return its icon.
     */
    private val binding = AddressableFooterButtonBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    private var addressableUpdateListener: AddressableUpdateListener? = null

    override val buttonImageView: ImageView
        get() = binding.addressableHeaderButtonIcon

    fun initButton(
        addressableFunction: AddressableHeaderFunction,
        addressable: Addressable,
        activity: FragmentActivity,
        capabilityPrefs: CapabilityPrefs,
        addressableUpdateListener: AddressableUpdateListener?
    ) {
        super.initButton(addressableFunction, addressable, activity, capabilityPrefs)

        this.addressableUpdateListener = addressableUpdateListener
    }

    override fun onButtonClick(
        addressableFunction: AddressableHeaderFunction,
        addressable: Addressable,
        activity: FragmentActivity
    ) {
        // The function starts only if initButton got a non-null listener, and the listener itself
        // is not called here.
        addressableUpdateListener?.let {
            addressableFunction.start(addressable, activity)
        }

    }
}
