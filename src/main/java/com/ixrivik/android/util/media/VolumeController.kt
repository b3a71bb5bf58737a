package com.ixrivik.android.util.media

import android.content.Context
import android.media.AudioManager
import com.ixrivik.android.util.logging.Log

/**
 * Controller that can set volume for specific audio streams.
 */
class VolumeController(private val audioManager: AudioManager) {

    private val TAG = Log.getTag(this)
    private var userVolume: Volume? = null

    constructor(context: Context) : this(context.getSystemService(Context.AUDIO_SERVICE) as AudioManager)

    /**
     * Class which handles getting of current volume and set volume for a stream. It does support setting volume
     * via percent (which is calculated based on the maximal device volume).
     */
    class Volume @JvmOverloads constructor(val audioManager: AudioManager,
                 val streamType: Int,
                 var volumeLevel: Int = getCurrentVolume(audioManager, streamType)) {

        val maxVolumeLevel: Int
            get() = audioManager.getStreamMaxVolume(streamType)


        fun setVolumePercent(percentOfMaxVolume: Int) {
            // Integer division truncates. For example, 50% of a maximum of 15 gives 750 / 100 = 7.
            volumeLevel = percentOfMaxVolume * maxVolumeLevel / 100
        }

        companion object {
            private fun getCurrentVolume(audioManager: AudioManager, streamType: Int): Int {
                return audioManager.getStreamVolume(streamType)
            }
        }
    }

    /**
     * Sets the volume for the given Volume object.
     */
    private fun setVolume(volume: Volume?) {
        volume?.apply {
            Log.v(TAG, "set volume on $volumeLevel/$maxVolumeLevel")
            // Qualified because inside apply, a bare audioManager would resolve to the Volume
            // property.
            this@VolumeController.audioManager.setStreamVolume(streamType, volumeLevel, AudioManager.FLAG_PLAY_SOUND)
        }
    }

    /**
     * Set the volume (percent) for the given stream type. Note, the current volume of the stream is
     * remembered internally, such that it can be reset via resetVolume().
     */
    fun setVolumePercent(streamType: Int, percentOfMaxVolume: Int) {
        // Each call replaces the remembered level, so resetVolume restores the level from just
        // before the latest call.
        userVolume = Volume(audioManager, streamType)
        Log.v(TAG, "userVolume: " + userVolume!!.volumeLevel)
        // A separate instance is used so that userVolume keeps the old level.
        val volume = Volume(audioManager, streamType)
        volume.setVolumePercent(percentOfMaxVolume)
        setVolume(volume)
    }

    /**
     * Reset the volume such that the last volume of the stream is set again.
     */
    fun resetVolume() {
        userVolume?.apply {
            setVolume(this)
            // Cleared so that a second reset does nothing.
            userVolume = null
        }
    }
}
