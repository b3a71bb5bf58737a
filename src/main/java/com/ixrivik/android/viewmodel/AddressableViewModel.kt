/*
 * Backs a screen about one addressable with its communication history, chat session, colleagues
 * and past contacts, using AddressableRepo and a CommunicationStore that holds the item list.
 * setOid should be called first, because fetches filter by the repo's oid only once it is set.
 * fetchCommunicationItems pages through the server using the cursor from the previous response,
 * and an atomic flag lets only one fetch run at a time. Each response goes through
 * handleResponseCommunicationResult, which stores the new cursor, fills the store and, on the
 * first page, publishes the chat session. The on* methods update items already in the store when
 * outside events arrive; the remaining methods pass calls on to the repo or the API services.
 */
package com.ixrivik.android.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.bosphere.filelogger.FL
import com.ixrivik.android.preferences.MePrefs
import com.ixrivik.android.repository.AddressableRepo
import com.ixrivik.android.server.service.ChatApiService
import com.ixrivik.android.server.service.CommunicationApiService
import com.ixrivik.android.stores.CommunicationStore
import com.ixrivik.android.util.data.Me
import com.ixrivik.android.viewmodel.stores.CommunicationItems
import com.ixrivik.restclient.core.Paging
import com.ixrivik.restclient.json.PatchDocument
import com.ixrivik.restclient.model.Addressable
import com.ixrivik.restclient.model.AddressableReference
import com.ixrivik.restclient.model.ChatForward
import com.ixrivik.restclient.model.ChatMessage
import com.ixrivik.restclient.model.Communication
import com.ixrivik.restclient.model.ForwardChatSession
import com.ixrivik.restclient.model.HadContactWith
import com.ixrivik.restclient.model.Person
import com.ixrivik.restclient.model.XCCChatSession
import com.ixrivik.restclient.model.response.FullResponse

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Scoped to the ViewModel lifecycle; the repo and store are public so callers can observe or reuse
 * them directly.
 */
