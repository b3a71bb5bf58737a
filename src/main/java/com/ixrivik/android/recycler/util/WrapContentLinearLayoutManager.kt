package com.ixrivik.android.recycler.util

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixrivik.android.util.logging.Log

/**
 * A vertical [LinearLayoutManager] for lists whose data changes while they are laid out: RecyclerView's
 * "Inconsistency detected" [IndexOutOfBoundsException] is logged instead of crashing the app.
 */
class WrapContentLinearLayoutManager(context: Context?) : LinearLayoutManager(context) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            Log.e(TAG, "onLayoutChildren()::${e.message}")
        }
    }

    companion object {
        private const val TAG = "WrapContentLinearLayoutManager"
    }
}
