/*
 * Plays a single 1200 ms congestion tone at 40% volume on the voice-call stream when a call ends.
 */
package com.ixrivik.android.sip

import android.media.AudioManager
import android.media.ToneGenerator

class OngoingCallToneGenerator {
    private val toneGenerator = ToneGenerator(AudioManager.STREAM_VOICE_CALL, 40)

    fun playCallEndedTone() {
        toneGenerator.startTone(
            ToneGenerator.TONE_SUP_CONGESTION,
            1200
        )
    }
}