class AddressableViewModel(
    private val communicationApiService: CommunicationApiService,
    private val chatApiService: ChatApiService,
    private val me: Me,
    private val mePrefs: MePrefs,
    val addressableRepo: AddressableRepo,
    val communicationStore: CommunicationStore
) : ViewModel() {

    // region ====== Communication

    private var pagingCursor: Paging? = null
    /**
     * Set at most once per screen by the first page that returns a session; later initial loads
     * skip it while it holds a value.
     */
    private val chatSessionData = MutableLiveData<XCCChatSession>()
    /**
     * Starts false and only ever becomes true here, when the chat session request fails during an
     * initial load.
     */
    private val chatDisabledData = MutableLiveData<Boolean>(false)
    /**
     * True while a communication fetch is in flight; cleared on success in
     * handleResponseCommunicationResult and on failure in the doOnError handlers.
     */
    private val fetchLock = AtomicBoolean()
    val addressable: LiveData<Addressable>
        get() = addressableRepo.addressable
    val communicationItems: MutableLiveData<CommunicationItems>
        get() = communicationStore.getCommunicationLiveData()
    val chatSession: LiveData<XCCChatSession>
        get() = chatSessionData
    val chatDisabled: LiveData<Boolean>
        get() = chatDisabledData
    val colleagues: LiveData<List<Person>>
        get() = addressableRepo.colleagues
    val hadContactWithItems: LiveData<List<HadContactWith>>
        get() = addressableRepo.hadContactWithItems

    /**
     * Passing an already loaded addressable shows it at once, without waiting for
     * fetchAddressable.
     */
    fun setOid(oid: String, addressable: Addressable? = null) {
        this.addressableRepo.oid = oid

        if (addressable != null)
            this.addressableRepo.addressable.value = addressable
    }

    fun fetchAddressable(): Completable {
        return addressableRepo.getAddressable()
    }

    /**
     * fetchedUntil is the cursor ID the fetch continued from, so callers can tell which page they
     * received.
     */
    data class FetchCommunicationResult(
        val totalItemsCount: Int,
        val newItemsCount: Int,
        val fetchedUntil: String?
    )

    /**
     * When another fetch holds the lock, this returns the current store size with zero new items
     * instead of failing.
     */
    fun fetchCommunicationItems(
        isInitialLoad: Boolean,
        search: String? = null,
        searchLogic: Boolean = false
    ): Single<FetchCommunicationResult> {
        /**
         * compareAndSet takes the lock atomically, so two fast scroll events cannot both start a
         * request.
         */
        return if (fetchLock.compareAndSet(false, true)) {
            // Reset the pagation cursor if it should reload from the start.
            if (isInitialLoad) pagingCursor = null
            // Cursor position this fetch continues from
            var fetchedUntil = pagingCursor?.nextID

            // Continuation pages move forward with the cursor's nextID, for example a cursor with
            // nextID X produces "&after=X"; an initial load sends no paging parameter.
            var paging = if (!isInitialLoad) pagingCursor?.nextID?.let {
                "&after=$it"
            } else null
            // Without an oid the list pages backwards instead, using previousID and "&before=".
            if (!addressableRepo.isOidInitialised) {
                paging = if (!isInitialLoad) pagingCursor?.previousID?.let {
                    "&before=$it"
                } else null
                fetchedUntil = pagingCursor?.previousID
            }


            // Only filter by addressable when an oid is set
            val oid = if (addressableRepo.isOidInitialised) addressableRepo.oid else null

            // Only an unfiltered first page for a known addressable also loads the chat session,
            // and zip waits for both requests before building one result.
            if (isInitialLoad && !searchLogic && oid != null) {
                Single.zip(
                    communicationApiService
                        .getCommunicationFullResponse(
                            mePrefs.selectedLine?.oid,
                            oid,
                            paging,
                            search
                        )
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError { fetchLock.set(false) },
                    chatApiService.getChatSession(addressableRepo.oid)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError {
                            // A failed session lookup disables chat, and onErrorReturnItem lets
                            // the communication list still load with an empty session.
                            chatDisabledData.postValue(true)
                            fetchLock.set(false)
                        }
                        .onErrorReturnItem(XCCChatSession())
                )
                { fullRs, chatSession ->
                    handleResponseCommunicationResult(
                        fullRs, isInitialLoad,
                        if (chatSession.oid.contentEquals("")) null else chatSession,
                        fetchedUntil
                    )
                }
            } else {
                // Search results, later pages and lists without an oid load communications alone,
                // with no chat session.
                communicationApiService
                    .getCommunicationFullResponse(
                        mePrefs.selectedLine?.oid,
                        oid,
                        paging,
                        search
                    )
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError { fetchLock.set(false) }
                    .map { fullRs ->
                        handleResponseCommunicationResult(
                            fullRs,
                            isInitialLoad,
                            null,
                            fetchedUntil
                        )
                    }
            }
        } else {
            // Lets callers treat a skipped fetch as "nothing new" without special handling.
            Single.just(FetchCommunicationResult(communicationStore.size(), 0, null))
        }
    }

    /**
     * Runs on the main thread because of observeOn, so the LiveData writes below use value rather
     * than postValue.
     */
    private fun handleResponseCommunicationResult(
        fullRs: FullResponse<List<Communication>>,
        isInitialLoad: Boolean,
        chatSession: XCCChatSession?,
        fetchedUntil: String?
    ): FetchCommunicationResult {
        // Replaced on every response, so the next call continues from this page.
        pagingCursor = fullRs.meta.paging
        if (isInitialLoad) {
            // An initial load empties the store first, so the size difference below counts the
            // whole first page.
            communicationStore.reset()
        }

        val prevSize = communicationStore.size()

        // Chat messages judged by isChatMessageFromMe are left out; a null data list adds nothing.
        fullRs.data?.forEach { comm ->
            if (!isChatMessageFromMe(comm))
                communicationStore.addCommunicationItem(comm.oid, comm)
        }

        // The store learns the session type before observers are notified, so the redraw already
        // sees it.
        if (isInitialLoad && chatSessionData.value == null && addressableRepo.isOidInitialised) {
            chatSession?.run {
                communicationStore.chatSessionType = this.sessionType
                communicationStore.getCommunicationLiveData().notifyObserver()
                chatSessionData.value = chatSession
            }
        }
        // Released before returning, so the caller can start the next page fetch right away.
        fetchLock.set(false)
        // For example, 20 items before and 32 after give 12 new items; items whose oid the store
        // already held need not raise the size.
        val newItemsCount = communicationStore.size() - prevSize

        return FetchCommunicationResult(communicationStore.size(), newItemsCount, fetchedUntil)
    }

    /**
     * Replaces the first entry with the same oid in place; the store is not notified, so observers
     * see the change only on their next read.
     */
    fun onCommunicationChanged(communication: Communication) {
        communicationStore.getCommunicationLiveData().value?.allCommunicationItems?.forEachIndexed { index, item ->
            if (item.oid == communication.oid) {
                communicationStore.getCommunicationLiveData().value?.allCommunicationItems?.set(
                    index,
                    communication
                )
                return
            }
        }
    }

    /**
     * Only MarkRead is handled; the read flag is changed on the stored item directly.
     */
    fun onCommunicationChanged(oid: String, update: CommunicationUpdate) {
        when(update) {
            is CommunicationUpdate.MarkRead -> {
                communicationStore.getCommunicationLiveData().value?.getCommunicationItem(oid)?.isRead = update.read
            }
        }
    }

    /**
     * Stamps every item that has no delivery date yet and re-adds it so the store records the
     * change.
     */
    fun onUpdateDeliveredStatus(date: String) {
        communicationStore.getCommunicationLiveData().value?.allCommunicationItems?.forEach {
            if (it.deliveredToReceiver.isEmpty()) {
                it.deliveredToReceiver = date
                communicationStore.addCommunicationItem(it.oid, it)
            }
        }
    }

    /**
     * Same as onUpdateDeliveredStatus, but for the read-by-receiver date.
     */
    fun onUpdateReadStatus(date: String) {
        communicationStore.getCommunicationLiveData().value?.allCommunicationItems?.forEach {
            if (it.readByReceiver.isEmpty()) {
                it.readByReceiver = date
                communicationStore.addCommunicationItem(it.oid, it)
            }
        }
    }

    /**
     * Compares the new message only with the last item in the list, and only when that item is a
     * chat message.
     */
    fun onNewChatMessageAdded(newChatMessage: ChatMessage) {
        communicationStore.getCommunicationLiveData().value?.allCommunicationItems?.let { list ->
            FL.d(TAG, "onNewChatMessageAdded()::New message: ${newChatMessage.message} / ${newChatMessage.clientId}")
            var lastChatMessage: ChatMessage? = null

            if (list.size > 0 && list.last() is ChatMessage) {
                lastChatMessage = list.last() as ChatMessage
                FL.d(TAG, "onNewChatMessageAdded()::Latest message: ${lastChatMessage.message} / ${lastChatMessage.clientId}")
            }

            // Limits the summary to 200 characters before the item is stored.
            newChatMessage.initContentSummaryWithLimit(200)

            // Skip the message when it refers to the same client message as the latest one
            if (lastChatMessage == null || (!newChatMessage.isReferenceToSameChatMessage(lastChatMessage.clientId) || !newChatMessage.hasClientId()))
                    // Added when there is no previous chat message, when the client IDs do not
                    // refer to the same message, or when the new message has no client ID.
                    communicationStore.addCommunicationItem(newChatMessage.oid, newChatMessage)
        }
    }

    /**
     * Only CHAT communications are checked; every other type is kept.
     */
    private fun isChatMessageFromMe(communication: Communication) :Boolean {
        return if (communication.communicationType == Communication.CommunicationType.CHAT) {
            try {
                val from: AddressableReference? = if (communication.isIncoming) {
                    communication.fromAddressable
                } else {
                    // Outgoing chats check their first recipient; an empty list or a reference of
                    // another type throws, and the catch below keeps the item.
                    communication.toAddressables[0] as AddressableReference
                }
                me.isMe(from)
            } catch (e: Exception) {
                false
            }
        } else false
    }


    fun fetchChatSession(oid: String): Single<XCCChatSession> {
        return chatApiService.getChatSession(oid)
    }

    fun fetchColleagues(): Single<Int> {
        return addressableRepo.fetchColleagues()
    }

    fun fetchHadContactWithItems(): Single<Int> {
        return addressableRepo.fetchHadContactWithItems()
    }

    /**
     * Builds a JSON Patch with a single replace of "/displayed"; the local store is not changed
     * here.
     */
    fun markCommunicationAsRead(oid: String, read: Boolean): Completable {
        val patchOps: MutableList<PatchDocument.PatchOperation> = ArrayList()
        patchOps.add(
            PatchDocument.PatchOperation(
                PatchDocument.PatchOperator.REPLACE,
                "/displayed",
                read
            )
        )
        val markAsReadPatch = PatchDocument(patchOps)
        return communicationApiService.patchCommunication(oid, markAsReadPatch)
    }

    /**
     * The forward response is discarded, so callers only learn whether the forward succeeded.
     */
    fun forwardCommunication(oid: String, clientOid: String?, chatSessionOid: String) =
        chatApiService.forwardChat(
            oid,
            ChatForward(
                clientOid,
                ForwardChatSession(chatSessionOid)
            )
        )
            .flatMapCompletable { Completable.complete() }

    // endregion

    companion object {
        /**
         * Log tag used with FL.d.
         */
        const val TAG = "AddressableViewModel"
    }

}
