/*
 * Host contract for showing feedback. It exposes an optional CoordinatorLayout and shows error
 * dialogs, either generic or built from a nullable RetrofitException, with an optional tag.
 */
package com.ixrivik.android.interfaces

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.ixrivik.android.server.model.RetrofitException

interface MessageListener {
    val coordinatorLayout: CoordinatorLayout?
    fun showRetrofitErrorDialog(retrofitException: RetrofitException?, tag: String?)
    fun showErrorDialog(tag: String?)
    fun showRetrofitErrorDialog(retrofitException: RetrofitException?)
}
