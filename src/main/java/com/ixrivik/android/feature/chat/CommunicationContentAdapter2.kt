/*
 * Feeds a RecyclerView with chat rows built from communications: updateData adds day headers and
 * an optional "New messages" separator, diffs the new rows against the current ones through
 * DiffCallback, swaps them in and reports whether a newer incoming or outgoing message arrived.
 * getItemViewType picks a holder from the communication type and first attachment, and
 * onCreateViewHolder builds the matching binding. Attachment holders look for a local file through
 * the shared AttachmentViewModel and render it, or fall back to a thumbnail or download control.
 * Asynchronous work runs as RxJava singles observed on the main thread and kept in the holder's
 * compositeDisposable.
 */
package com.ixrivik.android.feature.chat

import android.content.Context
import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import android.widget.Toast.LENGTH_LONG
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.ixrivik.android.R
import com.ixrivik.android.databinding.ListItemChatAttachmentBinding
import com.ixrivik.android.databinding.ListItemChatAudioBinding
import com.ixrivik.android.databinding.ListItemChatCallLogBinding
import com.ixrivik.android.databinding.ListItemChatImageBinding
import com.ixrivik.android.databinding.ListItemChatOtherBinding
import com.ixrivik.android.databinding.ListItemChatTextBinding
import com.ixrivik.android.databinding.ListItemChatVideoBinding
import com.ixrivik.android.databinding.ListItemCommunicationDateHeaderBinding
import com.ixrivik.android.feature.chat.props.ChatItemMetadataBuilder
import com.ixrivik.android.feature.chat.props.ChatItemProps
import com.ixrivik.android.feature.chat.vh.CommunicationAttachmentVH
import com.ixrivik.android.feature.chat.vh.CommunicationItemAction
import com.ixrivik.android.feature.chat.vh.CommunicationVH
import com.ixrivik.android.preferences.MePrefs
import com.ixrivik.android.stores.CommunicationStore
import com.ixrivik.android.util.ImageUtils
import com.ixrivik.android.util.logging.Log
import com.ixrivik.android.util.media.image.AvatarManager
import com.ixrivik.android.util.media.image.AvatarSource
import com.ixrivik.android.util.storage.MimeType
import com.ixrivik.android.viewmodel.AttachmentViewModel
import com.ixrivik.restclient.model.Attachment
import com.ixrivik.restclient.model.ChatAttachmentReference
import com.ixrivik.restclient.model.Communication
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.net.URI
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Calendar.DAY_OF_YEAR
import java.util.Locale
import org.koin.core.component.KoinComponent
import org.koin.mp.KoinPlatformTools

/**
 * Holds the rows currently shown and the unread count used to place the separator;
 * unreadMessagesCount is mutable because updateData clears it once the newest message is outgoing.
 * The activity supplies the application for each ChatItemProps, and lifecycleOwner is attached to
 * every inflated binding and passed on to props, audio and video views.
 */
