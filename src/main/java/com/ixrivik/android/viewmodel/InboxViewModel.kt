/*
 * Loads recent communications page by page into an inbox store and keeps that store current from
 * push events. fetchData works out a start timestamp and calls the service with the current
 * period. It can reset the store, then appends the returned contacts and records a "retrieved
 * until" text and the previous-page link; callers read these fields once the Single succeeds. Push
 * handlers either rebuild the store so the changed contact is added first, or patch delivery and
 * read dates in place. The to-do and status methods forward to repositories and deliver on the
 * main thread.
 */
package com.ixrivik.android.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bosphere.filelogger.FL
import com.ixrivik.android.R
import com.ixrivik.android.repository.CommunicationRepo
import com.ixrivik.android.repository.ToDoRepo
import com.ixrivik.android.server.service.CommunicationApiService
import com.ixrivik.android.stores.InboxStore
import com.ixrivik.android.util.publisher.AppEvent
import com.ixrivik.android.viewmodel.stores.InboxItems
import com.ixrivik.restclient.core.HATEOASRelation
import com.ixrivik.restclient.model.Communication
import com.ixrivik.restclient.model.Contact
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Recent communication viewmodel
 */
class InboxViewModel(
    private val communicationApiService: CommunicationApiService,
    private val toDoRepo: ToDoRepo,
    private val communicationRepo: CommunicationRepo,
    private val inboxStore: InboxStore
) : ViewModel() {

    private val TAG = "InboxViewModel"
    /**
     * Recomputed only when a page has fewer than five items, and then true only if that page was
     * empty while the period was still "14"; a page of five or more leaves it unchanged.
     */
    var retry = false
    /**
     * Passed as the period argument of every fetch; starts at "14" and this class only ever
     * changes it to "28".
     */
    private var inboxPeriod = "14"
    /**
     * Localized R.string.retrieved_until text with a "dd MMM yyyy" date; it stays null until a
     * fetch with data gets through the date handling.
     */
    var lastRetrieved: String? = null

    /**
     * Holds the href of the last link whose relation is previous, as found by fetchData.
     */
    var paginationLink: String? = null

    var clear: Boolean = true

    /**
     * observe all inbox items
     */
    fun getRecentCommunicationItems(): MutableLiveData<InboxItems> = inboxStore.getInboxLiveData()

    /**
     * Load recent communication data
     */
    fun fetchData(context: Context, oid: String?, clear: Boolean, before: String?): Single<FetchResult> {

        // Without before, the start is now plus 7,200,000 ms (two hours) in "yyyy-MM-dd HH:mm:ss"
        // form in the default time zone, so at 10:00:00 local time it gives 12:00:00 of the same
        // day.
        val start: String = if (before == null) {
            val strCurrentDate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date(System.currentTimeMillis() + 7200000))
            strCurrentDate
        } else
            before

        // The response is handled on the main thread, so the store reset, the LiveData updates and
        // context.getString all run there.
        return communicationApiService.getCommunicationRecents(oid, inboxPeriod, start)
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap { fullResponse ->

                if (clear) this.inboxStore.reset()

                // Stays 0 when the response has no data, so FetchResult then reports zero items.
                var fetchedItems = 0

                // Defaults to now and is replaced only if the date handling below succeeds.
                val fetchedFromDate = Calendar.getInstance()

                fullResponse.data?.let {

                    fetchedItems = it.size

                    updateContactList(it)

                    FL.d(TAG, "getCommunicationRecents()::Fetched ${it.size} items")
                    // Three items at "14" give retry false and period "28"; zero items at "14"
                    // give retry true; zero items at "28" give retry false.
                    if (it.size < 5) {
                        retry = it.isEmpty() && inboxPeriod.contentEquals("14")
                        // if not exist with 2 weeks then check 4 weeks
                        inboxPeriod = "28"
                    }

                    try {

                        // Without before this stays now, so the retrieved-until date is today;
                        // with before, only year, month and day are taken from its date part and
                        // the time of day stays the current one.
                        var cal = Calendar.getInstance()
                        val df = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())

                        if (before != null) {

                            //2022-05-12 15:30:00
                            val date = before.split(" ")[0]
                            val dateSplit = date.split("-")

                            // The month is zero-based in Calendar, so "05" becomes 4; a malformed
                            // before throws here and is caught below.
                            cal.set(dateSplit[0].toInt(), dateSplit[1].toInt() - 1, dateSplit[2].toInt())
                        }

                        fetchedFromDate.time = cal.time

                        lastRetrieved = context.getString(R.string.retrieved_until, df.format(cal.time))

                    } catch (e: Exception) {
                        // A parse failure is only logged: lastRetrieved keeps its earlier value
                        // and fetchedFromDate stays at now.
                        FL.d(TAG, "getCommunicationRecents()::Failed: ${e.localizedMessage}")
                    }
                    // If several links have relation previous, the last one wins.
                    for (elem in fullResponse.meta.links) {
                        if (elem.rel == HATEOASRelation.previous) {
                            paginationLink = elem.href
                        }
                    }

                }

                // Emits even when data was null, so the caller always gets a count and date.
                Single.just(FetchResult(fetchedItems, fetchedFromDate))
            }
    }

    /**
     * Update contact list
     */
    private fun updateContactList(recentContacts: List<Contact>) {
        // Appends to whatever the store already holds, which after a clear fetch is nothing.
        inboxStore.addInboxItems(recentContacts)
    }

    /**
     * Add todo for current contact
     */
    fun addToDo(oid: String, communication: Communication): Completable =
        toDoRepo.addToDo(oid, communication)
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Add todos for contacts
     */
    fun addToDoList(contacts: List<Contact>): Completable =
        toDoRepo.addToDoList(contacts)
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Update read status of communication item
     */
    fun updateReadStatus(oid: String, isRead: Boolean): Completable =
        communicationRepo.updateReadStatus(oid, isRead)
            .observeOn(AndroidSchedulers.mainThread())


    /**
     * Update flagged status of communication item
     */
    fun updateFlaggedStatus(oid: String, flagged: Boolean): Completable =
        communicationRepo.updateFlaggedStatus(oid, flagged)
            .observeOn(AndroidSchedulers.mainThread())


    /**
     * Update contact using data from push and put it on top of the list in the store
     */
    fun updateContactFromPush(newContact: Contact) {

        // If the LiveData has no value yet, the push is ignored.
        inboxStore.getInboxLiveData().value?.let { inboxItems ->
            val addressableOid = newContact.addressable.oid

            // Only update when contact exist in the current list.
            if (inboxItems.containsID(addressableOid)) {
                val contact = inboxItems.getInboxItem(addressableOid)
                var notificationCount = 0

                // Check if communication oid is the same
                if (contact?.lastCommunication?.oid?.contentEquals(newContact.lastCommunication.oid) != true) {
                    // The existing entry's count is the base for the increment below, e.g. 2
                    // becomes 3 on an incoming message.
                    notificationCount = contact?.notificationsCount ?: 0

                    // use existing iconId
                    val iconId = contact?.addressable?.iconId
                    // These fields are written into the existing entry, which is then removed; the
                    // store keeps newContact instead.
                    contact?.lastCommunication?.contents = newContact.lastCommunication.contents
                    contact?.lastCommunication?.contentSummary = newContact.lastCommunication.contents.content
                    contact?.lastCommunication?.date = newContact.lastCommunication.date
                    contact?.lastCommunication?.chatSessionType = newContact.lastCommunication.chatSessionType

                    // Increment notification count if it is an incoming message
                    if (newContact.lastCommunication.isIncoming) {
                        // Only incoming messages raise the count; otherwise newContact keeps
                        // whatever count it arrived with.
                        newContact.notificationsCount = notificationCount + 1
                    }

                    // copy over iconId when not null
                    if (iconId != null)
                        // Keeps the icon already shown for this contact instead of the one in the
                        // push.
                        newContact.addressable.iconId = iconId

                    // Removing it before reading allInboxItems keeps the contact from being added
                    // twice when the list is rebuilt.
                    inboxItems.removeInboxItem(addressableOid)

                    // Now reset global list and add (updated) items
                    val items = inboxItems.allInboxItems
                    // Reset, then the pushed contact, then the rest: this order is what places the
                    // contact at the top of the list.
                    inboxStore.reset()
                    inboxStore.addInboxItem(addressableOid, newContact)
                    inboxStore.addInboxItems(items)
                } else {
                    // if the last communication has no attachments, update only them
                    if (contact?.lastCommunication?.attachments?.isEmpty() == true) {
                        // Only an empty attachment list is replaced; a null list fails the == true
                        // check and stays as it is.
                        contact.lastCommunication?.attachments = newContact.lastCommunication.attachments
                    }
                }
            }
            // addressable wasn't previously in list, so add it
            else {
                // Now reset global list and add (updated) items
                val items = inboxItems.allInboxItems
                // A contact not yet in the list is inserted ahead of all others with the
                // notification count it arrived with.
                inboxStore.reset()
                inboxStore.addInboxItem(addressableOid, newContact)
                inboxStore.addInboxItems(items)
            }
        }
    }

    /**
     * Update contact state using data from push
     */
    fun updateContactDeliveryStateFromPush(event: AppEvent.ContactUpdatedDeliveryState) {

        // Null when the store has no value, in which case nothing is updated.
        val list = inboxStore.getInboxLiveData().value?.allInboxItems

        if (list != null) {

            for (elem in list) {

                // Matches on the chat session oid; an item without a chat session does not match.
                if (event.sessionOid.contentEquals(elem.lastCommunication.chatSession?.oid)) {
                    // if date = null, then reset
                    if (event.type?.contentEquals("chatHasBeenDeliveredEvent") == true) {
                        // A delivered event sets deliveredToReceiver to the event date, which may
                        // be null.
                        elem.lastCommunication.apply {
                            this.deliveredToReceiver = event.date
                        }
                    } else if (event.type?.contentEquals("chatHasBeenReadEvent") == true) {
                        // A read event sets readByReceiver; any other type changes nothing, but
                        // the item is still added back to the store.
                        elem.lastCommunication.apply {
                            this.readByReceiver = event.date
                        }
                    }

                    // add
                    inboxStore.addInboxItem(elem.addressable.oid, elem)

                    // Stops at the first matching item, so each event updates at most one contact.
                    break
                }
            }
        }
    }
}
