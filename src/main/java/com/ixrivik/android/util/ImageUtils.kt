/*
 * Loads bitmaps from app-private files or content URIs, shrinks large images, turns them upright
 * by their EXIF orientation, and creates timestamped temp files for camera shots. Both loaders
 * open the image twice: once with inJustDecodeBounds to learn its size, then again to decode it.
 * decodeSampledBitmapFromResource uses that size to pick a power-of-two sample size and runs on
 * the RxJava io scheduler. rotateImageIfRequired then reopens the source to read EXIF data, and
 * rotateImage replaces and recycles the bitmap when a turn is needed.
 */
package com.ixrivik.android.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import androidx.exifinterface.media.ExifInterface
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ImageUtils {
    fun decodeSampledBitmapFromResource(context: Context, fileUri: Uri, reqWidth: Int, reqHeight: Int): Single<Bitmap> {
        // Work starts only on subscription, on Schedulers.io; an exception thrown inside create,
        // such as a missing file from openFileInput, reaches the subscriber as onError.
        return Single.create<Bitmap> {
            // Only the last path segment is opened with openFileInput, so the URI must name a file
            // in the app's private files directory; an empty segment list makes last() throw.
            val fileName = fileUri.pathSegments.last()
            val bitmap = BitmapFactory.Options().run {
                // First pass only reads the image bounds
                inJustDecodeBounds = true
                context.openFileInput(fileName).use {
                    // In bounds-only mode decodeStream returns no bitmap but fills outWidth and
                    // outHeight, which calculateInSampleSize reads.
                    BitmapFactory.decodeStream(it, null, this)
                }

                inSampleSize = calculateInSampleSize(this, reqWidth, reqHeight)
                inJustDecodeBounds = false
                context.openFileInput(fileName).use {
                    // A failed decode skips rotation and becomes the IOException below.
                    BitmapFactory.decodeStream(it, null, this)?.let { bitmap ->
                        rotateImageIfRequired(context, bitmap, fileUri)
                    }
                }
            }
            if (bitmap != null) {
                it.onSuccess(bitmap)
            } else {
                it.onError(IOException("Failed to decode $fileUri"))
            }
        }.subscribeOn(Schedulers.io())
    }

    /**
     * Example: a 4000x3000 image requested at 1000x1000 has halves of 2000x1500; a sample size of
     * 1 passes the loop test and doubles to 2, then 1000x750 fails, so 2 is returned and the image
     * decodes at 2000x1500.
     */
    private fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
        val height: Int
        val width: Int
        options.run {
            height = outHeight
            width = outWidth
        }
        var inSampleSize = 1

        // Images already within the request keep 1, and testing against halves keeps the decoded
        // size at or above the request on both sides.
        if (height > reqHeight || width > reqWidth) {

            val halfHeight: Int = height / 2
            val halfWidth: Int = width / 2

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2
            }
        }
        return inSampleSize
    }

    @Throws(IOException::class)
    fun createCameraImageFile(context: Context): File {
        // Locale.US keeps the digits ASCII whatever the device locale, and createTempFile adds a
        // unique part after the prefix, so two calls in the same second still give distinct files.
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss_", Locale.US).format(Date())
        return File.createTempFile(timeStamp, ".jpg", context.cacheDir)
    }

    @Throws(IOException::class)
    fun handleSamplingAndRotationBitmap(context: Context, imageUri: Uri): Bitmap? {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        var imageStream = context.contentResolver.openInputStream(imageUri)
        // With a null stream the bounds pass is skipped, and decodeStream given null returns null,
        // so the method returns null.
        if (imageStream != null) {
            BitmapFactory.decodeStream(imageStream, null, options)
            imageStream.close()
        }

        // Decode the bitmap itself
        options.inJustDecodeBounds = false

        // inSampleSize is left at its default, so this pass decodes at full size.
        imageStream = context.contentResolver.openInputStream(imageUri)
        val img: Bitmap? = BitmapFactory.decodeStream(imageStream, null, options)

        return img?.let { rotateImageIfRequired(context, it, imageUri) }
    }

    @Throws(IOException::class)
    private fun rotateImageIfRequired(context: Context, image: Bitmap, imageUri: Uri): Bitmap {
        val ei: ExifInterface?
        val sdkVersion: Int = Build.VERSION.SDK_INT
        // Above API level M the EXIF data is read from the content stream; otherwise the URI path
        // is treated as a file path.
        ei = if (sdkVersion > Build.VERSION_CODES.M) {
            context.contentResolver.openInputStream(imageUri)?.let { ExifInterface(it) }
        } else {
            imageUri.path?.let { ExifInterface(it) }
        }
        // A missing stream or path leaves orientation null and the image is returned as is;
        // flipped or transposed orientations also fall through unchanged.
        val orientation = ei?.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)

        return if (orientation != null) {
            when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> rotateImage(image, 90)
                ExifInterface.ORIENTATION_ROTATE_180 -> rotateImage(image, 180)
                ExifInterface.ORIENTATION_ROTATE_270 -> rotateImage(image, 270)
                else -> image
            }
        } else {
            image
        }
    }

    /**
     * Builds a new filtered bitmap through the rotation matrix, so a 90 degree turn makes 400x300
     * into 300x400; the input is recycled, so callers must use only the returned bitmap.
     */
    private fun rotateImage(image: Bitmap, degree: Int): Bitmap {
        val rotatedBitmap: Bitmap
        val matrix = Matrix()
        matrix.postRotate(degree.toFloat())
        rotatedBitmap = Bitmap.createBitmap(image, 0, 0, image.width, image.height, matrix, true)
        image.recycle()
        return rotatedBitmap
    }
}
