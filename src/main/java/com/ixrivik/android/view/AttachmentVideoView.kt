/*
 * Video view that sizes itself from the clip's own pixel dimensions. setVideoUri reads the width
 * and height from the file off the main thread, stores them in the view model's
 * attachmentDimensions under the oid, and then loads the video. setDimensions reuses that stored
 * size for the same oid without reading the file, and onMeasure uses whichever size was set.
 */
package com.ixrivik.android.view

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.util.AttributeSet
import android.util.Size
import android.widget.VideoView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.ixrivik.android.util.logging.Log
import com.ixrivik.android.viewmodel.AttachmentViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AttachmentVideoView @JvmOverloads
constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : VideoView(context, attrs, defStyleAttr) {

    // Zero means the size is unknown, and onMeasure then keeps the default width.
    private var videoWidth: Int = 0
    private var videoHeight: Int = 0
    private var fileUri: Uri? = null

    companion object {
        private const val TAG = "AttachmentVideoView"
    }

    fun setDimensions(
        viewModel: AttachmentViewModel,
        oid: String
    ) {
        viewModel.attachmentDimensions[oid]?.let {
            videoWidth = it.width
            videoHeight = it.height
        }
    }

    fun setVideoUri(
        uri: Uri?,
        lifecycleOwner: LifecycleOwner,
        viewModel: AttachmentViewModel,
        oid: String
    ) {
        lifecycleOwner.lifecycleScope.launch {
            // Extraction runs on the Default dispatcher, and setVideoURI below runs only after it
            // returns, back on the lifecycle scope's main thread.
            withContext(Dispatchers.Default) {
                MediaMetadataRetriever().apply {
                    setDataSource(context, uri)
                    // A missing metadata key gives 0 rather than failing.
                    videoWidth = extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toInt() ?: 0
                    videoHeight = extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toInt() ?: 0
                    viewModel.attachmentDimensions[oid] = Size(videoWidth, videoHeight)

                    Log.d(TAG, "setVideoURI()::$uri, $videoWidth x $videoHeight")
                    fileUri = uri
                }
            }

            setVideoURI(uri)
        }
    }

    /**
     * Uses the video's own width when its height matches the measured height.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var width = getDefaultSize(videoWidth, widthMeasureSpec)
        val height = getDefaultSize(videoHeight, heightMeasureSpec)

        Log.d(TAG, "onMeasure()::Default: $width x $height")

        // For a 640 x 360 clip with an unspecified height spec, the height is 360, which matches,
        // so the width becomes 640. With an exact height of 500, the width from the spec is kept.
        if (videoWidth > 0 && videoHeight > 0 && videoHeight == height) {
            width = videoWidth
        }
        Log.d(TAG, "onMeasure()::$fileUri, $width x $height")
        setMeasuredDimension(width, height)
    }

}
