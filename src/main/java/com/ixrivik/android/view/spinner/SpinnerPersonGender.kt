/*
 * A spinner offering Person.Gender values, whose enum class is handed to SimpleEnumSpinner through
 * getEnumType. setGenderChangedListener only narrows the listener type, so callers register an
 * OnGenderChangedListener with the base change listener.
 */
package com.ixrivik.android.view.spinner

import android.content.Context
import android.util.AttributeSet

import com.ixrivik.restclient.model.Person.Gender

class SpinnerPersonGender : SimpleEnumSpinner<Gender> {
    constructor(activityContext: Context) : super(activityContext)
    constructor(activityContext: Context, attrs: AttributeSet) : super(activityContext, attrs)

    override fun getEnumType(): Class<Gender> {
        return Gender::class.java
    }

    fun setGenderChangedListener(genderChangedListener: OnGenderChangedListener) {
        super.setOnItemChangedListener(genderChangedListener)
    }

    interface OnGenderChangedListener : BaseSpinner.OnItemChangedListener<Gender>
}
