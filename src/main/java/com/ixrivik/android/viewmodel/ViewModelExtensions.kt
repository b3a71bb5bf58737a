package com.ixrivik.android.viewmodel

import androidx.lifecycle.MutableLiveData

/*
 * Notify the live data observer that data has changed
 */
fun <T> MutableLiveData<T>.notifyObserver() {
    // Setting the same value again still makes LiveData notify observers, for example after
    // in-place edits. setValue must run on the main thread.
    this.value = this.value
}
