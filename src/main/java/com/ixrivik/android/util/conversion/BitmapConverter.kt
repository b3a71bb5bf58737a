/*
 * Decodes byte arrays into Bitmaps, optionally downsampled toward a target size, and compresses
 * Bitmaps back into bytes. The size-aware overload decodes twice with one shared Options object: a
 * bounds-only pass fills outHeight and outWidth, then a real decode runs with a power-of-two
 * inSampleSize. When sampling took place, a final exact rescale to the target follows.
 */
package com.ixrivik.android.util.conversion

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.ixrivik.android.util.logging.Log
import java.io.ByteArrayOutputStream

@SuppressWarnings("WeakerAccess")
object BitmapConverter {
    private val TAG = Log.getTag(BitmapConverter::class.java.simpleName)
    private const val MAX_QUALITY = 100

    fun convertToBitmap(bitmapContents: ByteArray): Bitmap? {
        return BitmapFactory.decodeByteArray(bitmapContents, 0, bitmapContents.size)
    }

    fun convertToBitmap(bitmapContents: ByteArray, bitmapFactoryOptions: BitmapFactory.Options): Bitmap? {
        return BitmapFactory.decodeByteArray(bitmapContents, 0, bitmapContents.size, bitmapFactoryOptions)
    }

    /**
     * Halves the measured size while either dimension is still at least twice its positive target.
     * Example: a 4000x3000 (height x width) image with target 500x400 goes 2000x1500, 1000x750,
     * then 500x375, and stops with scaleFactor 8 because 500 < 1000 and 375 < 800. It is then
     * rescaled exactly to 400 wide by 500 high.
     */
    fun convertToBitmap(bitmapContents: ByteArray, targetHeight: Int, targetWidth: Int): Bitmap? {
        var photoHeight: Int
        var photoWidth: Int

        val originalSizeOptions = BitmapFactory.Options().apply {
            this.inJustDecodeBounds = true
        }

        // With inJustDecodeBounds set, decodeByteArray returns null and only fills the out fields,
        // so the result is ignored here.
        convertToBitmap(bitmapContents, originalSizeOptions)

        photoHeight = originalSizeOptions.outHeight
        photoWidth = originalSizeOptions.outWidth

        Log.v(TAG, "bitmap original size = $photoHeight x $photoWidth")
        Log.v(TAG, "bitmap target size = $targetHeight x $targetWidth")

        var scaleFactor = 1
        // A target of zero or less disables the check for that dimension; when both are disabled,
        // scaleFactor stays 1.
        while (
        (targetHeight > 0 && photoHeight >= 2 * targetHeight)
                || (targetWidth > 0 && photoWidth >= 2 * targetWidth)) {
            scaleFactor *= 2
            photoHeight /= 2
            photoWidth /= 2
        }

        // The same Options object is reused, so inJustDecodeBounds must be cleared, or the second
        // decode would again return no pixels.
        val options = originalSizeOptions.apply {
            this.inJustDecodeBounds = false
            this.inSampleSize = scaleFactor
        }

        Log.v(TAG, "bitmap resize = $photoHeight x $photoWidth. Scale = $scaleFactor")
        val bitmap = convertToBitmap(bitmapContents, options) ?: return null
        // The exact resize only happens after sampling and with both targets nonzero, so an image
        // smaller than twice its target is returned at its decoded size, not stretched.
        if (scaleFactor > 1 && targetWidth != 0 && targetHeight != 0) {
            return Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true)
        }
        return bitmap
    }

    /**
     * Quality defaults to 100, and JvmOverloads gives Java callers a two-argument overload.
     */
    @SuppressWarnings("SameParameterValue")
    @JvmStatic
    @JvmOverloads
    fun convertToByteArray(bitmap: Bitmap, compressFormat: Bitmap.CompressFormat, quality: Int = MAX_QUALITY): ByteArray {
        val stream = ByteArrayOutputStream()
        bitmap.compress(compressFormat, quality, stream)
        return stream.toByteArray()
    }
}
