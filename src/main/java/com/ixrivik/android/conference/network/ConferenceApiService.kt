/*
 * Gives the conference screens two channels. REST calls go through IConferenceApiService, run on
 * the IO scheduler and are mapped by ConferenceApiUtils into Conference objects. Signaling
 * requests go over a WebSocket through a SignalingHandler that initSignaling builds from the
 * stored conference whose id matches the room id in preferences. Every signaling method reads that
 * handler once and returns an IllegalStateException Single while it is null, so initSignaling must
 * come first and close ends the session. Request payloads are JSONObjects, and JSON passed in as
 * strings is parsed into nested objects.
 */
package com.ixrivik.android.conference.network

import com.ixrivik.android.conference.client.ConferenceStore
import com.ixrivik.android.conference.model.Conference
import com.ixrivik.android.network.socket.Method
import com.ixrivik.android.network.socket.SignalingHandler
import com.ixrivik.android.network.socket.WebSocketTransport
import com.ixrivik.android.preferences.IxrivikPreferences
import com.ixrivik.android.server.BaseApiService
import com.ixrivik.android.server.api.IConferenceApiService
import com.ixrivik.android.server.model.ConferenceModel
import com.ixrivik.android.server.util.ConferenceApiUtils
import com.ixrivik.android.util.data.Me
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

