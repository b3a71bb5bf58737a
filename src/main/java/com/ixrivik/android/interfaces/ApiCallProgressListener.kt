/*
 * Pair of no-argument callbacks marking the start and the end of an API call.
 */
package com.ixrivik.android.interfaces

interface ApiCallProgressListener {
    fun onApiCallInProgress()
    fun onApiCallFinished()
}
