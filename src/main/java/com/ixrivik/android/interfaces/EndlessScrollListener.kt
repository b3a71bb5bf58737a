/*
 * Single no-argument callback that requests more items to load.
 */
package com.ixrivik.android.interfaces

interface EndlessScrollListener {
    fun onLoadMore()
}
