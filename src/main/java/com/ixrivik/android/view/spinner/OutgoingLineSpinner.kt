/*
 * Spinner listing connected users. updateData replaces the items and preselects the users flagged
 * as outgoing. The spinner uses a blue bold selected style, listens to its own item changes and
 * only logs them.
 */
package com.ixrivik.android.view.spinner

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.widget.AdapterView
import com.ixrivik.restclient.model.XCCConnectedUser
import org.koin.core.component.KoinComponent

class OutgoingLineSpinner : BaseSpinner<XCCConnectedUser>, BaseSpinner.OnItemChangedListener<XCCConnectedUser>, KoinComponent {

    private val ctx: Context

    constructor(activityContext: Context) : super(activityContext) {
        ctx = activityContext
    }

    constructor(activityContext: Context, attrs: AttributeSet) : super(activityContext, attrs) {
        ctx = activityContext
    }

    override fun initSpinner() {
        // The style is set before the base initialization, so it is already in place when that
        // setup runs.
        setSelectedStyle(Style.BLUE_BOLD)
        super.initSpinner()
        setOnItemChangedListener(this)
    }

    fun updateData(items: List<XCCConnectedUser>) {
        allItems.clear()
        allItems.addAll(items)
        notifyDataSetChanged()

        // Each user with outgoing set is passed to selectItem in list order, so with several
        // flagged users the last one is selected last. With none flagged, nothing is selected
        // here.
        for (item in items) {
            if (item.outgoing) {
                selectItem(item, true)
            }
        }
    }

    override fun onItemChanged(connectedUser: XCCConnectedUser) {
        Log.i("TAG", "onItemChanged $connectedUser")
    }

    override fun onNothingSelected(adapterView: AdapterView<*>) {
    }

}
