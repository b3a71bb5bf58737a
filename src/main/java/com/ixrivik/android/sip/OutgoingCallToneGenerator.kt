/*
 * Ringback tone for outgoing calls: TONE_SUP_RINGTONE on the music stream at 60% volume, restarted
 * every 4000 ms.
 */
package com.ixrivik.android.sip

import android.media.AudioManager
import android.media.ToneGenerator

class OutgoingCallToneGenerator: MyToneGenerator() {
    override fun getAudioStream(): Int { return AudioManager.STREAM_MUSIC }
    override fun getToneCode(): Int { return ToneGenerator.TONE_SUP_RINGTONE }
    override fun getToneDurationInMillis(): Int { return 1000 }
    override fun getVolumeInPercents(): Int { return 60 }
    override fun getIntervalInMillis(): Int { return 4000 }
    /**
     * Negative, so the tone repeats until stop() is called.
     */
    override fun getLoopCount(): Int { return -1 }
}
