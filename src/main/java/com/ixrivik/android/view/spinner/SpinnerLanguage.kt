/*
 * Shows the Language enum in a spinner: getEnumType hands the enum class to SimpleEnumSpinner. The
 * language listener is passed straight to the base item-changed listener.
 */
package com.ixrivik.android.view.spinner

import android.content.Context
import android.util.AttributeSet

import com.ixrivik.restclient.model.Language

class SpinnerLanguage : SimpleEnumSpinner<Language> {

    /**
     * Adds no members and only fixes the base listener's item type to Language.
     */
    interface OnLanguageChangedListener : BaseSpinner.OnItemChangedListener<Language>

    constructor(activityContext: Context) : super(activityContext)
    constructor(activityContext: Context, attrs: AttributeSet) : super(activityContext, attrs)

    override fun getEnumType() = Language::class.java

    fun setLanguageChangedListener(languageChangedListener: OnLanguageChangedListener) {
        super.setOnItemChangedListener(languageChangedListener)
    }

}
