/*
 * Loads, creates and deletes conferences through ConferenceApiService and keeps the active list in
 * ConferenceStore, whose LiveData the UI observes. Only fetchData writes to the store. It replaces
 * the active list on the main thread. removeItem and addItem just call the API, so the stored list
 * changes only when fetchData runs again.
 */
package com.ixrivik.android.viewmodel

import androidx.lifecycle.ViewModel
import com.ixrivik.android.conference.client.ConferenceStore
import com.ixrivik.android.conference.model.Conference
import com.ixrivik.android.conference.network.ConferenceApiService
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

class ConferenceViewModel(private val conferenceApiService: ConferenceApiService, private val conferenceStore: ConferenceStore) : ViewModel() {

    fun getItems() = conferenceStore.conferenceLiveData

    /**
     * The store is reset before adding, so it holds only this response's conferences. An API error
     * skips both store calls and reaches the subscriber as the error.
     */
    fun fetchData(): Completable {
        return conferenceApiService.getActiveConferences()
                .observeOn(AndroidSchedulers.mainThread())
                .flatMapCompletable { conferencesList ->
                    conferenceStore.resetActiveData()
                    conferenceStore.addConferenceItems(conferencesList)
                    Completable.complete() }

    }


    fun removeItem(conference: Conference): Completable {
        return conferenceApiService.deleteConference(conference.id)
    }

    fun addItem(name: String) : Single<Conference> {
        return conferenceApiService.createConference(name)
            .map { conference -> conference }
    }

    /**
     * addressableOid may be null and is passed to the service as given.
     */
    fun createInvitationLink(oid: String, addressableOid: String?) : Single<String> {
        return conferenceApiService.getConferenceInvitationLink(oid, addressableOid)
            .map { invitation -> invitation }
    }
}
