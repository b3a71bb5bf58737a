/*
 * Spinner over FilterType values that rebuilds its items in a fixed order and preselects a
 * requested value. It registers itself as its own item-changed listener after base initialization
 * and only logs changes.
 */
package com.ixrivik.android.view.spinner

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.widget.AdapterView
import com.ixrivik.android.enums.FilterType
import org.koin.core.component.KoinComponent

class BooleanSpinner : BaseSpinner<FilterType>, BaseSpinner.OnItemChangedListener<FilterType>, KoinComponent {

    private val ctx: Context

    constructor(activityContext: Context) : super(activityContext) {
        ctx = activityContext
    }

    constructor(activityContext: Context, attrs: AttributeSet) : super(activityContext, attrs) {
        ctx = activityContext
    }

    override fun initSpinner() {
        super.initSpinner()
        // Registered after the base setup has run.
        setOnItemChangedListener(this)
    }

    public fun updateData(selectedValue: FilterType, includeAll: Boolean = true) {
        // With includeAll true the items are All, True, False; with false, All is left out.
        allItems.clear()
        if (includeAll) allItems.add(FilterType.All)
        allItems.add(FilterType.True)
        allItems.add(FilterType.False)
        notifyDataSetChanged()

        // If selectedValue is not in the list, for example All with includeAll false, this loop
        // selects nothing.
        for (item in allItems) {
            if (item == selectedValue) {
                selectItem(item, true)
            }
        }
    }

    override fun onItemChanged(value: FilterType) {
        Log.i("TAG", "onItemChanged $value")
    }

    override fun onNothingSelected(adapterView: AdapterView<*>) {
    }

}
