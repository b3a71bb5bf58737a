/*
 * Spinner that lists the caller IDs available to a phone line and keeps the server's setting in
 * step with the user's choice. initCallerIdList fetches the list and rebuilds the items. It then
 * selects the line's current caller ID, taken from the line's anonymous flag or read from the
 * server. Only after that first selection does the spinner register itself as its own item-change
 * listener, so later picks call setCallerID and/or patch the line's anonymous flag. Failures show
 * an error dialog and reselect the stored callerID, and removeListeners drops pending requests.
 */
package com.ixrivik.android.view.spinner

import android.content.Context
import android.util.AttributeSet
import com.ixrivik.android.interfaces.ApiCallProgressListener
import com.ixrivik.android.interfaces.MessageListener
import com.ixrivik.android.model.CallerId
import com.ixrivik.android.model.CallerId.CallerIdType
import com.ixrivik.android.server.model.asRetrofitException
import com.ixrivik.android.server.service.SettingsApiService
import com.ixrivik.restclient.json.PatchDocument
import com.ixrivik.restclient.model.XCCUserPhoneLine
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SpinnerCallerId : BaseSpinner<CallerId>, BaseSpinner.OnItemChangedListener<CallerId>, KoinComponent {

    /**
     * Injected lazily by Koin on first access.
     */
    val settingsApiService: SettingsApiService by inject()

    /**
     * Holds every pending request so removeListeners can drop them; clear() leaves it usable for a
     * later initCallerIdList.
     */
    private val compositeDisposable = CompositeDisposable()
    private var messageListener: MessageListener? = null
    /**
     * Set true by initCallerIdList and false by removeListeners; nothing in this class reads it.
     */
    var isInit = false
    /**
     * Stored only when initialization finishes; until then onItemChanged returns without doing
     * anything.
     */
    var xccUserPhoneLine: XCCUserPhoneLine? = null
    /**
     * Last caller ID taken as in effect: set when the line starts out anonymous and after each
     * successful setCallerID, and reselected when a request fails.
     */
    var callerID: CallerId? = null
    var apiCallProgressListener: ApiCallProgressListener? = null

    @SuppressWarnings("UnusedDeclaration")
    constructor(activityContext: Context) : super(activityContext)

    //construct spinner from Layout
    @SuppressWarnings("UnusedDeclaration")
    constructor(activityContext: Context, attrs: AttributeSet) : super(activityContext, attrs)

    /**
     * This is the only path that attaches the item-change listener, so it must run before any pick
     * is written. The line and progress listener are passed along and reach the fields only when a
     * selection completes.
     */
    fun initCallerIdList(
            xccUserPhoneLine: XCCUserPhoneLine,
            apiCallProgressListener: ApiCallProgressListener,
            messageListener: MessageListener?) {
        this.messageListener = messageListener
        this.isInit = true
        // Callbacks run on the main thread because they change the items and the selection.
        this.compositeDisposable.add(settingsApiService.getCallerIDList(context)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { callerIds ->
                            updateItems(callerIds)
                            selectCallerId(xccUserPhoneLine, apiCallProgressListener)
                            apiCallProgressListener.onApiCallFinished()
                        },
                        { throwable ->
                            updateItems(ArrayList())
                            // A failed list fetch still leaves the default and anonymous entries,
                            // and selection continues as on success.
                            selectCallerId(xccUserPhoneLine, apiCallProgressListener)
                            messageListener?.showRetrofitErrorDialog(throwable.asRetrofitException())
                            apiCallProgressListener.onApiCallFinished()
                        }))
    }

    /**
     * Refills allItems with the default entry (only when no fetched ID has a non-empty number),
     * then anonymous, then the non-empty fetched IDs in server order. Example: ["", "555"] gives
     * [anonymous, 555]; [] or [""] gives [default, anonymous].
     */
    private fun updateItems(callerIds: List<CallerId>) {
        val items = allItems
        items.clear()

        val filteredList = ArrayList<CallerId>()
        if (callerIds.isNotEmpty()) {
            callerIds
                    .filter { callerId -> callerId.callerId.isNotEmpty() }
                    .forEach { callerId -> filteredList.add(callerId) }
        }

        if (filteredList.size == 0) {
            items.add(CallerId.defaultCallerID(context))
        }

        items.add(CallerId.anonymousCallerID(context))
        items.addAll(filteredList)
        notifyDataSetChanged()
    }

    private fun selectCallerId(xccUserPhoneLine: XCCUserPhoneLine, apiCallProgressListener: ApiCallProgressListener) {
        // An anonymous line needs no server read: the local anonymous entry is selected and stored
        // in callerID.
        if (xccUserPhoneLine.isAnonymous) {
            val anonymousCallerId = CallerId.anonymousCallerID(context)
            callerID = anonymousCallerId
            onInitializationFinished(anonymousCallerId, xccUserPhoneLine, apiCallProgressListener)
        } else {
            loadActualCallerId(xccUserPhoneLine, apiCallProgressListener)
        }
    }

    /**
     * Reads the caller ID the server currently holds. On failure the item-change listener is never
     * attached and xccUserPhoneLine stays unset, so picks are not written until initCallerIdList
     * runs again.
     */
    private fun loadActualCallerId(
            xccUserPhoneLine: XCCUserPhoneLine,
            apiCallProgressListener: ApiCallProgressListener
    ) {
        apiCallProgressListener.onApiCallInProgress()
        this.compositeDisposable.add(settingsApiService.getCallerID(context)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { user ->
                            onInitializationFinished(user, xccUserPhoneLine, apiCallProgressListener)
                            apiCallProgressListener.onApiCallFinished()
                        },
                        { throwable ->
                            selectPreviousCallerId()
                            messageListener?.showRetrofitErrorDialog(throwable.asRetrofitException())
                            apiCallProgressListener.onApiCallFinished()
                        }))
    }

    /**
     * Selects the initial item before the listener is attached, then stores the line and progress
     * listener that onItemChanged requires.
     */
    private fun onInitializationFinished(
            callerId: CallerId,
            xccUserPhoneLine: XCCUserPhoneLine,
            apiCallProgressListener: ApiCallProgressListener
    ) {
        selectCallerId(callerId)
        this.xccUserPhoneLine = xccUserPhoneLine
        this.apiCallProgressListener = apiCallProgressListener
        setOnItemChangedListener(this)
    }

    /**
     * PHONE_NUMBER and DEFAULT go to writeCallerId, and ANONYMOUS only patches the flag to true
     * without touching callerID. Any other type is ignored.
     */
    override fun onItemChanged(callerId: CallerId?) {
        val xccUserPhoneLine = this.xccUserPhoneLine
        val apiCallProgressListener = this.apiCallProgressListener
        if (callerId == null || xccUserPhoneLine == null || apiCallProgressListener == null) {
            return
        }

        when (callerId.callerIdType) {
            CallerIdType.PHONE_NUMBER -> writeCallerId(callerId, xccUserPhoneLine, apiCallProgressListener)
            CallerIdType.ANONYMOUS -> patchAnonymous(true, xccUserPhoneLine, apiCallProgressListener)
            CallerIdType.DEFAULT -> writeCallerId(callerId, xccUserPhoneLine, apiCallProgressListener)
            else -> {
            }
        }
    }

    /**
     * Makes two requests in sequence: it sets the caller ID, and only if that succeeds it clears
     * the line's anonymous flag.
     */
    private fun writeCallerId(callerId: CallerId, xccUserPhoneLine: XCCUserPhoneLine, apiCallProgressListener: ApiCallProgressListener) {
        apiCallProgressListener.onApiCallInProgress()
        // DEFAULT is sent as an empty string; a phone number is sent as its callerId text, e.g.
        // "555".
        val newCallerId = if (callerId.callerIdType == CallerIdType.DEFAULT) "" else callerId.callerId
        this.compositeDisposable.add(settingsApiService.setCallerID(newCallerId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Stored before the patch, so a failed patch reselects this new ID rather than
                    // the earlier one.
                    callerID = callerId
                    patchAnonymous(false, xccUserPhoneLine, apiCallProgressListener)
                    apiCallProgressListener.onApiCallFinished()
                }) { throwable ->
                    selectPreviousCallerId()
                    messageListener?.showRetrofitErrorDialog(throwable.asRetrofitException())
                    apiCallProgressListener.onApiCallFinished()
                })
    }

    /**
     * Sends a patch document with a single REPLACE of /anonymous by the given value; the local
     * line's isAnonymous changes only after the server accepts it.
     */
    private fun patchAnonymous(
            newIsAnonymous: Boolean,
            xccUserPhoneLine: XCCUserPhoneLine,
            apiCallProgressListener: ApiCallProgressListener
    ) {
        val patchOperation = PatchDocument.PatchOperation(PatchDocument.PatchOperator.REPLACE, PATH_ANONYMOUS, newIsAnonymous)
        val patchOperations = ArrayList<PatchDocument.PatchOperation>()
        patchOperations.add(patchOperation)
        this.compositeDisposable.add(settingsApiService
                .patchPhoneLine(PatchDocument(patchOperations))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            xccUserPhoneLine.isAnonymous = newIsAnonymous
                            apiCallProgressListener.onApiCallFinished()
                        },
                        { throwable ->
                            messageListener?.showRetrofitErrorDialog(throwable.asRetrofitException())
                            // After an anonymous pick this reselects the last written ID, since
                            // the anonymous path never updates callerID.
                            selectPreviousCallerId()
                            apiCallProgressListener.onApiCallFinished()
                        }))
    }

    private fun selectCallerId(callerId: CallerId) {
        selectItem(callerId, true)
    }

    private fun selectPreviousCallerId() {
        selectItem(callerID, true)
    }

    /**
     * Cancels pending requests so their callbacks no longer touch the view; the item-change
     * listener stays attached.
     */
    fun removeListeners() {
        this.isInit = false
        compositeDisposable.clear()
    }

    companion object {
        /**
         * Patch path of the line's anonymous flag, used both to set and to clear it.
         */
        private const val PATH_ANONYMOUS = "/anonymous"
    }

}
