/*
 * Wraps the Retrofit addressable api in RxJava streams that run on the io scheduler and hand back
 * the app's models. Each read maps the server's models through AddressableApiUtils. List reads
 * flatten the response data, convert each element and collect the results back into a list in the
 * same order. Writes come back as Completables with no mapping. Callers choose the thread they
 * observe on.
 */
package com.ixrivik.android.server.service

import com.ixrivik.android.server.BaseApiService
import com.ixrivik.android.server.api.IAddressableApiService
import com.ixrivik.android.server.util.AddressableApiUtils
import com.ixrivik.restclient.core.RequestOptionType
import com.ixrivik.restclient.json.GsonIxrivik
import com.ixrivik.restclient.json.PatchDocument
import com.ixrivik.restclient.model.Addressable
import com.ixrivik.restclient.model.AddressableReference
import com.ixrivik.restclient.model.AddressableSearchReference
import com.ixrivik.restclient.model.HadContactWith
import com.ixrivik.restclient.model.Person
import com.ixrivik.restclient.model.Presence
import com.ixrivik.restclient.model.response.FullResponse

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Addressables (persons, organisations, ...) on the server: search, load, create, edit and join them,
 * and their colleagues, contacts and presence.
 */
class AddressableApiService(private val api: IAddressableApiService) : BaseApiService() {

    /**
     * The server wraps the addressable in addressableObject; a null conversion result makes !!
     * throw, which fails the Single with a NullPointerException.
     */
    fun getAddressable(oid: String): Single<Addressable> {
        return api.getAddressable(oid)
                .subscribeOn(Schedulers.io())
                .map { addressableModel -> AddressableApiUtils.convertToAddressable(addressableModel.addressableObject)!! }
    }

    /** Searches the addressables by name, of the given [type] if there is one. */
    fun getAddressableSearchReferences(name: String, type: RequestOptionType?): Single<List<AddressableSearchReference>> {
        // With a type the filtered search endpoint is used. Without one the plain references list
        // is used, and its elements are converted the same way into search references.
        val request = if (type != null) {
            api.getAddressableSearchReferencesList(type = type, name = name)
        } else {
            api.getAddressableReferencesList(name = name)
        }
        // Empty response data gives an empty list, not an error.
        return request
                .subscribeOn(Schedulers.io())
                .map { response -> response.data }
                .flattenAsObservable { responseData -> responseData.toList() }
                .map { addressableModel -> AddressableApiUtils.convertToAddressableSearchReference(addressableModel.addressableObject) }
                .toList()
    }

    /**
     * Same flow as the search without a type, but the elements are converted into plain
     * references.
     */
    fun getAddressableReferences(name: String): Single<List<AddressableReference>> {
        return api.getAddressableReferencesList(name = name)
                .subscribeOn(Schedulers.io())
                .map { response -> response.data }
                .flattenAsObservable { responseData -> responseData.toList() }
                .map { addressableModel -> AddressableApiUtils.convertToAddressableReference(addressableModel.addressableObject) }
                .toList()
    }

    /**
     * Each element of the response data carries the person under colleague.
     */
    fun getColleagues(oid: String): Single<List<Person>> {
        return api.getColleagues(oid)
                .subscribeOn(Schedulers.io())
                .map { response -> response.data }
                .flattenAsObservable { responseData -> responseData.toList() }
                .map { colleaguesModel -> AddressableApiUtils.convertToPerson(colleaguesModel.colleague) }
                .toList()
    }

    /**
     * Each element of the response data carries the contact under contact.
     */
    fun getHadContactWith(oid: String): Single<List<HadContactWith>> {
        return api.getHadContactWith(oid)
                .subscribeOn(Schedulers.io())
                .map { response -> response.data }
                .flattenAsObservable { responseData -> responseData.toList() }
                .map { contactsModel -> AddressableApiUtils.convertHadContactWith(contactsModel.contact) }
                .toList()
    }

    /** The presence of the addressables matching [name], from the page after [after] if given. */
    fun getPresenceList(name: String, after: String?): Single<FullResponse<List<Presence>>> {
        // The whole response, not only its data, is converted into the FullResponse.
        return api.getPresence(name, after)
                .subscribeOn(Schedulers.io())
                .map { response -> AddressableApiUtils.convertToFullResponsePresence(response) }
    }

    fun putAddressable(addressable: Addressable): Completable {
        // The body is serialised here with GsonIxrivik and handed over as a ready application/json
        // RequestBody, which Retrofit sends as it is without its converter.
        val body = GsonIxrivik.toJson(addressable).toRequestBody("application/json".toMediaType())
        // The oid in the path is taken from the addressable itself.
        return api.putAddressable(addressable.oid, body).subscribeOn(Schedulers.io())
    }

    fun createAddressable(addressable: AddressableReference): Single<AddressableReference> {
        // The created object comes back wrapped in addressableObject; the cast fails the Single
        // with a ClassCastException when the conversion gives another kind of Addressable.
        return api.createAddressable(addressable)
                .subscribeOn(Schedulers.io())
                .map { addressableModel -> AddressableApiUtils.convertToAddressable(addressableModel.addressableObject) as AddressableReference }
    }

    fun patchAddressable(oid: String, patchDocument: PatchDocument): Completable {
        return api.patchAddressable(oid, patchDocument).subscribeOn(Schedulers.io())
    }

    /** Joins the [unknownAddressable] into the [targetAddressable]. */
    fun joinUnknownAddressable(unknownAddressable: AddressableReference, targetAddressable: AddressableReference): Completable {
        // Only the two oids are sent.
        return api.joinUnknownAddressable(unknownAddressable.oid, targetAddressable.oid).subscribeOn(Schedulers.io())
    }
}
