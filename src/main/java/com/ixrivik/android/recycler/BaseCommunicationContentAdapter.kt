/*
 * Base adapter that turns user scrolling into load-more requests on an EndlessScrollListener,
 * while subclasses fill `items` through updateData. setOnScrollListener attaches a scroll listener
 * and a touch listener; both lead into checkIfReachedBottom, which asks the LinearLayoutManager
 * how close the last visible row is to the end.
 */
package com.ixrivik.android.recycler

import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixrivik.android.interfaces.EndlessScrollListener
import com.ixrivik.android.recycler.adapter.ContentAdapterItemPosition
import java.util.Calendar

abstract class BaseCommunicationContentAdapter<DATA, ITEM, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>(), ContentAdapterItemPosition<DATA> {

    private val TAG = "CommunticationContentAdapter"
    private val LOAD_MORE_ITEMS_THRESHOLD = 5

    protected val items: MutableList<ITEM> = ArrayList()

    override fun getItemCount(): Int = items.size

    abstract fun updateData(newItems: List<DATA>)

    protected abstract fun getDate(item: DATA): Calendar

    @Suppress("LeakingThis")
    fun setOnScrollListener(recyclerView: RecyclerView?, listener: EndlessScrollListener?) {
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Upward scrolls (negative dy) are ignored, so only downward movement can trigger
                // loading.
                if (dy < 0) return
                checkIfReachedBottom(recyclerView, listener)
            }
        })

        recyclerView?.setOnTouchListener(object : View.OnTouchListener {

            private var realScrollY = 0f
            private var previousScrollY = 0

            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                when(event?.action) {
                    MotionEvent.ACTION_DOWN -> {
                        realScrollY = event.y
                    }
                    MotionEvent.ACTION_MOVE -> {
                        // Null when the list has no child views, in which case the previous offset
                        // is kept.
                        val scrollY = recyclerView.getChildAt(0)?.top?.minus(recyclerView.paddingTop)
                        scrollY?.let { previousScrollY = it }
                    }
                    MotionEvent.ACTION_UP -> {
                        recyclerView.getChildAt(0)?.let {
                            val scrollY = (it.top - recyclerView.paddingTop)
                            // An unchanged first-row offset between the last move and the release
                            // means the list did not scroll (for example, content shorter than the
                            // view), so onScrolled never fired and the end check runs here
                            // instead.
                            if (previousScrollY == scrollY) checkIfReachedBottom(recyclerView, listener)
                            previousScrollY = scrollY
                        } ?: run {
                            // With no rows, a drag where the finger rose more than 500 px (down at
                            // y=900, up at y=300 gives 600) still asks for items.
                            if (items.size == 0 && (realScrollY - event.y) > 500f) {
                                listener?.onLoadMore()
                            }
                        }
                    }
                }
                // Passes the event on to the view so normal scrolling and clicks still work.
                return v?.onTouchEvent(event) ?: true
            }

        })


    }


    /**
     * Checks if the list was scrolled to it's end and loads the next items if
     * necessary.
     * If no listener is registered, this method can be ignored.
     */
    internal fun checkIfReachedBottom(recyclerView: RecyclerView?, listener: EndlessScrollListener?) {
        val layoutManager = recyclerView?.layoutManager as? LinearLayoutManager ?: return

        val totalItemCount = layoutManager.itemCount

        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()

        if (totalItemCount == 0) {
            return
        }
        // With 20 items, last visible position 15 gives 20, which is not above 20, so nothing
        // loads; position 16 gives 21 and requests more.
        if (lastVisibleItemPosition + LOAD_MORE_ITEMS_THRESHOLD > totalItemCount) {
            listener?.onLoadMore()
        }
    }
}
