package com.ixrivik.android.recycler.viewholder.telecom

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.ixrivik.android.interfaces.MessageListener
import com.ixrivik.restclient.interfaces.ITelecomAddressable
import com.ixrivik.restclient.model.Addressable

/**
 * This class is responsible to add telecom (phone/fax/email/url) information from the [Addressable].
 * <T> has to be [Addressable] and [ITelecomAddressable].
 */
abstract class BaseAddressableTelecomInfoViewHolder<T>(rootView: View) : BaseTelecomInfoViewHolder<T>(rootView)
        where T : Addressable, T : ITelecomAddressable {

    fun addTelecomInfo(messageListener: MessageListener, activity: FragmentActivity) {
        // Read the property once so both arguments below get the same instance.
        val addressable = this.addressable
        // The addressable is both the telecom source and the context passed on for phone, fax and
        // email rows.
        addTelecomInfo(addressable, addressable, messageListener, activity)
    }

    protected abstract val addressable: T
}
