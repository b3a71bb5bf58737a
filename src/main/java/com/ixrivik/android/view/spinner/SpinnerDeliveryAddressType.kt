/*
 * Spinner typed to the delivery address's AddressType. getEnumType supplies that class to the
 * base, and setAddressTypeChangedListener forwards an address-type listener to the base
 * setOnItemChangedListener.
 */
package com.ixrivik.android.view.spinner

import android.content.Context
import android.util.AttributeSet
import com.ixrivik.restclient.model.DeliveryAddress.AddressType

class SpinnerDeliveryAddressType : SimpleEnumSpinner<AddressType> {

    override fun getEnumType(): Class<AddressType> =
        AddressType::class.java

    /**
     * Adds no members; it gives the setter a named listener type, so only address-type listeners
     * can be passed.
     */
    interface OnAddressTypeChangedListener : OnItemChangedListener<AddressType>

    constructor(activityContext: Context) : super(activityContext)

    //construct spinner from Layout
    constructor(activityContext: Context, attrs: AttributeSet) : super(activityContext, attrs)

    fun setAddressTypeChangedListener(addressTypeChangedListener: OnAddressTypeChangedListener) {
        super.setOnItemChangedListener(addressTypeChangedListener)
    }
}
