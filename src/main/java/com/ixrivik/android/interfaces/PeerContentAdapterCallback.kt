/*
 * Two no-argument callbacks that report a change of microphone state and of video state.
 */
package com.ixrivik.android.interfaces

interface PeerContentAdapterCallback {
    fun onChangeMicState()
    fun onChangeVideoState()
}
