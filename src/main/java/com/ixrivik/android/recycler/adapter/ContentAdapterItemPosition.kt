package com.ixrivik.android.recycler.adapter

/**
 * Maps adapter positions, which may include headers, onto the underlying list. Every method here
 * takes an adapter position.
 */
interface ContentAdapterItemPosition<T> {
    /** Returns item at position pos, handles underlying indexing and headers etc. */
    fun getItem(pos: Int): T?
    /** Returns true if item at pos is the first item, according to the underlying list. */
    fun isFirstItem(pos: Int): Boolean
    /** Returns true if item at pos is the last item, according to the underlying list. */
    fun isLastItem(pos: Int): Boolean
    /** Returns null if no such item */
    fun getNextItem(pos: Int): T?
    /** Returns null if no such item */
    fun getPreviousItem(pos: Int): T?
}
