/*
 * Spinner typed to Country. getEnumType hands the base class the Country class, and
 * setCountryChangedListener registers a country-typed listener through the base
 * setOnItemChangedListener.
 */
package com.ixrivik.android.view.spinner

import android.content.Context
import android.util.AttributeSet
import com.ixrivik.restclient.model.Country

class SpinnerCountry : SimpleEnumSpinner<Country> {

    override fun getEnumType(): Class<Country> =
        Country::class.java

    /**
     * Implementers declare onItemChanged with a non-null Country parameter.
     */
    interface OnCountryChangedListener : OnItemChangedListener<Country> {
        override fun onItemChanged(item: Country)
    }

    constructor(activityContext: Context) : super(activityContext)

    //construct spinner from Layout
    constructor(activityContext: Context, attrs: AttributeSet) : super(activityContext, attrs)

    fun setCountryChangedListener(countryChangedListener: OnCountryChangedListener) {
        super.setOnItemChangedListener(countryChangedListener)
    }
}
