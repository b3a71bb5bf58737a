package com.ixrivik.android.view.spinner

import android.content.Context
import android.util.AttributeSet
import com.ixrivik.android.enums.DarkModeType

/**
 * Spinner of the app's dark-mode settings ([DarkModeType]: follow the system, dark, light).
 */
class SpinnerDarkMode : SimpleEnumSpinner<DarkModeType> {
    constructor(activityContext: Context) : super(activityContext)
    constructor(activityContext: Context, attrs: AttributeSet) : super(activityContext, attrs)

    override fun getEnumType(): Class<DarkModeType> {
        return DarkModeType::class.java
    }
}