internal class CommunicationContentAdapter2(
    private val activity: FragmentActivity,
    private val lifecycleOwner: LifecycleOwner,
    private val store: CommunicationStore,
    internal val viewModel: AttachmentViewModel,
    internal val listener: CommunicationContentListener,
    private var unreadMessagesCount: Int,
) : RecyclerView.Adapter<CommunicationVH>(), KoinComponent {

    /**
     * Each of these three dependencies is resolved lazily on first access by running the given
     * closure, so nothing is looked up until a holder or updateData path first uses it.
     */
    private val avatarManager: AvatarManager by lazy(KoinPlatformTools.defaultLazyMode(), CommunicationContentAdapter2SpecialInlinedInjectDefaultClosure(this, null, null))
    private val imageUtils: ImageUtils by lazy(KoinPlatformTools.defaultLazyMode(), CommunicationContentAdapter2SpecialInlinedInjectDefaultClosure2(this, null, null))
    private val mePrefs: MePrefs by lazy(KoinPlatformTools.defaultLazyMode(), CommunicationContentAdapter2SpecialInlinedInjectDefaultClosure3(this, null, null))

    /**
     * Stamped onto every communication at the start of updateData and compared by
     * areContentsTheSame, so calling updateData after changing it rebinds rows whose stamped value
     * differs from the one held by the old row.
     */
    var searchString: String = ""
    /**
     * Current rows, header rows included; only updateData replaces it, and every position used by
     * the binding methods and getPositionById indexes this list.
     */
    private val items: MutableList<CommunicationListItem> = mutableListOf()

    /**
     * Rebuilds the row list from data, which the header logic treats as newest first, computes the
     * diff against the old rows before replacing them, and returns whether the newest
     * communication is newer than the old first row.
     */
    fun updateData(data: List<Communication>): NewMessagesDiff {
        data.forEach { it.search = this.searchString }
        // refDate starts at the current time and then holds the date of the group being collected;
        // comparisonDate is reused for each communication's date.
        val refDate = Calendar.getInstance()
        val comparisonDate = Calendar.getInstance()
        val newData = mutableListOf<CommunicationListItem>()
        for (communication in data) {
            // Communications without a date are dropped entirely, so they never get a row.
            val date = communication.date?.time ?: continue

            comparisonDate.time = date
            // A day change is detected when the date is earlier than refDate and falls on a
            // different day of the year; future dates never start a new group. The header for the
            // finished group goes after its rows and carries that group's day, e.g. rows dated 05
            // Mar, 05 Mar, 04 Mar produce 05 Mar, 05 Mar, header "05 Mar", 04 Mar.
            if (comparisonDate.before(refDate) && comparisonDate[DAY_OF_YEAR] != refDate[DAY_OF_YEAR]) {
                // No header is added while newData is empty, so a first item from an earlier day
                // only moves refDate.
                if (newData.isNotEmpty()) newData.add(CommunicationListItem.HeaderItem(dateFormatter.format(refDate.time)))
                refDate.time = comparisonDate.time
            }

            newData.add(CommunicationListItem.ContentItem(communication))
        }

        // The separator index counts header rows too, so it lands after the first
        // unreadMessagesCount rows: with a count of 3 and 5 rows it becomes row 3, after rows 0 to
        // 2. When fewer rows exist than the count, no separator is added and the reported count is
        // 0.
        val unreadCount = if (unreadMessagesCount > 0 && newData.size >= unreadMessagesCount) {
            newData.add(unreadMessagesCount, CommunicationListItem.HeaderItem("New messages"))
            unreadMessagesCount
        } else 0

        // The diff must be computed while items still holds the old rows; replacing them first
        // would make DiffUtil compare the new list with itself.
        val diffResult = DiffUtil.calculateDiff(DiffCallback(items, newData))

        // The newest communication is taken from data, not newData, so it can be one that was
        // dropped for having no date; the cached one is null when the old list is empty or starts
        // with a header.
        val addedNewestItem = data.firstOrNull()
        val cachedNewestItem = this.items.firstOrNull() as? CommunicationListItem.ContentItem
        // With both items present, Incoming or Outgoing is reported only when the new first item
        // is strictly newer, and equal, older or missing timestamps give None. With no cached
        // item, such as on the first load, the direction of the new first item is reported
        // whatever its date.
        val diff: NewMessagesDiff = when {
            addedNewestItem != null && cachedNewestItem != null -> {
                val addedTime = addedNewestItem.date?.time
                val oldTime = cachedNewestItem.communication.date?.time
                if (addedTime != null && oldTime != null && addedTime > oldTime) {
                    Log.d(TAG, "updateData()::addedNewestItem=${addedNewestItem.contentSummary}, cachedNewestItem=${cachedNewestItem.communication.contentSummary}")
                    if (addedNewestItem.isIncoming) NewMessagesDiff.Incoming(unreadCount) else NewMessagesDiff.Outgoing
                } else NewMessagesDiff.None
            }
            addedNewestItem != null && cachedNewestItem == null -> {
                Log.d(TAG, "updateData()::addedNewestItem=${addedNewestItem.contentSummary}, cachedNewestItem=null")
                if (addedNewestItem.isIncoming) NewMessagesDiff.Incoming(unreadCount) else NewMessagesDiff.Outgoing
            }
            else -> NewMessagesDiff.None
        }

        // Clearing the count stops later updates from inserting the separator; nothing in this
        // class raises it again.
        if (diff is NewMessagesDiff.Outgoing) unreadMessagesCount = 0
        // Rows are swapped before dispatching so that the adapter callbacks triggered by
        // dispatchUpdatesTo see the new count and items.
        this.items.clear()
        this.items.addAll(newData)
        diffResult.dispatchUpdatesTo(this)

        return diff
    }

    /**
     * Header, call log and text rows get their own layouts; every attachment type shares the
     * attachment layout and a fresh ChatItemProps, with the type-specific content inflated later
     * in bind. Any view type outside the companion constants throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommunicationVH {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_HEADER -> {
                val binding = ListItemCommunicationDateHeaderBinding.inflate(inflater, parent, false).apply {
                    setLifecycleOwner(lifecycleOwner)
                }
                HeaderCommunicationVH(binding)
            }
            VIEW_TYPE_CALL_LOG -> {
                val binding = ListItemChatCallLogBinding.inflate(inflater, parent, false).apply {
                    setLifecycleOwner(lifecycleOwner)
                }
                CallLogVH(binding)
            }
            VIEW_TYPE_TEXT -> {
                val binding = ListItemChatTextBinding.inflate(inflater, parent, false).apply {
                    setLifecycleOwner(lifecycleOwner)
                }
                ChatTextVH(binding, ChatItemProps(activity.application, store))
            }
            else -> {
                val binding = ListItemChatAttachmentBinding.inflate(inflater, parent, false).apply {
                    setLifecycleOwner(lifecycleOwner)
                }
                val attachmentProps = ChatItemProps(activity.application, store)
                when (viewType) {
                    VIEW_TYPE_AUDIO -> ChatAudioVH(binding, attachmentProps)
                    VIEW_TYPE_VIDEO -> ChatVideoVH(binding, attachmentProps)
                    VIEW_TYPE_IMAGE -> ChatImageVH(binding, attachmentProps)
                    VIEW_TYPE_PDF -> ChatPdfVH(binding, attachmentProps)
                    VIEW_TYPE_OTHER -> ChatOtherVH(binding, attachmentProps)
                    else -> throw IllegalStateException("Unsupported viewType: $viewType")
                }
            }
        }
    }

    /**
     * Each holder casts the item to the class it expects, which holds because getItemViewType
     * chose the holder from the same item.
     */
    override fun onBindViewHolder(holder: CommunicationVH, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Only the first attachment decides the type and the checks run in order, so an attachment
     * flagged as both recording and video is shown as audio. A content row with no attachments is
     * text unless it is a call log.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = items[position]) {
            is CommunicationListItem.HeaderItem -> VIEW_TYPE_HEADER
            is CommunicationListItem.ContentItem -> when (item.communication.communicationType) {
                Communication.CommunicationType.CALL_LOG -> VIEW_TYPE_CALL_LOG
                else -> {
                    val attachment = item.communication.attachments.firstOrNull()
                    when {
                        attachment == null -> VIEW_TYPE_TEXT
                        attachment.isRecording -> VIEW_TYPE_AUDIO
                        attachment.isVideo -> VIEW_TYPE_VIDEO
                        attachment.isImage -> VIEW_TYPE_IMAGE
                        attachment.isPdf -> VIEW_TYPE_PDF
                        else -> VIEW_TYPE_OTHER
                    }
                }
            }
            else -> throw IllegalStateException("Unsupported item type: $item")
        }
    }

    /**
     * Linear scan over the current rows, header rows included; returns the first match or -1 when
     * no row has that oid.
     */
    fun getPositionById(oid: String): Int {
        for ((position, item) in items.withIndex()) {
            if (item.oid == oid) {
                return position
            }
        }
        return -1
    }

    /**
     * Translates a holder's long-press action into a listener call; Reply sends an empty second
     * argument and the summary or an empty string, and actions not listed here are ignored.
     */
    internal fun onItemAction(action: CommunicationItemAction, item: Communication) {
        when (action) {
            CommunicationItemAction.MarkAsRead -> listener.onMarkRead(item.oid, true)
            CommunicationItemAction.MarkAsUnread -> listener.onMarkRead(item.oid, false)
            CommunicationItemAction.Reply -> listener.onReply(item.oid, "", item.contentSummary ?: "")
            CommunicationItemAction.Forward -> listener.onForward(item.oid)
            CommunicationItemAction.ReportCall -> listener.onReportCall(item)
            else -> Unit
        }
    }

    inner class HeaderCommunicationVH(
        private val binding: ListItemCommunicationDateHeaderBinding,
    ) : CommunicationVH(binding) {
        override fun bind(item: CommunicationListItem) {
            item as CommunicationListItem.HeaderItem
            binding.tvHeader.text = item.text
        }
    }

    /**
     * Binds a call log row: alignment by direction, metadata built with the user preferences, the
     * handling user's avatar, and the audio player only for calls that can be listened to.
     */
    inner class CallLogVH(
        private val rootBinding: ListItemChatCallLogBinding,
    ) : CommunicationVH(rootBinding) {

        override val logTag: String = "CallLogVH"

        override fun bind(item: CommunicationListItem) {
            item as CommunicationListItem.ContentItem
            val context = rootBinding.root.context
            alignByOrigin(rootBinding.cardCommunicationContent, item.communication.isIncoming)
            rootBinding.metadata = ChatItemMetadataBuilder(rootBinding.root.context, item.communication, store, mePrefs).callLogItem()

            avatarManager.setAvatar(AvatarSource.from(item.communication.userProfile), rootBinding.ivCommunicationHandledBy)

            if (item.communication.canBeListened) {
                rootBinding.vAudioData.visibility = View.VISIBLE
                rootBinding.vAudioData.setCallback(CommunicationContentAdapter2CallLogVHBindClosure(context))
                rootBinding.vAudioData.setData(item.communication)
            } else {
                // Clearing the callback and resetting the player keeps a recycled holder from
                // carrying the previous call's audio or callback.
                rootBinding.vAudioData.visibility = View.GONE
                rootBinding.vAudioData.setCallback(null)
                rootBinding.vAudioData.reset()
            }

            initLongClickAction(context, rootBinding.root, item.communication, CommunicationContentAdapter2CallLogVHBindClosure2(this@CommunicationContentAdapter2))
        }
    }

    /**
     * Text rows bind through ChatItemProps and the metadata builder, and can link to the message
     * they reply to.
     */
    inner class ChatTextVH(
        private val rootBinding: ListItemChatTextBinding,
        private val props: ChatItemProps,
    ) : CommunicationVH(rootBinding) {

        override val logTag: String = "ChatTextVH"

        override fun bind(item: CommunicationListItem) {
            item as CommunicationListItem.ContentItem
            val context = rootBinding.root.context
            alignByOrigin(rootBinding.cardCommunicationContent, item.communication.isIncoming)
            // props is connected to the item and lifecycleOwner before being assigned to the
            // binding, so data binding reads props already pointing at this communication.
            props.connect(item, lifecycleOwner)
            rootBinding.props = props
            rootBinding.metadata = ChatItemMetadataBuilder(context, item.communication, store).chatItem()

            // The click listener is set only when the communication replies to one with an oid,
            // and it passes that oid to onGotoOriginalMessage.
            item.communication.repliedCommunication?.oid?.let { oid ->
                rootBinding.tvRepliedMessage.setOnClickListener {
                    listener.onGotoOriginalMessage(oid)
                }
            }

            initLongClickAction(context, rootBinding.root, item.communication, CommunicationContentAdapter2ChatTextVHBindClosure2(this@CommunicationContentAdapter2))
        }
    }

    /**
     * Audio rows hide the thumbnail and show an audio card inflated into the shared attachment
     * container.
     */
    inner class ChatAudioVH(
        rootBinding: ListItemChatAttachmentBinding,
        props: ChatItemProps,
    ) : CommunicationAttachmentVH(rootBinding, props) {

        /**
         * Assigned on each bind, so render must only run after bind has inflated it, or the
         * lateinit access throws.
         */
        private lateinit var binding: ListItemChatAudioBinding

        override val logTag: String = "ChatAudioVH"

        override fun bind(item: CommunicationListItem) {
            item as CommunicationListItem.ContentItem
            setup(item, lifecycleOwner, CommunicationContentAdapter2ChatAudioVHBindClosure(this@CommunicationContentAdapter2))
            rootBinding.vAttachmentThumbnail.visibility = View.GONE

            val context = rootBinding.root.context
            // attachToParent is true, so a new audio layout is added to cardAttachmentContent each
            // time the holder is bound.
            binding = ListItemChatAudioBinding.inflate(LayoutInflater.from(context), rootBinding.cardAttachmentContent, true)
            initLongClickAction(context, rootBinding.root, item.communication, CommunicationContentAdapter2ChatAudioVHBindClosure2(this@CommunicationContentAdapter2))

            // Without an attachment nothing is rendered into the audio card.
            val attachment = item.communication.attachments.firstOrNull() ?: return
            render(context, attachment, item.communication.isIncoming)
        }

        /**
         * Installs the audio card callback with this attachment's oid, type and direction, then
         * checks for a local copy: without one the card is reset, with one it receives the stored
         * file's URI.
         */
        internal fun render(context: Context, attachment: Attachment, isIncoming: Boolean) {
            val oid = attachment.oid
            val type = MimeType(attachment.mimeType)
            Log.v(logTag, "render()::$oid")
            binding.cardCommunicationAudio.setCallback(CommunicationContentAdapter2ChatAudioVHRenderClosure(this, this@CommunicationContentAdapter2, context, oid, type, attachment, isIncoming))
            val localResource = viewModel.readFileReference(context, oid)
            if (localResource == null) {
                // local resource does not exist
                render(isIncoming)
            } else {
                // local resource exists
                val t0 = System.currentTimeMillis()
                render(isIncoming, localResource.fileUri)
                val t1 = System.currentTimeMillis() - t0
                Log.d(logTag, "render()::STORED::$t1 ms::$localResource")
            }
        }

        /**
         * A null URI resets the card; otherwise the audio is loaded in the lifecycle owner's
         * coroutine scope.
         */
        private fun render(isIncoming: Boolean, fileUri: Uri? = null) {
            if (fileUri != null) {
                binding.cardCommunicationAudio.setData(fileUri, lifecycleOwner.lifecycleScope, isIncoming)
            } else binding.cardCommunicationAudio.reset()
        }
    }

    /**
     * Times the whole bind and logs it; video rows show a play button only when the file is stored
     * locally.
     */
    inner class ChatVideoVH(
        rootBinding: ListItemChatAttachmentBinding,
        props: ChatItemProps,
    ) : CommunicationAttachmentVH(rootBinding, props) {

        private lateinit var binding: ListItemChatVideoBinding

        override val logTag: String = "ChatVideoVH"

        override fun bind(item: CommunicationListItem) {
            val t0 = System.currentTimeMillis()
            item as CommunicationListItem.ContentItem
            setup(item, lifecycleOwner, CommunicationContentAdapter2ChatVideoVHBindBindMsClosure1x1(this@CommunicationContentAdapter2))

            val context = rootBinding.root.context
            binding = ListItemChatVideoBinding.inflate(LayoutInflater.from(context), rootBinding.cardAttachmentContent, true)
            initLongClickAction(context, rootBinding.root, item.communication, CommunicationContentAdapter2ChatVideoVHBindBindMsClosure1x2(this@CommunicationContentAdapter2))

            val attachment = item.communication.attachments.firstOrNull()
            if (attachment != null) render(context, attachment)

            val tt = System.currentTimeMillis() - t0
            Log.i(logTag, "bind()::$tt ms")
        }

        private fun render(context: Context, attachment: Attachment) {
            val oid = attachment.oid
            val type = MimeType(attachment.mimeType)
            Log.v(logTag, "render()::$oid")
            val localResource = viewModel.readFileReference(context, oid)
            if (localResource == null) {
                // local resource does not exist
                binding.icPlayButton.visibility = View.GONE
                // Without a local file the play button is hidden and a thumbnail is requested; the
                // closure is given this holder and the oid.
                renderThumbnail(context, viewModel, attachment, CommunicationContentAdapter2ChatVideoVHRenderClosure(this@ChatVideoVH, oid))
            } else {
                // local resource exists
                val t0 = System.currentTimeMillis()
                render(localResource.fileUri, type, oid)
                val tt = System.currentTimeMillis() - t0
                Log.d(logTag, "render()::STORED::$tt ms::$localResource")
            }
        }

        /**
         * Prepares the stored video: dimensions come from the view model's entry for this oid, and
         * once the player is prepared it seeks to 1 ms without starting playback. Tapping the
         * video opens the file through the listener.
         */
        internal fun render(fileUri: Uri, mimeType: MimeType, oid: String) {
            binding.icPlayButton.visibility = View.VISIBLE
            binding.cardCommunicationVideo.clipToOutline = true
            binding.vvCommunicationVideo.setDimensions(viewModel, oid)
            binding.vvCommunicationVideo.setVideoUri(fileUri, lifecycleOwner, viewModel, oid)
            binding.vvCommunicationVideo.setOnPreparedListener {
                binding.vvCommunicationVideo.seekTo(1)
            }

            binding.vvCommunicationVideo.setOnClickListener { listener.onViewAttachment(fileUri, mimeType) }
        }
    }

    inner class ChatImageVH(
        rootBinding: ListItemChatAttachmentBinding,
        props: ChatItemProps,
    ) : CommunicationAttachmentVH(rootBinding, props) {

        private lateinit var binding: ListItemChatImageBinding

        override val logTag: String = "ChatImageVH"

        override fun bind(item: CommunicationListItem) {
            item as CommunicationListItem.ContentItem
            setup(item, lifecycleOwner, CommunicationContentAdapter2ChatImageVHBindClosure(this@CommunicationContentAdapter2))

            val context = rootBinding.root.context
            binding = ListItemChatImageBinding.inflate(LayoutInflater.from(context), rootBinding.cardAttachmentContent, true)
            initLongClickAction(context, rootBinding.root, item.communication, CommunicationContentAdapter2ChatImageVHBindClosure2(this@CommunicationContentAdapter2))

            val attachment = item.communication.attachments.firstOrNull() ?: return
            render(context, attachment)
        }

        private fun render(context: Context, attachment: Attachment) {
            val oid = attachment.oid
            val type = MimeType(attachment.mimeType)
            Log.v(logTag, "render()::$oid")
            val localResource = viewModel.readFileReference(context, oid)
            // Without a local file a thumbnail is requested and the closure receives this holder
            // and context; with one the stored image is shown directly.
            if (localResource == null) {
                // local resource does not exist
                renderThumbnail(context, viewModel, attachment, CommunicationContentAdapter2ChatImageVHRenderClosure(this@ChatImageVH, context))
            } else {
                // local resource exists
                val t0 = System.currentTimeMillis()
                render(context, localResource.fileUri, type)
                val tt = System.currentTimeMillis() - t0
                Log.d(logTag, "render()::STORED::$tt ms::$localResource")
            }
        }

        /**
         * GIFs go through the avatar manager as a File, which requires fileUri to use the file
         * scheme because File(URI) rejects others. Other images are decoded to a sampled bitmap
         * for a 256 by 256 request and observed on the main thread; the click listener is attached
         * only after a successful decode, and failures show the error message as a toast.
         */
        internal fun render(context: Context, fileUri: Uri, mimeType: MimeType) {
            if (mimeType.isGif) {
                avatarManager.setAttachment(File(URI.create(fileUri.toString())), binding.ivCommunicationImage)
            } else {
                imageUtils.decodeSampledBitmapFromResource(context, fileUri, 256, 256)
                    .observeOn(AndroidSchedulers.mainThread())
                    .let { single ->
                        compositeDisposable.addAll(
                            single.subscribe(
                                Consumer<Bitmap> {
                                    binding.ivCommunicationImage.setImageBitmap(it)
                                    binding.ivCommunicationImage.setOnClickListener { listener.onViewAttachment(fileUri, mimeType) }
                                },
                                Consumer<Throwable> { Toast.makeText(context, it.message, LENGTH_LONG).show() }
                            )
                        )
                    }
            }
        }
    }

    /**
     * Reuses the image layout to show a PNG preview of the PDF's first page, generated once and
     * then read back from storage.
     */
    inner class ChatPdfVH(
        rootBinding: ListItemChatAttachmentBinding,
        props: ChatItemProps,
    ) : CommunicationAttachmentVH(rootBinding, props) {

        private lateinit var binding: ListItemChatImageBinding

        override val logTag: String = "ChatPdfVH"

        override fun bind(item: CommunicationListItem) {
            item as CommunicationListItem.ContentItem
            setup(item, lifecycleOwner, CommunicationContentAdapter2ChatPdfVHBindClosure(this@CommunicationContentAdapter2))

            val context = rootBinding.root.context
            binding = ListItemChatImageBinding.inflate(LayoutInflater.from(context), rootBinding.cardAttachmentContent, true)
            initLongClickAction(context, rootBinding.root, item.communication, CommunicationContentAdapter2ChatPdfVHBindClosure2(this@CommunicationContentAdapter2))

            val attachment = item.communication.attachments.firstOrNull() ?: return
            render(context, attachment)
        }

        private fun render(context: Context, attachment: Attachment) {
            val oid = attachment.oid
            val type = MimeType(attachment.mimeType)
            Log.v(logTag, "renderPdfAttachment()::$oid")
            val localResource = viewModel.readFileReference(context, oid)
            if (localResource == null) {
                // local resource does not exist
                renderThumbnail(context, viewModel, attachment, CommunicationContentAdapter2ChatPdfVHRenderClosure(this@ChatPdfVH, context, oid))
            } else {
                val t0 = System.currentTimeMillis()
                render(context, localResource.fileUri, type, oid)
                val tt = System.currentTimeMillis() - t0
                Log.d(logTag, "renderPdfAttachment()::STORED::$tt ms::$localResource")
            }
        }

        internal fun render(context: Context, fileUri: Uri, mimeType: MimeType, oid: String) {
            // When an earlier render stored this PDF's preview size, an empty bitmap of that size
            // is shown at once so the row has the preview's dimensions before the asynchronous
            // load finishes.
            viewModel.attachmentDimensions[oid]?.let {
                val previewBitmap = Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888)
                binding.ivCommunicationImage.setImageBitmap(previewBitmap)
            }

            // Runs on the IO scheduler: a stored PNG preview for this oid is used if present,
            // otherwise the first page is rendered and saved; an exception thrown here, such as a
            // failed file open, reaches the error consumer.
            Single.create<Uri> { emitter ->
                val localResource = viewModel.readFileReference(context, oid, MimeType(MimeType.PNG))
                if (localResource != null) {
                    emitter.onSuccess(localResource.fileUri)
                } else {
                    // File(URI) needs a file-scheme URI; PdfRenderer takes ownership of the
                    // descriptor, and use closes the renderer together with it when the block
                    // ends.
                    val file = File(URI(fileUri.toString()))
                    val pdfFile = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
                    PdfRenderer(pdfFile).use { renderer ->
                        if (renderer.pageCount > 0) {
                            val page = renderer.openPage(0)
                            val thumbnailWidth = 256
                            // Height keeps the page's aspect ratio at a width of 256: a 612 by 792
                            // page gives 256 / 612 * 792 = 331.3, truncated to 331.
                            val thumbnailHeight = (thumbnailWidth.toFloat() / page.width.toFloat() * page.height).toInt()
                            val bitmap = Bitmap.createBitmap(thumbnailWidth, thumbnailHeight, Bitmap.Config.ARGB_8888)
                            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                            page.close()

                            // The stored size lets later binds show the placeholder above before
                            // the preview loads.
                            viewModel.attachmentDimensions[oid] = Size(thumbnailWidth, thumbnailHeight)

                            val baos = ByteArrayOutputStream()
                            // PNG is lossless, so the quality argument of 85 has no effect on the
                            // output.
                            bitmap.compress(Bitmap.CompressFormat.PNG, 85, baos)
                            // The preview is written under the same oid with a PNG type, which is
                            // what the lookup at the top of the single finds next time.
                            val localRef = viewModel.writeFileReference(context, oid, MimeType(MimeType.PNG), baos.toByteArray(), false)
                            // A failed write and a PDF with zero pages both end in an IOException
                            // whose message the toast shows.
                            if (localRef != null) {
                                emitter.onSuccess(localRef.fileUri)
                            } else {
                                emitter.onError(IOException("Failed to generate preview"))
                            }
                        } else emitter.onError(IOException("No pages in PDF $fileUri"))
                    }
                }
            }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .let { single ->
                    compositeDisposable.addAll(
                        single.subscribe(
                            Consumer<Uri> {
                                // The preview URI is displayed, but tapping opens the original PDF
                                // URI.
                                binding.ivCommunicationImage.setImageURI(it)
                                binding.ivCommunicationImage.setOnClickListener { listener.onViewAttachment(fileUri, mimeType) }
                            },
                            Consumer<Throwable> { Toast.makeText(context, it.message, LENGTH_LONG).show() }
                        )
                    )
                }
        }
    }

    /**
     * Generic attachments show a label and control icon instead of a thumbnail; the label is white
     * on incoming rows and dark grey on outgoing ones.
     */
    inner class ChatOtherVH(
        rootBinding: ListItemChatAttachmentBinding,
        props: ChatItemProps,
    ) : CommunicationAttachmentVH(rootBinding, props) {

        private lateinit var binding: ListItemChatOtherBinding

        override val logTag: String = "ChatOtherVH"

        override fun bind(item: CommunicationListItem) {
            item as CommunicationListItem.ContentItem
            setup(item, lifecycleOwner, CommunicationContentAdapter2ChatOtherVHBindClosure(this@CommunicationContentAdapter2))
            rootBinding.vAttachmentThumbnail.visibility = View.GONE

            val context = rootBinding.root.context
            binding = ListItemChatOtherBinding.inflate(LayoutInflater.from(context), rootBinding.cardAttachmentContent, true)
            binding.tvActionLabel.setTextColor(context.getColor(if (item.communication.isIncoming) R.color.white else R.color.ixrivikDarkGrey))
            initLongClickAction(context, rootBinding.root, item.communication, CommunicationContentAdapter2ChatOtherVHBindClosure2(this@CommunicationContentAdapter2))

            val attachment = item.communication.attachments.firstOrNull() ?: return
            render(context, attachment)
        }

        private fun render(context: Context, attachment: Attachment) {
            val oid = attachment.oid
            val type = MimeType(attachment.mimeType)
            Log.v(logTag, "render()::$oid")
            val localResource = viewModel.readFileReference(context, oid)
            if (localResource == null) {
                // local resource does not exist
                renderNotDownloaded(context, attachment)
            } else {
                // local resource exists
                val t0 = System.currentTimeMillis()
                render(context, localResource.fileUri, type)
                val tt = System.currentTimeMillis() - t0
                Log.d(logTag, "render()::STORED::$tt ms::$localResource")
            }
        }

        /**
         * Each tap starts a new download and adds its subscription to compositeDisposable; on
         * success the row switches to the open state for the fetched file, on failure the message
         * is shown as a toast.
         */
        private fun renderNotDownloaded(context: Context, attachment: Attachment) {
            val type = MimeType(attachment.mimeType)
            binding.tvActionLabel.text = context.getString(R.string.download)
            binding.btnControl.setImageResource(R.drawable.ic_arrow_down)

            binding.root.setOnClickListener {
                viewModel.fetchAttachmentBinary(context, attachment.oid, type, false)
                    .observeOn(AndroidSchedulers.mainThread())
                    .let { single ->
                        compositeDisposable.addAll(
                            single.subscribe(
                                Consumer<ChatAttachmentReference> {
                                    Log.v(logTag, "renderThumbnail()::FETCHED::$it")
                                    render(context, it.fileUri, type)
                                },
                                Consumer<Throwable> { Toast.makeText(context, it.message, LENGTH_LONG).show() }
                            )
                        )
                    }
            }
        }

        /**
         * Replaces the download click listener, so once the file is local a tap opens it through
         * the listener instead of fetching again.
         */
        private fun render(context: Context, fileUri: Uri, mimeType: MimeType) {
            binding.tvActionLabel.text = context.getString(R.string.open)
            binding.btnControl.setImageResource(mimeType.iconResId)

            binding.root.setOnClickListener { listener.onViewAttachment(fileUri, mimeType) }
        }
    }

    /**
     * Compares rows by kind: headers are the same item when their text matches, content rows when
     * their oids match, and a header never matches a content row.
     */
    inner class DiffCallback(
        private val oldList: List<CommunicationListItem>,
        private val newList: List<CommunicationListItem>,
    ) : DiffUtil.Callback() {

        override fun getOldListSize() = oldList.size

        override fun getNewListSize() = newList.size

        override fun areItemsTheSame(oldPos: Int, newPos: Int): Boolean {
            val o = oldList[oldPos]
            val n = newList[newPos]

            return when {
                o is CommunicationListItem.HeaderItem && n is CommunicationListItem.HeaderItem -> {
                    o.text == n.text
                }
                o is CommunicationListItem.ContentItem && n is CommunicationListItem.ContentItem -> {
                    o.oid == n.oid
                }
                else -> false
            }
        }

        override fun areContentsTheSame(oldPos: Int, newPos: Int): Boolean {
            val o = oldList[oldPos]
            val n = newList[newPos]

            return when {
                o is CommunicationListItem.HeaderItem && n is CommunicationListItem.HeaderItem -> o.text == n.text
                // Content rows also need equal communications and equal search strings to count as
                // unchanged; any difference makes DiffUtil rebind that row.
                o is CommunicationListItem.ContentItem && n is CommunicationListItem.ContentItem -> {
                    o.oid == n.oid && o.communication == n.communication && o.communication.search == n.communication.search
                }
                else -> false
            }
        }
    }

    companion object {
        private const val TAG = "CommunicationContentAdapter2"

        /**
         * Values returned by getItemViewType and switched on in onCreateViewHolder; they must stay
         * distinct, and any other value makes onCreateViewHolder throw.
         */
        private const val VIEW_TYPE_HEADER = 0
        private const val VIEW_TYPE_CALL_LOG = 1
        private const val VIEW_TYPE_TEXT = 2
        private const val VIEW_TYPE_AUDIO = 3
        private const val VIEW_TYPE_VIDEO = 4
        private const val VIEW_TYPE_IMAGE = 5
        private const val VIEW_TYPE_PDF = 6
        private const val VIEW_TYPE_OTHER = 7

        /**
         * Shared by every adapter instance and fixed to English month abbreviations, so headers
         * read like "05 Mar" whatever the device locale.
         */
        val dateFormatter = SimpleDateFormat("dd MMM", Locale.ENGLISH)
    }
}