class ConferenceApiService(
    private val api: IConferenceApiService,
    private val store: ConferenceStore,
    private val ixrivikPrefs: IxrivikPreferences,
    private val me: Me
) : BaseApiService() {
    
    companion object {
        const val EMPTY_RESPONSE = ""
    }
    
    /**
     * Null until initSignaling finds a matching conference, and null again after close(); every
     * signaling request depends on it.
     */
    private var signalingHandler: SignalingHandler? = null

    /**
     * Unwraps the response's data, emits each item on its own, converts it and collects the
     * results back into one list; empty data gives an empty list rather than an error.
     */
    fun getActiveConferences(): Single<List<Conference>> =
        api.getActiveConferences()
            .subscribeOn(Schedulers.io())
            .map { it.data }
            .flattenAsObservable { it.toList() }
            .map { ConferenceApiUtils.convertToConference(it.conference) }
            .toList()

    /**
     * subscribeOn moves the network call off the caller's thread; observers still receive results
     * on the IO scheduler unless they switch threads.
     */
    fun getConference(value: String): Single<Conference> =
        api.getConference(value)
            .subscribeOn(Schedulers.io())
            .map { ConferenceApiUtils.convertToConference(it.conference) }

    /**
     * The link is the response's conference field, returned as is; a null oidAddressable is passed
     * straight to the API.
     */
    fun getConferenceInvitationLink(
        oid: String, oidAddressable: String?
    ): Single<String> =
        api.getConferenceInvitationLink(oid, oidAddressable)
            .subscribeOn(Schedulers.io())
            .map { it.conference }

    /**
     * The value is wrapped in a ConferencePost body before it is sent.
     */
    fun createConference(value: String): Single<Conference> =
        api.createConference(ConferenceModel.ConferencePost(value))
            .subscribeOn(Schedulers.io())
            .map { ConferenceApiUtils.convertToConference(it.conference) }

    /**
     * Completes with no value once the delete call succeeds.
     */
    fun deleteConference(value: String): Completable =
        api.deleteConference(value)
            .subscribeOn(Schedulers.io())
    
    //-------------------- Signaling --------------------//
    
    fun initSignaling(signalingListener: SignalingHandler.Listener) {
        // Looks up the room id from preferences in the current LiveData value; if there is no
        // value yet or no item matches, nothing is created and the field keeps whatever it held
        // before.
        val conference = store.conferenceLiveData.value?.getConferenceItem(ixrivikPrefs.roomId)
        conference?.let {
            val url = "wss://${it.host}:${it.port}"
            val transport = WebSocketTransport(url)
            // A successful lookup replaces any handler already in the field.
            signalingHandler = SignalingHandler(transport, signalingListener)
        }
    }
    
    fun close() {
        // Clearing the field after closing makes later requests fail at once with
        // IllegalStateException until initSignaling runs again.
        signalingHandler?.close()
        signalingHandler = null
    }

    fun createRoom(roomId: String, password: String): Single<String> {
        // Reading the field into a local lets Kotlin smart-cast it and keeps one handler for the
        // whole call, even if close() runs in between.
        val handler = signalingHandler
        if (handler == null) {
            return Single.error(IllegalStateException("Not initialized! Did you call initSignaling()?"))
        }
        
        // The lambda fills the request payload with the room id and password.
        return handler.request(Method.CreateRoom) { data ->
            data.put("roomId", roomId)
            data.put("password", password)
        }
    }
    
    fun joinRoom(displayName: String, roomId: String, password: String): Single<String> {
        val handler = signalingHandler
        if (handler == null) {
            return Single.error(IllegalStateException("Not initialized! Did you call initSignaling()?"))
        }
        
        // The payload carries the display name as userName, the room id and a nested userData
        // object that identifies this user.
        return handler.request(Method.JoinRoom) { data ->
            data.put("userName", displayName)
            data.put("roomId", roomId)
            
            val userData = JSONObject()
            with(userData) {
                put("id", me.oid)
                put("name", me.name)
                // Wall-clock epoch milliseconds, taken when the payload is built.
                put("time", System.currentTimeMillis())
            }
            data.put("userData", userData)
        }
    }

    fun exitRoom(roomId: String): Single<String> {
        val handler = signalingHandler
        if (handler == null) {
            return Single.error(IllegalStateException("Not initialized! Did you call initSignaling()?"))
        }

        return handler.request(Method.ExitRoom) { data ->
            data.put("roomId", roomId)
        }
    }

    fun getRtpCapabilities(): Single<String> {
        val handler = signalingHandler
        if (handler == null) {
            return Single.error(IllegalStateException("Not initialized! Did you call initSignaling()?"))
        }
        
        // No payload; the handler sends only the method.
        return handler.request(Method.GetRtpCapabilities)
    }

    fun createTransport(): Single<String> {
        val handler = signalingHandler
        if (handler == null) {
            return Single.error(IllegalStateException("Not initialized! Did you call initSignaling()?"))
        }
        
        // Like getRtpCapabilities, this sends no payload fields.
        return handler.request(Method.CreateTransport)
    }

    fun connectTransport(transportId: String, dtlsParameters: String): Single<String> {
        val handler = signalingHandler
        if (handler == null) {
            return Single.error(IllegalStateException("Not initialized! Did you call initSignaling()?"))
        }
        
        return handler.request(Method.ConnectTransport) { data ->
            data.put("transportId", transportId)
            // dtlsParameters must be JSON object text; otherwise the JSONObject constructor throws
            // JSONException while the payload is being built.
            data.put("dtlsParameters", JSONObject(dtlsParameters))
        }
    }

    fun fetchRemotePeers(): Single<String> {
        val handler = signalingHandler
        if (handler == null) {
            return Single.error(IllegalStateException("Not initialized! Did you call initSignaling()?"))
        }
        
        // Peers are fetched with Method.GetUsers, and the reply is returned as the raw response
        // string.
        return handler.request(Method.GetUsers)
    }

    fun fetchRemoteProducers(): Single<String> {
        val handler = signalingHandler
        if (handler == null) {
            return Single.error(IllegalStateException("Not initialized! Did you call initSignaling()?"))
        }
        
        // No payload; the reply string is returned without parsing.
        return handler.request(Method.GetProducers)
    }

    fun produce(
        transportId: String, kind: String, rtpParams: String, appData: String
    ): Single<String> {
        val handler = signalingHandler
        if (handler == null) {
            return Single.error(IllegalStateException("Not initialized! Did you call initSignaling()?"))
        }
        
        // The payload comes from a separate closure object built from transportId, kind and
        // rtpParams, not from an inline lambda.
        return handler.request(Method.Produce, ConferenceApiServiceProduceClosure(transportId, kind, rtpParams))
    }

    fun closeProducer(producerId: String): Single<String> {
        val handler = signalingHandler
        if (handler == null) {
            return Single.error(IllegalStateException("Not initialized! Did you call initSignaling()?"))
        }
        
        // Only the producer id is sent.
        return handler.request(Method.CloseProducer) { data ->
            data.put("producerId", producerId)
        }
    }

    fun pauseProducer(producerId: String): Single<String> {
        val handler = signalingHandler
        if (handler == null) {
            return Single.error(IllegalStateException("Not initialized! Did you call initSignaling()?"))
        }
        
        // Pause and resume for producers and consumers all pass the id to a closure object that
        // fills the payload.
        return handler.request(Method.PauseProducer, ConferenceApiServicePauseProducerClosure(producerId))
    }

    fun resumeProducer(producerId: String): Single<String> {
        val handler = signalingHandler
        if (handler == null) {
            return Single.error(IllegalStateException("Not initialized! Did you call initSignaling()?"))
        }
        
        return handler.request(Method.ResumeProducer, ConferenceApiServiceResumeProducerClosure(producerId))
    }

    fun consume(
        transportId: String, producerId: String, rtpCapabilities: String, appData: String
    ): Single<String> {
        val handler = signalingHandler
        if (handler == null) {
            return Single.error(IllegalStateException("Not initialized! Did you call initSignaling()?"))
        }
        
        // The consume options are nested under consumerOptions rather than placed at the top level
        // next to transportId.
        return handler.request(Method.Consume) { data ->
            data.put("transportId", transportId)

            val consumerOptions = JSONObject()
            with(consumerOptions) {
                put("producerId", producerId)
                // rtpCapabilities is parsed the same way as dtlsParameters and throws
                // JSONException if it is not a JSON object.
                put("rtpCapabilities", JSONObject(rtpCapabilities))
            }
            data.put("consumerOptions", consumerOptions)
        }
    }

    fun pauseConsumer(consumerId: String): Single<String> {
        val handler = signalingHandler
        if (handler == null) {
            return Single.error(IllegalStateException("Not initialized! Did you call initSignaling()?"))
        }
        
        return handler.request(Method.PauseConsumer, ConferenceApiServicePauseConsumerClosure(consumerId))
    }

    fun resumeConsumer(consumerId: String): Single<String> {
        val handler = signalingHandler
        if (handler == null) {
            return Single.error(IllegalStateException("Not initialized! Did you call initSignaling()?"))
        }
        
        return handler.request(Method.ResumeConsumer, ConferenceApiServiceResumeConsumerClosure(consumerId))
    }
    
    fun sendChatMessage(content: String): Single<String> {
        val handler = signalingHandler
        if (handler == null) {
            return Single.error(IllegalStateException("Not initialized! Did you call initSignaling()?"))
        }
        
        // A chat message is sent as a RaiseEvent request whose payload a closure builds from
        // content.
        return handler.request(Method.RaiseEvent, ConferenceApiServiceSendChatMessageClosure(content))
    }
}
