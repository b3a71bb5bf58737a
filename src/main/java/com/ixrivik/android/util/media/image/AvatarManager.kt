/*
 * Loads avatar and attachment images into ImageViews and RemoteViews through one Coil ImageLoader.
 * Its OkHttp client shares Coil's default disk cache and adds the header and logging interceptors.
 * Avatar requests carry an AvatarSource as data, and the registered fetcher either answers them
 * locally with a default icon or an initials bitmap, or GETs the addressable's image endpoint,
 * whose JSON body holds the image as Base64. Placeholders come from getDefaultAvatar and error
 * drawables from getAvatarFromInitials. The companion's avatarType sets colors and the person icon
 * for every instance. Attachments, whether a local file or a server URL, go through the same
 * loader, and the URL variant is wrapped in a Completable.
 */
package com.ixrivik.android.util.media.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.NetworkOnMainThreadException
import android.util.Base64
import android.widget.ImageView
import android.widget.RemoteViews
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import coil.ComponentRegistry
import coil.ImageLoader
import coil.bitmap.BitmapPool
import coil.decode.DataSource
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.decode.Options
import coil.fetch.DrawableResult
import coil.fetch.FetchResult
import coil.fetch.Fetcher
import coil.fetch.SourceResult
import coil.network.HttpException
import coil.request.ImageRequest
import coil.size.Size
import coil.target.Target
import coil.util.CoilUtils
import coil.util.DebugLogger
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.ixrivik.android.R
import com.ixrivik.android.preferences.IxrivikPreferences
import com.ixrivik.android.server.model.CommunicationModel
import com.ixrivik.android.server.retrofit.RetrofitFactory
import com.ixrivik.android.util.logging.Log
import com.ixrivik.android.util.media.ColorGenerator
import com.ixrivik.android.util.media.TextDrawable
import com.ixrivik.android.util.storage.MimeType
import com.ixrivik.restclient.json.GsonIxrivik
import io.reactivex.Completable
import java.io.File
import java.io.IOException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.CacheControl
import okhttp3.Call
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okio.buffer
import okio.source
import org.koin.core.component.KoinComponent

/**
 * Enqueues the call and suspends until its response arrives; cancelling the coroutine cancels the call.
 */
suspend inline fun Call.await(): Response = suspendCancellableCoroutine { continuation ->
    val callback = ContinuationCallback(this, continuation)
    // FirebasePerfOkHttpClient.enqueue is used instead of call.enqueue so that Firebase
    // Performance records the call; the callback resumes the continuation with the response or the
    // failure.
    FirebasePerfOkHttpClient.enqueue(this, callback)
    // The same callback object is the cancellation handler, so cancelling the coroutine cancels
    // the OkHttp call.
    continuation.invokeOnCancellation(callback)
}

/**
 * Fetches and applies images (avatars/attachments) asynchronously.
 */
class AvatarManager(private val context: Context, private val prefs: IxrivikPreferences) : KoinComponent {

    /**
     * Chooses the look of generated avatars: INBOX uses the fixed grey_avatar color, while
     * CALL_SCREEN uses ColorGenerator.MATERIAL's randomColor and the unknown_person icon for
     * persons.
     */
    enum class AvatarType {
        CALL_SCREEN,
        INBOX
    }

    companion object {
        private const val TAG = "AvatarManager"
        /**
         * Companion state shared by all instances and read each time a bitmap is built, so it must
         * be set before the requests whose look it should affect.
         */
        var avatarType: AvatarType = AvatarType.INBOX

        // Network only, without reading or writing the disk cache.
        private val CACHE_CONTROL_FORCE_NETWORK_NO_CACHE =
            CacheControl.Builder().noCache().noStore().build()

        // Neither network nor disk cache reads allowed.
        private val CACHE_CONTROL_NO_NETWORK_NO_CACHE =
            CacheControl.Builder().noCache().onlyIfCached().build()
    }

    /**
     * The HTTP cache is Coil's default disk cache, so the cache-control mapping in the fetcher
     * decides whether avatar responses are read from or written to that cache.
     */
    private val okHttpClient: OkHttpClient = OkHttpClient.Builder()
        .cache(CoilUtils.createDefaultCache(context))
        .addInterceptor(RetrofitFactory.HeaderInterceptor(prefs))
        .addInterceptor(RetrofitFactory.loggingInterceptor())
        .build()

