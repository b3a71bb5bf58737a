/*
 * Reports the LegacyCallAudioHandler.AUDIO value that the call audio changed to.
 */
package com.ixrivik.android.interfaces

import com.ixrivik.android.dialer.LegacyCallAudioHandler

interface LegacyAudioCallback {
    fun changedTo(audio: LegacyCallAudioHandler.AUDIO)
}
