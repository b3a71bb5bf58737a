/*
 * Spinner of plain strings: updateData replaces the items with the given list and preselects the
 * entry equal to a given value. The spinner listens to its own item changes and only logs them.
 */
package com.ixrivik.android.view.spinner

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.widget.AdapterView
import org.koin.core.component.KoinComponent

class PhoneTypeSpinner : BaseSpinner<String>, BaseSpinner.OnItemChangedListener<String>, KoinComponent {

    private val ctx: Context

    constructor(activityContext: Context) : super(activityContext) {
        ctx = activityContext
    }

    constructor(activityContext: Context, attrs: AttributeSet) : super(activityContext, attrs) {
        ctx = activityContext
    }

    override fun initSpinner() {
        super.initSpinner()
        setOnItemChangedListener(this)
    }

    /**
     * Copies the list in its given order; an empty list leaves the spinner without items.
     */
    public fun updateData(selectedValue: String, list: List<String>) {
        allItems.clear()
        allItems.addAll(list)
        notifyDataSetChanged()

        // String equality decides the match; with duplicate entries selectItem runs once for each
        // copy.
        for (item in allItems) {
            if (item == selectedValue) {
                selectItem(item, true)
            }
        }
    }

    override fun onItemChanged(value: String) {
        Log.i("TAG", "onItemChanged $value")
    }

    override fun onNothingSelected(adapterView: AdapterView<*>) {
    }

}
