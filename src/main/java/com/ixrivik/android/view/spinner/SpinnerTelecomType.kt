/*
 * A spinner of TelecomAddress.TelecomType choices. It overrides initAllItems to build its list
 * from the enum's constants in declaration order, minus UNKNOWN, so that value is not offered.
 * getEnumType supplies the enum class used for that list, and setTelecomTypeChangedListener only
 * narrows the base change listener's type.
 */
package com.ixrivik.android.view.spinner

import android.content.Context
import android.util.AttributeSet

import com.ixrivik.restclient.model.TelecomAddress.TelecomType

import java.util.ArrayList

class SpinnerTelecomType : SimpleEnumSpinner<TelecomType> {
    constructor(activityContext: Context) : super(activityContext)
    constructor(activityContext: Context, attrs: AttributeSet) : super(activityContext, attrs)

    override fun initAllItems(): MutableList<TelecomType> {
        return ArrayList<TelecomType>().apply {
            // enumConstants is non-null for an enum class, so the !! cannot fail here; a fresh
            // ArrayList is filled so the removal leaves the enum untouched.
            addAll(getEnumType().enumConstants!!.toList())
            remove(TelecomType.UNKNOWN)
        }
    }

    override fun getEnumType(): Class<TelecomType> {
        return TelecomType::class.java
    }

    fun setTelecomTypeChangedListener(telecomTypeChangedListener: OnTelecomTypeChangedListener) {
        super.setOnItemChangedListener(telecomTypeChangedListener)
    }

    interface OnTelecomTypeChangedListener : BaseSpinner.OnItemChangedListener<TelecomType>
}
