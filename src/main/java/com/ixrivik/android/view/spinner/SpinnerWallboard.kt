/*
 * A wallboard picker whose list is filled through updateData and whose selection is kept in step
 * with WallboardStore. Each refresh reselects the store's wallboard; when the store has none yet,
 * the first item becomes the store's selection. Once initWallboardSpinner has run, user choices
 * are written back to the store.
 */
package com.ixrivik.android.view.spinner

import android.content.Context
import android.util.AttributeSet
import android.widget.ArrayAdapter

import com.bosphere.filelogger.FL
import com.ixrivik.android.adapter.ArrayAdapterWallboard
import com.ixrivik.android.model.IxrivikWallboard
import com.ixrivik.android.stores.WallboardStore

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SpinnerWallboard : BaseSpinner<IxrivikWallboard>, KoinComponent {

    private val wallboardStore: WallboardStore by inject()

    constructor(activityContext: Context) : super(activityContext)

    constructor(activityContext: Context, attrs: AttributeSet) : super(activityContext, attrs)

    /**
     * Returns the backing list itself, so changes made through it affect the spinner.
     */
    val items: MutableList<IxrivikWallboard>
        get() = allItems

    fun updateData(newItems: MutableList<IxrivikWallboard>) {
        // The list is refilled in place rather than replaced, then notifyDataSetChanged reports
        // the change.
        allItems.clear()
        allItems.addAll(newItems)
        this.notifyDataSetChanged()

        val selectedWallboard = wallboardStore.selectedWallboard.value
        if (selectedWallboard != null) {
            selectWallboard(selectedWallboard)
        } else if (allItems.size > 0) {
            wallboardStore.setSelectedWallboard(allItems[0])
        }
    }

    override fun getNewAdapter(activityContext: Context, allItems: MutableList<IxrivikWallboard>): ArrayAdapter<IxrivikWallboard> {
        return ArrayAdapterWallboard(activityContext, allItems)
    }


    fun initWallboardSpinner() {
        setOnItemChangedListener { wallboard: IxrivikWallboard ->
            FL.i("STATUS TEST Spinner User Status : Called for: $wallboard")
            // The spinner also reports the wallboard it already shows when its list is refreshed
            if (wallboard != wallboardStore.selectedWallboard.value) wallboardStore.setSelectedWallboard(wallboard)
        }
    }


    private fun selectWallboard(wallboard: IxrivikWallboard) {
        this.selectItem(wallboard, true)
    }
}
