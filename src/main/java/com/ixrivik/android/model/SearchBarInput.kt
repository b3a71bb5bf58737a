/*
 * Holds the search bar text and clears it when the shared reset timer finishes. After clearing, it
 * notifies the listener registered when the countdown started.
 */
package com.ixrivik.android.model

import com.ixrivik.android.timer.SearchInputResetTimer

class SearchBarInput : SearchInputResetTimer.SearchInputResetTimerCallback {
    private var inputValue: String = ""
    private var callback: InputResetListener? = null
    private val searchInputResetTimer = SearchInputResetTimer.INSTANCE

    fun isEmpty() = inputValue.isEmpty()
    fun get() = inputValue
    fun set(newInput: String) {
        inputValue = newInput
    }

    fun startResetCountDown(callback: InputResetListener) {
        // The listener is stored before the timer starts, so the finish callback can reach it.
        this.callback = callback
        searchInputResetTimer.start(this)
    }
    fun stopResetCountDown() {
        searchInputResetTimer.stop()
    }

    interface InputResetListener {
        fun onInputReset()
    }

    override fun onFinishSearchInputResetCountDown() {
        // The input is cleared before the listener runs, so the listener sees an empty value.
        inputValue = ""
        callback?.onInputReset()
    }
}
