/*
 * A spinner offering Person.PersonTitle values, whose enum class reaches SimpleEnumSpinner through
 * getEnumType. setTitleChangedListener forwards an OnTitleChangedListener to the base change
 * listener, and that type exists only to fix the item type to PersonTitle.
 */
package com.ixrivik.android.view.spinner

import android.content.Context
import android.util.AttributeSet

import com.ixrivik.restclient.model.Person.PersonTitle

class SpinnerPersonTitle : SimpleEnumSpinner<PersonTitle> {

    constructor(activityContext: Context) : super(activityContext)

    constructor(activityContext: Context, attrs: AttributeSet) : super(activityContext, attrs)

    override fun getEnumType(): Class<PersonTitle> {
        return PersonTitle::class.java
    }

    fun setTitleChangedListener(titleChangedListener: OnTitleChangedListener) {
        super.setOnItemChangedListener(titleChangedListener)
    }

    interface OnTitleChangedListener : BaseSpinner.OnItemChangedListener<PersonTitle>
}
