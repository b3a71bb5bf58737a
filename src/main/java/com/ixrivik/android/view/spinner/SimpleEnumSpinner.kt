/*
 * Base for spinners whose items are every constant of one enum; subclasses only name the enum
 * class.
 */
package com.ixrivik.android.view.spinner

import android.content.Context
import android.util.AttributeSet
import android.widget.AdapterView

abstract class SimpleEnumSpinner<T: Enum<T>>: BaseSpinner<T>, AdapterView.OnItemSelectedListener {

    protected abstract fun getEnumType(): Class<T>

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun initAllItems(): List<T> {
        // Constants come back in declaration order, so the spinner lists them in the order the
        // enum declares them.
        return getEnumType().enumConstants.toList()
    }
}
