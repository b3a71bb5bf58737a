/*
 * Builds query URLs for the communication endpoints and returns RxJava streams that run each
 * request on the IO scheduler. Raw response objects are mapped into client models through
 * CommunicationApiUtil. The list and recents queries share one filter suffix, built from the
 * current MePrefs values each time a request is made, so a changed preference applies from the
 * next request on. The remaining methods pass their arguments to the API interface and add only
 * scheduling and conversion.
 */
package com.ixrivik.android.server.service

import com.ixrivik.android.enums.CallType
import com.ixrivik.android.enums.FilterType
import com.ixrivik.android.preferences.MePrefs
import com.ixrivik.android.server.BaseApiService
import com.ixrivik.android.server.api.ICommunicationApiService
import com.ixrivik.android.server.util.CommunicationApiUtil
import com.ixrivik.restclient.json.PatchDocument
import com.ixrivik.restclient.model.ActiveChannel
import com.ixrivik.restclient.model.Communication
import com.ixrivik.restclient.model.Contact
import com.ixrivik.restclient.model.response.FullResponse

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CommunicationApiService(private val api: ICommunicationApiService) : BaseApiService(), KoinComponent {

    /**
     * Resolved through Koin on first access, and read by createFiltersString on every list or
     * recents request.
     */
    val mePrefs : MePrefs by inject()

    fun getCommunicationFullResponse(primaryLineOID: String?,
                                     oid: String?,
                                     paginationString: String?,
                                     search: String? = null): Single<FullResponse<List<Communication>>> {

        val filters = createFiltersString()

        // Despite its name, this is true when search is null or empty, so the search clause is
        // added only for a non-empty term.
        val searchIsDefined = search.isNullOrEmpty()
        val searchInfo = if (!searchIsDefined) ",search=$search" else ""

        val withInfo = if (oid != null) "&with=$oid" else ""
        // With an oid, attachments and thumbnails are also requested, with the comma written as
        // %2C.
        val includeInfo = if (oid != null) "&include=all,attachments%2Cthumbnails" else "&include=all"

        // For example, line "L1" with no search, no filters and a null oid gives
        // "communications?where=phoneLine=L1&retrieval=true&order=descending&limit=15&include=all".
        // Search and filter clauses extend the where value with commas. A paginationString is
        // appended as given, with no separator added.
        var fullUrl = "communications?where=phoneLine=$primaryLineOID${searchInfo}${filters}${withInfo}&retrieval=true&order=descending" +
                "&limit=15${includeInfo}"

        // add pagination string
        fullUrl = paginationString?.let { "$fullUrl$it" } ?: fullUrl

        return api.getCommunications(fullUrl)
                .subscribeOn(Schedulers.io())
                .map { communicationObjects ->
                    CommunicationApiUtil.convertToFullResponseCommunication(communicationObjects)
                }


    }

    fun getCommunicationRecents(oid: String?, period: String, before: String?): Single<FullResponse<List<Contact>>> {

        val filters = createFiltersString()

        // The period and before values are inserted as given, with a fixed page size of 15.
        val fullUrl = "communications/recent?where=phoneLine=$oid${filters}&period=$period&limit=15&before=$before&include=attachments"

        return api.getCommunicationsRecents(fullUrl)
                .subscribeOn(Schedulers.io())
                .retry(1)
                .map { communicationObjects ->
                    CommunicationApiUtil.convertToFullResponseContact(communicationObjects)
                }
    }

    fun getCommunication(oid: String): Single<Communication> {
        return api.getCommunication(oid)
                .subscribeOn(Schedulers.io())
                .map { communicationObject ->
                    return@map CommunicationApiUtil.convertToCommunication(communicationObject.communicationItem)
                }
    }

    fun patchCommunication(oid: String, patchDocument: PatchDocument): Completable {
        return api.patchCommunication(oid, patchDocument).subscribeOn(Schedulers.io())
    }

    fun getActiveChannels(): Single<MutableList<ActiveChannel>> {
        // Unwraps the data array, converts each element and collects the results into one list, so
        // an empty data array yields an empty list.
        return  api.getActiveChannels()
                .subscribeOn(Schedulers.io())
                .map { response -> response.data }
                .flattenAsObservable { responseData -> responseData.toList() }
                .map { activeChannelObjectItem -> CommunicationApiUtil.convertToActiveChannel(activeChannelObjectItem.activeChannel)  }
                .toList()
    }

    fun putDelivered(oid: String): Completable {
        return api.putDelivered(oid)
                .subscribeOn(Schedulers.io())
    }

    /**
     * For example, retrieved True, displayed False, flagged neither, a call type other than All,
     * and only-missed True gives
     * ",retrieved=true,displayed=false,obj_type=<name>&only_missed_calls".
     */
    private fun createFiltersString(): String {
        var filters = ""

        // Each tri-state flag adds a clause only for True or False, and any other FilterType value
        // leaves that flag unfiltered.
        when(mePrefs.isRetrievedFilterValue) {
            FilterType.True -> filters += ",retrieved=true"
            FilterType.False -> filters += ",retrieved=false"
            else -> { }
        }

        when(mePrefs.isDisplayedFilterValue) {
            FilterType.True -> filters += ",displayed=true"
            FilterType.False -> filters += ",displayed=false"
            else -> { }
        }

        when(mePrefs.isFlaggedFilterValue) {
            FilterType.True -> filters += ",flagged=true"
            FilterType.False -> filters += ",flagged=false"
            else -> { }
        }

        val callType = mePrefs.isCallType
        if(callType != CallType.All) {
            filters += ",obj_type=${callType.name}"
        }

        // Unlike the other clauses, this one starts a new query parameter instead of extending the
        // where value.
        if(mePrefs.isOnlyMissedCallsActivated == FilterType.True) {
            filters += "&only_missed_calls"
        }

        return filters
    }


}
