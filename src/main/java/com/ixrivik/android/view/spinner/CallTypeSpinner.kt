/*
 * Spinner over a fixed list of CallType values: updateData rebuilds the items and preselects the
 * requested type. The spinner registers itself as its own item-changed listener after base
 * initialization, and that listener only writes each new value to the log.
 */
package com.ixrivik.android.view.spinner

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.widget.AdapterView
import com.ixrivik.android.enums.CallType
import org.koin.core.component.KoinComponent

class CallTypeSpinner : BaseSpinner<CallType>, BaseSpinner.OnItemChangedListener<CallType>, KoinComponent {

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

    public fun updateData(selectedValue: CallType) {
        // The list is rebuilt in this order: All, CallLog, XCCUserChat, VideoLog, XCCMessage,
        // SMSMessage.
        allItems.clear()
        allItems.add(CallType.All)
        allItems.add(CallType.CallLog)
        allItems.add(CallType.XCCUserChat)
        allItems.add(CallType.VideoLog)
        allItems.add(CallType.XCCMessage)
        allItems.add(CallType.SMSMessage)
        notifyDataSetChanged()

        // Matching uses equality against the rebuilt list, so the selection only moves when
        // selectedValue is one of the six entries.
        for (item in allItems) {
            if (item == selectedValue) {
                selectItem(item, true)
            }
        }
    }

    override fun onItemChanged(value: CallType) {
        Log.i("TAG", "onItemChanged $value")
    }

    override fun onNothingSelected(adapterView: AdapterView<*>) {
    }

}