    /**
     * The fetcher is registered for AvatarSource data only; files and URLs use Coil's built-in
     * fetchers. Animated images are decoded by ImageDecoderDecoder on API 28 and later, and by
     * GifDecoder before that.
     */
    private val imageLoader: ImageLoader = ImageLoader.Builder(context)
        .okHttpClient { okHttpClient }
        .componentRegistry(
            ComponentRegistry
                .Builder()
                .add(IxrivikAvatarFetcher(okHttpClient), AvatarSource::class.java)
                .apply {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) add(ImageDecoderDecoder(context))
                    else add(GifDecoder())
                }
                .build()
        )
        .logger(DebugLogger())
        .build()

    /**
     * Inner class so that it can read prefs and call the avatar builders of the enclosing manager.
     */
    private inner class IxrivikAvatarFetcher(private val callFactory: Call.Factory) : Fetcher<AvatarSource> {

        // Cache key: oid followed by the type name, or the type name followed by the name when
        // there is no oid. For example, oid "a1" with type Person gives "a1Person". Sources
        // without an oid that have the same type and name share a key.
        override fun key(data: AvatarSource) = if (data.oid != null) "${data.oid}${data.type.name}" else "${data.type.name}${data.name}"

        // Accepts every AvatarSource, including those that never reach the server.
        override fun handles(data: AvatarSource) = true

        /**
         * Loads the addressable's image from the server. Sources flagged to skip the server
         * get the default avatar or the initials avatar directly.
         */
        @OptIn(ExperimentalStdlibApi::class)
        override suspend fun fetch(
            pool: BitmapPool,
            data: AvatarSource,
            size: Size,
            options: Options
        ): FetchResult {
            // skipToDefault is checked before skipToInitials. Locally built drawables are reported
            // as DISK, and isSampled is false because they are not downscaled.
            @Suppress("LiftReturnOrAssignment")
            if (data.skipToDefault) {
                return DrawableResult(drawable = getDefaultAvatar(data.type), isSampled = false, dataSource = DataSource.DISK)
            } else if (data.skipToInitials) {
                return DrawableResult(drawable = getAvatarFromInitials(data), isSampled = false, dataSource = DataSource.DISK)
            }

            // The base URL is read from prefs on each fetch, so changed connection parameters
            // apply to the next request. The path is appended directly, so the base URL must end
            // with a separator.
            val baseUrl = RetrofitFactory.getBaseUrl(prefs.ixrivikConnectParameters)
            val contentUrl = "${baseUrl}addressables/${data.oid}/image"
            val request = Request.Builder()
                .url(contentUrl.toHttpUrl())
                .headers(options.headers)

            // Map the network and disk cache policies onto the request's cache control
            val networkReadEnabled = options.networkCachePolicy.readEnabled

            val diskReadEnabled = options.diskCachePolicy.readEnabled
            // Cases: network read off and disk read on gives FORCE_CACHE; network read on and disk
            // read off gives FORCE_NETWORK, or no-store as well when disk writes are off; both
            // reads off gives a request that can be served from neither; both reads on keeps
            // normal HTTP caching.
            if (!networkReadEnabled && diskReadEnabled) {
                request.cacheControl(CacheControl.FORCE_CACHE)
            } else if (networkReadEnabled && !diskReadEnabled) {
                if (options.diskCachePolicy.writeEnabled) request.cacheControl(CacheControl.FORCE_NETWORK) else request.cacheControl(
                    CACHE_CONTROL_FORCE_NETWORK_NO_CACHE
                )
            } else if (!networkReadEnabled && !diskReadEnabled) {
                // OkHttp can satisfy this request from neither source, so it returns an
                // unsuccessful response, and the check below turns that into an HttpException.
                request.cacheControl(CACHE_CONTROL_NO_NETWORK_NO_CACHE)
            }

            // Execute synchronously on the main dispatcher (cache only), otherwise enqueue and suspend.
            val response = when (coroutineContext[CoroutineDispatcher.Key]) {
                is MainCoroutineDispatcher -> {
                    // On the main dispatcher, only requests that may not use the network run, and
                    // they run synchronously with execute(); any request that may use the network
                    // fails at once.
                    if (networkReadEnabled) {
                        throw NetworkOnMainThreadException()
                    }

                    callFactory.newCall(request.build()).execute()
                }
                else -> {
                    val call = callFactory.newCall(request.build())
                    // Does the same as Call.await, but enqueues without the Firebase wrapper.
                    suspendCancellableCoroutine<Response> { continuation ->
                        val callback = ContinuationCallback(call, continuation)
                        call.enqueue(callback)
                        continuation.invokeOnCancellation(callback)
                    }
                }
            }

            // The body is closed before throwing so that the connection is released; the
            // HttpException carries the response.
            if (!response.isSuccessful) {
                response.body?.close()
                throw HttpException(response)
            }
            val body = response.body ?: throw IllegalStateException("Null response body!")

            // A non-null cacheResponse means the OkHttp cache took part, including a conditional
            // hit after revalidation.
            val dataSource = if (response.cacheResponse != null) DataSource.DISK else DataSource.NETWORK

            // string() reads the whole body into memory and closes it; the JSON is parsed as an
            // AttachmentResponse.
            val attachmentResponse = GsonIxrivik.fromJson(body.string(), CommunicationModel.AttachmentResponse::class.java)

            val b64String = attachmentResponse.attachment?.contentsB64String
            if (b64String == null) {
                // A response with no Base64 contents falls back to the initials avatar but keeps
                // the network or disk data source.
                return DrawableResult(getAvatarFromInitials(data), false, dataSource)
            } else {
                // Base64.decode throws IllegalArgumentException on malformed input, which fails
                // the request.
                val bytes = Base64.decode(b64String, Base64.DEFAULT)

                val mimeType = attachmentResponse.attachment?.mimeType

                // The decoded bytes go to Coil's decoders through an okio buffer, together with
                // the server's MIME type, which may be null.
                return SourceResult(bytes.inputStream().source().buffer(), mimeType, dataSource)
            }
        }
    }

    /**
     * A null source shows the ic_help_grey resource directly without a loader request, unlike
     * getDefaultAvatar, which draws a "?" bitmap for the same type.
     */
    fun setAvatar(source: AvatarSource?, imageView: ImageView) {
        Log.v(TAG, "setAvatar()::$source")
        if (source == null) {
            // Set the default avatar for an unknown source.
            imageView.setImageResource(getDefaultAvatarResId(AvatarSourceType.Unknown))
        } else {
            this.setAvatarFromSource(source, imageView)
        }
    }

    /**
     * Loads a local file through Coil with no placeholder or error drawable.
     */
    fun setAttachment(file: File, imageView: ImageView) {
        Log.v(TAG, "setAttachment()::${file.absolutePath}")
        val request = ImageRequest.Builder(context)
            .data(file)
            .target(imageView)
            .build()
        imageLoader.enqueue(request)
    }

    /**
     * The request starts only on subscription, and each subscription enqueues a new one. Every
     * target callback sets its drawable on the view; no placeholder or error drawable is
     * configured, so onStart and onError may pass null and clear the image. Success completes the
     * Completable, and failure signals an IOException naming fileOid.
     */
    fun setAttachment(
        collectionOid: String,
        fileOid: String,
        mimeType: MimeType,
        imageView: ImageView
    ): Completable {
        Log.v(TAG, "setAttachment()::$collectionOid - $fileOid")
        @Suppress("RedundantLambdaArrow")
        return Completable.create { emitter ->
            val baseUrl = RetrofitFactory.getBaseUrl(prefs.ixrivikConnectParameters)
            val contentUrl = "${baseUrl}attachments/$fileOid/binary".toHttpUrl()

            // The data is an HttpUrl, so Coil's own HTTP fetcher loads the binary, not
            // IxrivikAvatarFetcher.
            val request = ImageRequest.Builder(context)
                .data(contentUrl)
                .target(
                    onStart = {
                        imageView.setImageDrawable(it)
                    },
                    onSuccess = {
                        imageView.setImageDrawable(it)
                        if (!emitter.isDisposed) emitter.onComplete()
                    },
                    onError = {
                        imageView.setImageDrawable(it)
                        if (!emitter.isDisposed) emitter.onError(IOException("Failed to fetch attachment[$fileOid]"))
                    }
                )
                .build()
            imageLoader.enqueue(request)
        }
    }

    /**
     * Loads the avatar into the image view [avatarViewId] of [remoteViews].
     */
    @Throws(IOException::class)
    fun setAvatar(source: AvatarSource?, remoteViews: RemoteViews, avatarViewId: Int) {
        Log.v(TAG, "setAvatar()::$source")
        if (source == null) {
            // Set the default avatar for an unknown source.
            remoteViews.setImageViewResource(avatarViewId, getDefaultAvatarResId(AvatarSourceType.Unknown))
        } else {
            this.setAvatarFromSource(source, remoteViews, avatarViewId)
        }
    }

    private fun setAvatarFromSource(source: AvatarSource, imageView: ImageView) {
        Log.v(TAG, "setAvatarFromSource()::$source")
        // The background is dark grey for Flagged and Selection, whose icons are drawn over it,
        // and white for every other type; it is set before the asynchronous load starts.
        when (source.type) {
            AvatarSourceType.Flagged, AvatarSourceType.Selection -> {
                imageView.setBackgroundColor(
                    context.resources.getColor(
                        R.color.ixrivikDarkGrey, context.theme
                    )
                )
            }
            else -> {
                imageView.setBackgroundColor(
                    context.resources.getColor(
                        R.color.white, context.theme
                    )
                )
            }
        }
        // The placeholder and error drawables are built on the calling thread before enqueueing,
        // so every call renders both bitmaps even if the fetch succeeds.
        val request = ImageRequest.Builder(context)
            .data(source)
            .placeholder(getDefaultAvatar(source.type))
            .error(getAvatarFromInitials(source))
            .target(imageView)
            .build()
        imageLoader.enqueue(request)
    }

    @Throws(IOException::class)
    private fun setAvatarFromSource(
        source: AvatarSource,
        remoteViews: RemoteViews,
        avatarViewId: Int
    ) {
        Log.v(TAG, "setAvatarFromSource()::$source")
        // The target only records bitmap actions on the RemoteViews; they show only when the
        // RemoteViews are applied after the load has delivered.
        val target = RemoteViewsTarget(remoteViews, avatarViewId)
        val request = ImageRequest.Builder(context)
            .data(source)
            .placeholder(getDefaultAvatar(source.type))
            .error(getAvatarFromInitials(source))
            .target(target)
            .build()
        imageLoader.enqueue(request)
    }

    @Throws(IOException::class)
    private fun getAvatarFromInitials(source: AvatarSource): BitmapDrawable {
        val name = source.name
        Log.v(TAG, "getAvatarFromInitials()::$name")

        // No name, no initials.
        if (name.isNullOrBlank()) {
            // Blank names include whitespace-only names, so the split below always yields at least
            // one non-empty word and reduce never sees an empty list.
            return getDefaultAvatar(source.type)
        }

        // Join the first letters of the name's words, keeping at most two
        var initials = name.split(' ')
            .mapNotNull { word -> word.firstOrNull()?.toString() }
            .reduce { acc, firstChar -> acc + firstChar }

        if (initials.length > 2) {
            initials = initials.substring(0, 2)
        }

        val generator = ColorGenerator.MATERIAL
        val initialsDrawable = TextDrawable.builder().buildRect(
            initials,
            if (avatarType == AvatarType.INBOX) context.getColor(R.color.grey_avatar) else generator.randomColor
        )
        val size = context.resources.getDimensionPixelSize(R.dimen.attachment_preview_size)
        // The bitmap is a square ARGB_8888 image whose side is attachment_preview_size pixels.
        val bitmap = initialsDrawable.toBitmap(size, size, Bitmap.Config.ARGB_8888)

        return BitmapDrawable(context.resources, bitmap)
    }

    /**
     * Default avatar for [type]: its icon, or a question mark when there is no specific icon.
     */
    @Throws(IOException::class)
    private fun getDefaultAvatar(type: AvatarSourceType): BitmapDrawable {
        Log.v(TAG, "getDefaultAvatar()::${type.name}")

        val bitmap: Bitmap
        val resDefaultUnknown: Int = getDefaultAvatarResId(type)

        // Types mapped to ic_help_grey (AddressList, PrivateContact, Unknown) get a drawn "?"
        // instead; the comparison is on the resource id, so any type later mapped to ic_help_grey
        // is treated the same way.
        if (resDefaultUnknown != R.drawable.ic_help_grey) {
            val drawable =
                ContextCompat.getDrawable(context, resDefaultUnknown) ?: throw IOException(
                    "Failed to get default avatar"
                )

            // Without arguments, toBitmap uses the drawable's intrinsic size, so icons keep their
            // own dimensions, unlike the sized "?" and initials bitmaps.
            bitmap = drawable.toBitmap()
        } else {
            // Draw a question mark instead of the help icon
            val generator = ColorGenerator.MATERIAL
            val builder = TextDrawable.builder()
            builder.round()
            val ixrivikLogo = builder
                .buildRectBold("?", if (avatarType == AvatarType.INBOX) context.getColor(R.color.grey_avatar) else generator.randomColor, true)
            val size = context.resources.getDimensionPixelSize(R.dimen.attachment_preview_size)

            bitmap = ixrivikLogo.toBitmap(size, size, Bitmap.Config.ARGB_8888)
        }

        return BitmapDrawable(context.resources, bitmap)
    }

    /**
     * Every AvatarSourceType value has a branch; only AddressList, PrivateContact and Unknown keep
     * the help icon.
     */
    @DrawableRes
    private fun getDefaultAvatarResId(type: AvatarSourceType): Int {
        // Fallback for types without a dedicated icon
        @DrawableRes var resDefaultUnknown: Int = R.drawable.ic_help_grey

        when (type) {
            AvatarSourceType.Flagged -> {
                resDefaultUnknown = R.drawable.ic_baseline_flag_24
            }
            AvatarSourceType.Selection -> {
                resDefaultUnknown = R.drawable.ic_baseline_check_48
            }
            AvatarSourceType.AddContact -> {
                resDefaultUnknown = R.drawable.ic_add_grey
            }
            AvatarSourceType.AddressList,
            AvatarSourceType.PrivateContact,
            AvatarSourceType.Unknown -> {
            }
            AvatarSourceType.Alarm -> {
                resDefaultUnknown = R.drawable.ic_notifications_active_ixrivik_red
            }
            AvatarSourceType.CallContact -> {
                resDefaultUnknown = R.drawable.ic_call_grey
            }
            AvatarSourceType.Email -> {
                resDefaultUnknown = R.drawable.ic_email_white
            }
            AvatarSourceType.MyCalendar -> {
                resDefaultUnknown = R.drawable.ic_calendar_grey
            }
            AvatarSourceType.Object -> {
                resDefaultUnknown = R.drawable.ic_check_box_outline_blank_grey_100
            }
            AvatarSourceType.Organization -> {
                resDefaultUnknown = R.drawable.ic_business_grey_100
            }
            AvatarSourceType.Person -> {
                // For persons, the icon depends on the shared avatarType.
                val personGreyDrawable = if (avatarType == AvatarType.CALL_SCREEN) {
                    R.drawable.unknown_person
                } else {
                    R.drawable.ic_person_grey
                }

                resDefaultUnknown = personGreyDrawable
            }
            AvatarSourceType.WallboardEntry -> {
                resDefaultUnknown = R.drawable.ic_device_hub_grey
            }
        }
        return resDefaultUnknown
    }

    /**
     * Renders [drawable] into a bitmap of its bounds, or its intrinsic size when the bounds are
     * empty, using at least 1 x 1 pixels. A [BitmapDrawable] returns its own bitmap.
     */
    private fun drawableToBitmap(drawable: Drawable): Bitmap {
        if (drawable is BitmapDrawable) {
            return drawable.bitmap
        }

        val defaultWidth = 1
        val defaultHeight = 1

        // [isEmpty]: Return true if this rectangle is empty.
        val width = if (!drawable.bounds.isEmpty) drawable.bounds.width() else drawable.intrinsicWidth
        val height = if (!drawable.bounds.isEmpty) drawable.bounds.height() else drawable.intrinsicHeight

        val bitmap: Bitmap = Bitmap.createBitmap(
            width.takeIf { it > 0 } ?: defaultWidth,
            height.takeIf { it > 0 } ?: defaultHeight,
            Bitmap.Config.ARGB_8888
        )

        Log.v(TAG, "drawableToBitmap()::$width x $height")

        val canvas = Canvas(bitmap)

        // This overwrites the bounds of the drawable that was passed in, which affects any view
        // that later draws the same drawable.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * Coil target that writes each placeholder, error or result drawable into one image view of
     * the RemoteViews as a bitmap.
     */
    inner class RemoteViewsTarget(
        private val remoteViews: RemoteViews,
        @IdRes private val imageViewResId: Int
    ) : Target {

        override fun onStart(placeholder: Drawable?) {
            setDrawable(placeholder)
        }

        override fun onError(error: Drawable?) {
            setDrawable(error)
        }

        override fun onSuccess(result: Drawable) {
            setDrawable(result)
        }

        private fun setDrawable(drawable: Drawable?) {
            // A null drawable passes a null bitmap, which clears the image view.
            remoteViews.setImageViewBitmap(imageViewResId, drawable?.toBitmap())
        }
    }
}
