/*
 * Runs one client's session in a mediasoup conference room and mirrors its state into the injected
 * ConferenceStore. The flow starts when init() brings up the peer connection utilities and
 * signaling. When the socket opens, joinRoom() runs a fixed chain of steps: join or create the
 * room, load the router's RTP capabilities into a new Device, create the send and receive
 * transports, add the existing peers, and consume every remote producer. After the chain succeeds,
 * the mic and camera producers are started. All media work is posted to a single worker
 * HandlerThread, so the producer, transport, device and track fields are touched from that thread.
 * close() is a one-shot teardown that also ends that thread.
 */
package com.ixrivik.android.conference.client

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.widget.Toast
import com.ixrivik.android.conference.model.ConfNotify
import com.ixrivik.android.conference.model.ConferenceException
import com.ixrivik.android.conference.model.ConferenceMessage
import com.ixrivik.android.conference.model.ConferenceUserData
import com.ixrivik.android.conference.model.enums.ConferenceErrorCodes
import com.ixrivik.android.conference.model.enums.ConferenceMessageOrigin
import com.ixrivik.android.conference.model.enums.ConferenceRequestCodes
import com.ixrivik.android.conference.model.enums.ConnectionState
import com.ixrivik.android.conference.model.enums.ConsumerType
import com.ixrivik.android.conference.network.ConferenceApiService
import com.ixrivik.android.conference.util.PeerConnectionUtils
import com.ixrivik.android.network.socket.SignalingHandler
import com.ixrivik.android.network.socket.WebSocketMessage
import com.ixrivik.android.preferences.IxrivikPreferences
import com.ixrivik.android.util.logging.Log
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONException
import org.json.JSONObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.mediasoup.droid.Consumer
import org.mediasoup.droid.Device
import org.mediasoup.droid.MediasoupException
import org.mediasoup.droid.Producer
import org.mediasoup.droid.RecvTransport
import org.mediasoup.droid.SendTransport
import org.mediasoup.droid.Transport
import org.webrtc.AudioTrack
import org.webrtc.VideoTrack

/**
 * Builds a one-line summary of a consumer's id, kind, pause/close flags, appData and RTP
 * parameters, used in resumeConsumer's debug log.
 */
fun Consumer.asText(): String {
    return "$id, $kind, paused=$isPaused, closed=$isClosed, $appData, $rtpParameters"
}

/**
 * peerId is only used to seed the store in the init block; joinRoomImpl later replaces it with the
 * id the server returns.
 */
class ConferenceClient(
  private val context: Context,
  private val roomId: String,
  peerId: String,
  private val displayName: String,
) : KoinComponent {

  companion object {
    private const val TAG = "ConferenceClient"
  }

  /**
   * The services below are resolved by Koin on first access, not at construction.
   */
  private val apiService: ConferenceApiService by inject()
  private val peerConnectionUtils: PeerConnectionUtils by inject()
  /**
   * Internal so that ConferenceClientSwitchCamClosure1x1 can update the store from camera-switch
   * callbacks.
   */
  internal val store: ConferenceStore by inject()
  private val ixrivikPrefs: IxrivikPreferences by inject()

  /**
   * Null while the camera is off; enableCamImpl returns early when it is set, so at most one
   * camera producer exists at a time.
   */
  private var camProducer: Producer? = null
  /**
   * Local tracks are created once and reused across disable/enable cycles, because the disable
   * methods close only the producer; the tracks are disposed only in close().
   */
  private var localAudioTrack: AudioTrack? = null
  private var localVideoTrack: VideoTrack? = null

  /**
   * A fresh Device is created on each joinRoom() and disposed and nulled in
   * disposeTransportDevice(). When it is null, the mic and consumer paths do nothing.
   */
  private var mediasoupDevice: Device? = null

  /**
   * Null while the mic is off; set by enableMicImpl and cleared by disableMicImpl or by the
   * transport-close callback.
   */
  private var micProducer: Producer? = null

  /**
   * Both transports are created during joinRoom() and are null until then and again after
   * disposeTransportDevice(); enableMicImpl and enableCamImpl refuse to produce while
   * sendTransport is null.
   */
  private var recvTransport: RecvTransport? = null
  private var sendTransport: SendTransport? = null

  /**
   * Long-lived listener instances passed to mediasoup when the transports are created; they
   * forward connect and produce requests to the server.
   */
  private val sendTransportListener = SendTransportListenerImpl()
  private val recvTransportListener = RecvTransportListenerImpl()

  /**
   * Set exactly once by close(). exitRoom() and both transport listeners check it so that they do
   * nothing after teardown.
   */
  private val closed = AtomicBoolean()
  /**
   * Holds every server-call subscription made by this client; close() clears it, which disposes
   * calls still in flight.
   */
  private val compositeDisposable = CompositeDisposable()

  /**
   * Maps consumer id to its consumer and owning peer. Entries are added in addConsumer and removed
   * by a "consumerClosed" notification or by the consumer's transport-close callback; the map is
   * concurrent because those paths may run on different threads.
   */
  private val consumers = ConcurrentHashMap<String, ConsumerHolder>()

  /**
   * workHandler becomes null once close()'s worker task has run, so any later post through
   * workHandler?.post is silently skipped.
   */
  private var mainHandler: Handler? = null
  private var workHandler: Handler? = null

  /**
   * Seeds the store with the constructor's identity, then starts the worker thread that every
   * *Impl method and signaling callback runs on; the thread is quit at the end of close().
   */
  init {
    store.setMe(peerId = peerId, displayName = displayName, userData = null)

    mainHandler = Handler(Looper.getMainLooper())

    val workThread = HandlerThread("worker")
    workThread.start()
    workHandler = Handler(workThread.looper)
  }

  /**
   * Must be called once after construction to start the session. It marks the state CONNECTING,
   * then on the worker creates the signaling listener whose onOpen() begins joinRoom().
   */
  fun init() {
    Log.i(TAG, "init()::")
    store.setConferenceState(ConnectionState.CONNECTING)

    workHandler?.post {
      peerConnectionUtils.init()
      apiService.initSignaling(SignalingListenerImpl())
    }
  }

  /**
   * The public mic and camera methods only log and post their *Impl counterpart to the worker, so
   * calls run in the order they were made.
   */
  fun enableMic() {
    Log.i(TAG, "enableMic()::")
    workHandler?.post { enableMicImpl() }
  }

  fun disableMic() {
    Log.i(TAG, "disableMic()::")
    workHandler?.post { disableMicImpl() }
  }

  fun muteMic() {
    Log.i(TAG, "muteMic()::")
    workHandler?.post { muteMicImpl() }
  }

  fun unmuteMic() {
    Log.i(TAG, "unmuteMic()::")
    workHandler?.post { unmuteMicImpl() }
  }

  /**
   * The in-progress flag is set immediately on the caller's thread and cleared on the worker once
   * enableCamImpl returns, whether or not a producer was created.
   */
  fun enableCam() {
    Log.i(TAG, "enableCam()::")
    store.setCamInProgress(true)
    workHandler?.post {
      enableCamImpl()
      store.setCamInProgress(false)
    }
  }

  fun disableCam() {
    Log.i(TAG, "disableCam()::")
    workHandler?.post { disableCamImpl() }
  }

  /**
   * The in-progress flag set here is cleared by ConferenceClientSwitchCamClosure1x1 on both switch
   * success and switch error.
   */
  fun switchCam() {
    Log.i(TAG, "switchCam()")
    store.setCamInProgress(true)
    workHandler?.post {
      peerConnectionUtils.switchCam(ConferenceClientSwitchCamClosure1x1(this))
    }
  }

  /**
   * Screen sharing only posts a notice to the store; no media is produced.
   */
  fun enableShare() {
    Log.i(TAG, "enableShare()::")
    store.addNotify("Screen sharing is not implemented yet")
  }

  fun disableShare() {
    Log.i(TAG, "disableShare()::")
    store.addNotify("Screen sharing is not implemented yet")
  }

  /**
   * The message is added to the store with origin Me in both outcomes. On failure it gets an extra
   * false argument, and the caller-supplied timestamp is kept either way.
   */
  fun sendChatMessage(content: String, timestampMs: Long) {
    Log.i(TAG, "sendChatMessage()::Content = \"$content\"")
    compositeDisposable.addAll(apiService.sendChatMessage(content).subscribe({ response ->
      Log.d(TAG, "sendChatMessage()::Response = $response")
      store.newMessage(
        ConferenceMessage(
          ConferenceMessageOrigin.Me, "Me", content, timestampMs
        )
      )
    }, { t ->
      Log.e(TAG, "sendChatMessage()::Failed: ${t.message}")
      store.newMessage(
        ConferenceMessage(
          ConferenceMessageOrigin.Me, "Me", content, timestampMs, false
        )
      )
    })
    )
  }

  /**
   * Ignored once closed. The flag only changes the reason text sent to the store as an Internal
   * notice; close() runs after the server call whether it succeeds or fails.
   */
  fun exitRoom(exitRoomDoNotClose: Boolean = false) {
    if (closed.get()) {
      Log.w(TAG, "exitRoom()::Already closed")
      return
    }

    Log.i(TAG, "exitRoom()::$roomId")

    val reason = if (exitRoomDoNotClose) "exitRoomDoNotClose" else "exitRoom"

    compositeDisposable.addAll(apiService.exitRoom(roomId).subscribe({ response ->
      Log.d(TAG, "exitRoom()::Response = $response")
      store.addNotifySetInCoroutine(ConfNotify.Type.Internal, reason)
      close()
    }, { t ->
      Log.e(TAG, "exitRoom()::Failed: ${t.message}")
      store.addNotifySetInCoroutine(ConfNotify.Type.Internal, reason)
      close()
    })
    )
  }

  /**
   * Join sequence. Each step is wrapped in Completable.defer, so its builder runs only after the
   * previous step completes; for example, createSendTransport uses a Device that
   * loadRtpCapabilities has already loaded. The first error skips the remaining steps and closes
   * the client.
   */
  private fun joinRoom() {
    // A new Device per join; disposeTransportDevice() releases the previous one.
    mediasoupDevice = Device()

    compositeDisposable.addAll(joinRoomImpl().andThen(Completable.defer { loadRtpCapabilities() })
      .andThen(
        Completable.defer { createSendTransport() }).andThen(Completable.defer { createRecvTransport() })
      .andThen(
        Completable.defer { fetchRemotePeers() }).andThen(Completable.defer { fetchRemoteProducers() })
      .subscribe({
        store.setConferenceState(ConnectionState.CONNECTED)
        store.addNotify("You are in the room!")

        // The store receives the device's audio/video production ability before the mic and camera
        // are started. The start goes through the public methods via the main handler, so the
        // camera in-progress flag is set as for a user request.
        mediasoupDevice?.let {
          val canProduceAudio = it.canProduce("audio")
          val canProduceVideo = it.canProduce("video")
          store.setMediaCapabilities(canProduceAudio, canProduceVideo)

          mainHandler?.post { enableMic() }
          mainHandler?.post { enableCam() }
        }
      }, { t ->
        Log.i(TAG, "Error joinRoom: ${t.message}")
        // Any failed step in the chain ends the session; all failures are already reported to the
        // store by the individual step.
        mainHandler?.post {
          close()
        }
      })
    )
  }

  private fun joinRoomImpl(): Completable {
    // A missing room password is sent as an empty string to both join and create.
    val password = ixrivikPrefs.roomPassword ?: ""

    // If the first join fails, the room is created and the join is retried once. Any error that
    // remains, including a failed create, is turned into "" and then into a ConferenceException
    // below.
    return apiService.joinRoom(displayName, roomId, password)
      .onErrorResumeNext { _ ->
        createRoom().andThen(Single.defer {
          apiService.joinRoom(displayName, roomId, password)
        })
      }
      .onErrorReturn { t ->
        Log.e(TAG, "joinRoom()::Failed: $t")
        ""
      }
      .flatMapCompletable { response ->
        if (response.isNotEmpty()) {
          Log.d(TAG, "joinRoom()::Response = $response")

          return@flatMapCompletable try {
            val json = JSONObject(response)
            val userJson = json.getJSONObject("user")

            // A missing "id" yields "" via optString, while a missing "name" throws JSONException,
            // which is caught below and ends the join chain.
            val myPeerId = userJson.optString("id")
            val myDisplayName = userJson.getString("name")

            val myUserData = userJson.optJSONObject("userData")?.let {
              ConferenceUserData.fromJson(it)
            }

            // Replaces the provisional identity set in the init block with the one the server
            // assigned.
            store.setMe(peerId = myPeerId, displayName = myDisplayName, userData = myUserData)
            Completable.complete()
          } catch (e: JSONException) {
            Log.e(TAG, "joinRoom()::Failed: $e")

            store.addNotify("Join room response is malformed:", e, ConferenceRequestCodes.JOIN_ROOM)
            Completable.error(ConferenceException("JSONObject(response) failed"))
          }
        } else {
          return@flatMapCompletable Completable.error(ConferenceException("joinRoom() failed"))
        }
      }
  }

  /**
   * Server failures are reported with the CREATE_ROOM code and turned into "", and an empty
   * response becomes an error, so joinRoomImpl's retry fails too.
   */
  private fun createRoom(): Completable {
    return apiService.createRoom(
      roomId, ixrivikPrefs.roomPassword ?: ""
    ).onErrorReturn { t ->
      Log.e(TAG, "createRoom()::Failed: $t")
      store.addNotify("Cannot create room:", t, ConferenceRequestCodes.CREATE_ROOM)
      ""
    }.flatMapCompletable { response ->
      if (response.isNotEmpty()) {
        Log.d(TAG, "createRoom()::Response = $response")
        Completable.complete()
      } else {
        Completable.error(ConferenceException("createRoom() failed"))
      }
    }
  }

  /**
   * Fetches the router's capabilities and loads them into the Device. Server failure becomes ""
   * and then an error of the join chain.
   */
  private fun loadRtpCapabilities(): Completable {
    return apiService.getRtpCapabilities().onErrorReturn { t ->
      Log.e(TAG, "getRtpCapabilities()::Failed: $t")
      store.addNotify("Cannot fetch RTP capabilities:", t, ConferenceRequestCodes.LOAD_RPT_CAPABILITIES)
      ""
    }.flatMapCompletable { response ->
      if (response.isNotEmpty()) {
        Log.d(TAG, "loadRtpCapabilities()::RTP capabilities = $response")
        // A JSONException here is outside the try below; RxJava turns the throw inside
        // flatMapCompletable into an error of the chain.
        val routerRtpCapabilities = JSONObject(response).getString("rtpCapabilities")

        try {
          // If mediasoupDevice is null, nothing is loaded and the step still completes.
          mediasoupDevice?.load(routerRtpCapabilities)
          Completable.complete()
        } catch (e: MediasoupException) {
          Log.e(TAG, "loadRtpCapabilities()::Failed: $e")
          store.addNotify(
            "Cannot load RTP capabilities:", e, ConferenceRequestCodes.LOAD_RPT_CAPABILITIES
          )
          Completable.error(ConferenceException("device.load() failed"))
        }
      } else {
        Completable.error(ConferenceException("getRtpCapabilities() failed"))
      }
    }
  }

  /**
   * Asks the server for a transport and builds the local send transport from its id, ICE and DTLS
   * fields. Missing fields become "" via optString, and mediasoup's own rejection is reported as a
   * MediasoupException.
   */
  private fun createSendTransport(): Completable {
    return apiService.createTransport().onErrorReturn { t ->
      Log.e(TAG, "createTransport()::Failed (send): $t")
      store.addNotify("Cannot create send transport on server:", t, ConferenceRequestCodes.CREATE_SEND_TRANSPORT)
      ""
    }.flatMapCompletable { response ->
      if (response.isNotEmpty()) {
        Log.d(TAG, "createSendTransport()::Response = $response")

        return@flatMapCompletable try {
          val json = JSONObject(response)

          val id = json.optString("id")
          val iceParameters = json.optString("iceParameters")
          val iceCandidates = json.optString("iceCandidates")
          val dtlsParameters = json.optString("dtlsParameters")
          // The listener passed here handles later connect and produce callbacks for this
          // transport.
          sendTransport = mediasoupDevice?.createSendTransport(
            sendTransportListener, id, iceParameters, iceCandidates, dtlsParameters
          )

          Completable.complete()
        } catch (e: JSONException) {
          Log.e(TAG, "createSendTransport()::Failed: $e")

          store.addNotify(
            "Create transport response is malformed:", e, ConferenceRequestCodes.CREATE_SEND_TRANSPORT
          )
          Completable.error(ConferenceException("JSONObject(response) failed"))
        } catch (e: MediasoupException) {
          Log.e(TAG, "createSendTransport()::Failed: $e")
          store.addNotify(
            "Cannot create send transport locally:", e, ConferenceRequestCodes.CREATE_SEND_TRANSPORT
          )
          Completable.error(ConferenceException("device.createSendTransport() failed"))
        }
      } else {
        return@flatMapCompletable Completable.error(ConferenceException("createSendTransport() failed"))
      }
    }
  }

  /**
   * Same as createSendTransport but for receiving; the same server call is used for both
   * transports, and only the local build differs.
   */
  private fun createRecvTransport(): Completable {
    return apiService.createTransport().onErrorReturn { t ->
      Log.e(TAG, "createTransport()::Failed (receive): $t")
      store.addNotify("Failed to create receive transport on server:", t, ConferenceRequestCodes.CREATE_RECV_TRANSPORT)
      ""
    }.flatMapCompletable { response ->
      if (response.isNotEmpty()) {
        Log.d(TAG, "createRecvTransport()::Response = $response")

        return@flatMapCompletable try {
          val json = JSONObject(response)

          val id = json.optString("id")
          val iceParameters = json.optString("iceParameters")
          val iceCandidates = json.optString("iceCandidates")
          val dtlsParameters = json.optString("dtlsParameters")
          recvTransport = mediasoupDevice?.createRecvTransport(
            recvTransportListener, id, iceParameters, iceCandidates, dtlsParameters, null
          )

          Completable.complete()
        } catch (e: JSONException) {
          Log.e(TAG, "createRecvTransport()::Failed: $e")

          store.addNotify(
            "Create transport response is malformed:", e, ConferenceRequestCodes.CREATE_RECV_TRANSPORT
          )
          Completable.error(ConferenceException("JSONObject(response) failed"))
        } catch (e: MediasoupException) {
          Log.e(TAG, "createRecvTransport()::Failed: $e")
          store.addNotify(
            "Cannot create receive transport locally:", e, ConferenceRequestCodes.CREATE_RECV_TRANSPORT
          )
          Completable.error(ConferenceException("device.createRecvTransport() failed"))
        }
      } else {
        return@flatMapCompletable Completable.error(ConferenceException("createRecvTransport() failed"))
      }
    }
  }

  /**
   * Adds each user in the "users" array to the store under its "id". A missing "id" or a missing
   * array throws and fails the join chain.
   */
  private fun fetchRemotePeers(): Completable {
    return apiService.fetchRemotePeers().onErrorReturn { t ->
      Log.e(TAG, "fetchRemotePeers()::Failed: $t")
      store.addNotify("Failed to fetch remote peers:", t, ConferenceRequestCodes.FETCH_REMOTE_PEERS)

      ""
    }.flatMapCompletable { response ->
      if (response.isNotEmpty()) {
        Log.d(TAG, "fetchRemotePeers()::Response = $response")
        val users = JSONObject(response).getJSONArray("users")

        for (i in 0 until users.length()) {
          val userJson = users.getJSONObject(i)
          val peerId = userJson.getString("id")
          store.addPeer(peerId, userJson)
        }

        Completable.complete()
      } else {
        return@flatMapCompletable Completable.error(ConferenceException("fetchRemotePeers() failed"))
      }
    }
  }

  /**
   * Starts a consumer for every producer already in the room. The peer id is read from
   * appData.peerId, and the whole appData object is passed on as a JSON string.
   */
  private fun fetchRemoteProducers(): Completable {
    return apiService.fetchRemoteProducers().onErrorReturn { t ->
      Log.e(TAG, "fetchRemoteProducers()::Failed: $t")
      store.addNotify("Failed to fetch remote producers:", t, ConferenceRequestCodes.FETCH_REMOTE_PRODUCERS)
      ""
    }.flatMapCompletable { response ->
      if (response.isNotEmpty()) {
        Log.d(TAG, "fetchRemoteProducers()::Response = $response")

        val producers = JSONObject(response).getJSONArray("producers")

        for (i in 0 until producers.length()) {
          val producerJson = producers.getJSONObject(i)
          val peerId = producerJson.getJSONObject("appData").getString("peerId")
          val id = producerJson.getString("id")
          val kind = producerJson.getString("kind")
          val appData = producerJson.optString("appData")

          // addConsumer subscribes on its own, so this step completes without waiting for the
          // consumers to be created or resumed.
          addConsumer(peerId, id, kind, appData)
        }

        Completable.complete()
      } else {
        Completable.error(ConferenceException("fetchRemoteProducers() failed"))
      }
    }
  }

  /**
   * Creates the mic producer on the worker thread. It does nothing if a producer already exists,
   * if the device is null, or if the device is not loaded, cannot produce audio, or has no send
   * transport.
   */
  private fun enableMicImpl() {
    try {
      micProducer?.let {
        return
      }

      mediasoupDevice?.let { device ->
        val error =
          if (!device.isLoaded) "Device not loaded"
          else if (!device.canProduce("audio")) "Cannot produce audio"
          else if (sendTransport == null) "sendTransport is not ready"
          else null

        if (error != null) {
          Log.w(TAG, "enableMicImpl()::$error")
          return
        }

        // The audio track is created once and reused on later enables.
        if (localAudioTrack == null) {
          localAudioTrack = peerConnectionUtils.createAudioTrack(context, "mic")
          localAudioTrack?.setEnabled(true)
        }

        // produce() makes mediasoup call SendTransportListenerImpl.onProduce, which blocks until
        // the server returns the producer id. The lambda runs when the transport closes: it drops
        // the producer from the store and nulls the field so the mic can be enabled again.
        micProducer = sendTransport?.produce({
          Log.e(TAG, "enableMicImpl()::micProducer::onTransportClose()::")
          val producerId = it.id
          store.removeProducer(producerId)
          micProducer = null
        }, localAudioTrack, null, null)

        micProducer?.let { store.addProducer(it) }
      }
    } catch (e: MediasoupException) {
      Log.e(TAG, "enableMicImpl()::Failed: ${e.message}")

      store.addNotify(ConfNotify.Type.Error, "Error enabling microphone: ${e.message}")
      // On failure the track is only disabled, not disposed, so a later enable reuses it.
      localAudioTrack?.setEnabled(false)
    }
  }

  /**
   * Closes the producer locally and removes it from the store first, then tells the server
   * asynchronously; a server failure is only reported. The field is nulled in every case.
   */
  private fun disableMicImpl() {
    micProducer?.let {
      it.close()

      val producerId = it.id
      store.removeProducer(producerId)

      compositeDisposable.addAll(apiService.closeProducer(it.id).subscribe({ response ->
        Log.d(TAG, "closeProducer()::micProducer::Response = $response")
      }, { t ->
        Log.e(TAG, "closeProducer()::micProducer::Failed: ${t.message}")
        store.addNotify(
          "Error closing server-side micProducer:", t, ConferenceRequestCodes.DISABLE_MIC_IMPL
        )
      })
      )
    }
    micProducer = null
  }

  /**
   * Pauses the mic producer locally and in the store, then on the server. With no producer it does
   * nothing, and a server failure does not undo the local pause.
   */
  private fun muteMicImpl() {
    micProducer?.let {
      it.pause()

      val producerId = it.id
      store.setProducerPaused(producerId)

      compositeDisposable.addAll(apiService.pauseProducer(it.id).subscribe({ response ->
        Log.d(TAG, "pauseProducer()::micProducer::Response = $response")
      }, { t ->
        Log.e(TAG, "pauseProducer()::micProducer::Failed: ${t.message}")
        store.addNotify(
          "Error pausing server-side micProducer:", t, ConferenceRequestCodes.MUTE_MIC_IMPL
        )
      })
      )
    }
  }

  /**
   * Mirror of muteMicImpl: resumes locally and in the store first, then on the server.
   */
  private fun unmuteMicImpl() {
    micProducer?.let {
      it.resume()

      val producerId = it.id
      store.setProducerResumed(producerId)

      compositeDisposable.addAll(apiService.resumeProducer(it.id).subscribe({ response ->
        Log.d(TAG, "resumeProducer()::micProducer::Response = $response")
      }, { t ->
        Log.e(TAG, "resumeProducer()::micProducer::Failed: ${t.message}")
        store.addNotify(
          "Error resuming server-side micProducer:", t, ConferenceRequestCodes.UNMUTE_MIC_IMPL
        )
      })
      )
    }
  }

  /**
   * Camera counterpart of enableMicImpl. It checks video capability, creates the "cam" track once,
   * and on failure disables the track without disposing it.
   */
  private fun enableCamImpl() {
    try {
      camProducer?.let {
        return
      }

      mediasoupDevice?.let { device ->
        val error =
          if (!device.isLoaded) "Device not loaded"
          else if (!device.canProduce("video")) "Cannot produce video"
          else if (sendTransport == null) "sendTransport is not ready"
          else null

        if (error != null) {
          Log.w(TAG, "enableCamImpl()::$error")
          return
        }

        if (localVideoTrack == null) {
          localVideoTrack = peerConnectionUtils.createVideoTrack(context, "cam")
          localVideoTrack?.setEnabled(true)
        }
      }

      // The transport-close callback clears the store entry and the field so the camera can be
      // enabled again.
      camProducer = sendTransport?.produce({
        Log.e(TAG, "enableCamImpl()::camProducer::onTransportClose()::")
        val producerId = it.id
        store.removeProducer(producerId)
        camProducer = null
      }, localVideoTrack, null, null)

      camProducer?.let { store.addProducer(it) }
    } catch (e: MediasoupException) {
      Log.e(TAG, "enableCamImpl()::Failed: ${e.message}")

      store.addNotify(ConfNotify.Type.Error, "Error enabling webcam: ${e.message}")
      localVideoTrack?.setEnabled(false)
    }
  }

  /**
   * Camera counterpart of disableMicImpl: local close and store removal, then the server close;
   * the field is always nulled.
   */
  private fun disableCamImpl() {
    camProducer?.let {
      it.close()

      val producerId = it.id
      store.removeProducer(producerId)

      compositeDisposable.addAll(apiService.closeProducer(it.id).subscribe({ response ->
        Log.d(TAG, "closeProducer()::camProducer::Response = $response")
      }, { t ->
        Log.e(TAG, "closeProducer()::camProducer::Failed: ${t.message}")
        store.addNotify(
          "Error closing server-side camProducer:", t, ConferenceRequestCodes.DISABLE_CAM_IMPL
        )
      })
      )
    }
    camProducer = null
  }

  /**
   * Consumes one remote producer. It is skipped when there is no Device, and an empty transport id
   * is sent if recvTransport is null. Once the consumer is built, it is recorded in the map and
   * store and then resumed with originator "local". An error at any stage is reported under
   * ADD_CONSUMER.
   */
  private fun addConsumer(peerId: String, producerId: String, kind: String, appData: String) {
    mediasoupDevice?.let { device ->
      compositeDisposable.addAll(registerConsumer(
        recvTransport?.id ?: "", producerId, kind, device.rtpCapabilities, appData
      ).flatMapCompletable { consumer ->
        consumers[consumer.id] = ConsumerHolder(peerId, consumer)
        val consumerType = extractConsumerType(kind, appData)
        store.addConsumer(peerId, consumer, consumerType)
        resumeConsumer(consumer, originator = "local")
      }.subscribe({
        Log.d(TAG, "Consumer registered")
      }, { t ->
        store.addNotify("Cannot resume consumer:", t, ConferenceRequestCodes.ADD_CONSUMER)
      }))
    }
  }

  /**
   * Worked cases: appData {"type":"screen"} with kind "video" gives Screen. appData "" fails to
   * parse, is logged, and kind "audio" gives Audio. Any kind other than audio or video gives
   * Unknown.
   */
  private fun extractConsumerType(kind: String, appData: String): ConsumerType {
    var result: ConsumerType? = null
    try {
      val appDataJson = JSONObject(appData)
      val peerId = appDataJson.optString("type")
      if (peerId == "screen") {
        result = ConsumerType.Screen
      }
    } catch (e: JSONException) {
      Log.e(TAG, "extractConsumerType()::Malformed appData: $appData")
    }

    if (result == null) {
      if (kind == "audio") {
        result = ConsumerType.Audio
      } else if (kind == "video") {
        result = ConsumerType.Video
      } else {
        result = ConsumerType.Unknown
      }
    }
    return result
  }

  /**
   * First registers the consumer on the server, then builds the local consumer on recvTransport
   * from the returned id and RTP parameters. Server failure or an empty response ends as a
   * ConferenceException; malformed JSON and local mediasoup failures are reported separately.
   */
  private fun registerConsumer(
    transportId: String, producerId: String, kind: String, rtpCapabilities: String, appData: String
  ): Single<Consumer> {
    return apiService.consume(transportId, producerId, rtpCapabilities, appData).onErrorReturn { t ->
      Log.e(TAG, "consume()::Failed: $t")
      store.addNotify("Cannot register consumer:", t, ConferenceRequestCodes.REGISTER_CONSUMER)
      ""
    }.flatMap { response ->
      return@flatMap if (response.isNotEmpty()) {
        Log.d(TAG, "registerConsumer()::Response = $response")

        try {
          val json = JSONObject(response)

          val consumerId = json.getString("id")
          val rtpParameters = json.getString("rtpParameters")

          // Runs when the receive transport closes; it drops the consumer from the map.
          val consumer = recvTransport?.consume({
            consumers.remove(it.id)
            Log.e(TAG, "registerConsumer()::onTransportClose()::")
          }, consumerId, producerId, kind, rtpParameters, appData)

          Single.just(consumer)
        } catch (e: JSONException) {
          Log.e(TAG, "registerConsumer()::Failed: $e")
          store.addNotify("Register consumer response is malformed:", e, ConferenceRequestCodes.REGISTER_CONSUMER)
          Single.error(ConferenceException("registerConsumer() failed"))
        } catch (e: MediasoupException) {
          Log.e(TAG, "registerConsumer()::Failed: $e")
          store.addNotify("Cannot register consumer locally:", e, ConferenceRequestCodes.REGISTER_CONSUMER)

          Single.error(ConferenceException("recvTransport.consume() failed"))
        }
      } else {
        Single.error(ConferenceException("registerConsumer() failed"))
      }
    }
  }

  /**
   * Resumes on the server first. Only after a non-empty reply does it resume locally (if the
   * consumer is paused) and update the store with the originator. A server failure becomes "" and
   * then an error, leaving the local state unchanged.
   */
  private fun resumeConsumer(consumer: Consumer, originator: String): Completable {
    return apiService.resumeConsumer(consumer.id).onErrorReturn { t ->
      Log.e(TAG, "resumeConsumer()::Failed: $t")
      store.addNotify("Cannot resume consumer on server:", t, ConferenceRequestCodes.RESUME_CONSUMER)
      ""
    }.flatMapCompletable { response ->
      if (response.isNotEmpty()) {
        Log.d(TAG, "resumeConsumer()::Response = $response, originator = $originator, consumer = ${consumer.asText()}")

        if (consumer.isPaused) {
          consumer.resume()
        }
        val consumerId = consumer.id

        store.resumeConsumer(consumerId, originator)

        Completable.complete()
      } else {
        Completable.error(ConferenceException("resumeConsumer() failed"))
      }
    }
  }

  /**
   * Mirror of resumeConsumer: the server pause comes first, then the local pause if not already
   * paused, then the store update.
   */
  private fun pauseConsumer(consumer: Consumer, originator: String): Completable {
    return apiService.pauseConsumer(consumer.id).onErrorReturn { t ->
      Log.e(TAG, "pauseConsumer()::Failed: $t")
      store.addNotify("Cannot pause consumer on server:", t, ConferenceRequestCodes.PAUSE_CONSUMER)
      ""
    }.flatMapCompletable { response ->
      if (response.isNotEmpty()) {
        Log.d(TAG, "pauseConsumer()::Response = $response")

        if (!consumer.isPaused) {
          consumer.pause()
        }
        val consumerId = consumer.id

        store.pauseConsumer(consumerId, originator)

        Completable.complete()
      } else {
        Completable.error(ConferenceException("pauseConsumer() failed"))
      }
    }
  }

  /**
   * Idempotent: getAndSet makes only the first call proceed. Subscriptions are cleared and the
   * store is reset at once on the calling thread. The media teardown is posted to the worker,
   * which closes signaling, then transports and device, then tracks and the utilities, and finally
   * quits its own looper.
   */
  fun close() {
    if (closed.getAndSet(true)) {
      Log.w(TAG, "close()::Already closed")
      return
    }

    Log.i(TAG, "close()::")

    workHandler?.post {
      apiService.close()
      disposeTransportDevice()

      localAudioTrack?.setEnabled(false)
      localAudioTrack?.dispose()
      localAudioTrack = null

      localVideoTrack?.setEnabled(false)
      localVideoTrack?.dispose()
      localVideoTrack = null

      peerConnectionUtils.dispose()

      // Quitting the looper ends the worker thread; nulling the handler makes every later post
      // through workHandler?.post a no-op.
      workHandler?.looper?.quit()
      workHandler = null
    }

    compositeDisposable.clear()

    store.reset()
  }

  /**
   * Each transport is closed before it is disposed, and the Device is disposed after both. This
   * also runs on a socket disconnect without close(), after which the mic/camera and consumer
   * paths do nothing because the Device is null.
   */
  private fun disposeTransportDevice() {
    Log.i(TAG, "disposeTransportDevice()::")

    sendTransport?.close()
    sendTransport?.dispose()
    sendTransport = null

    recvTransport?.close()
    recvTransport?.dispose()
    recvTransport = null

    mediasoupDevice?.dispose()
    mediasoupDevice = null
  }

  /**
   * Receives signaling events and re-posts every action onto the worker thread, so they are
   * ordered with the media work.
   */
  private inner class SignalingListenerImpl : SignalingHandler.Listener {
    override fun onOpen() {
      // The socket opening is what starts the join sequence.
      workHandler?.post { joinRoom() }
    }

    override fun onFail() {
      workHandler?.post {
        val msg = "WebSocket connection failed"
        store.addNotify(ConfNotify.Type.Error, msg, ConferenceErrorCodes.WEBSOCKET_ERROR)
        store.setConferenceState(ConnectionState.CLOSED)
      }
    }

    /**
     * Marks the conference CLOSED and releases transports and Device, but does not call close(),
     * so the closed flag stays false and the worker thread keeps running.
     */
    override fun onDisconnected() {
      workHandler?.post {
        val msg = "WebSocket disconnected"
        store.addNotify(ConfNotify.Type.Error, msg, ConferenceErrorCodes.WEBSOCKET_ERROR)
        store.setConferenceState(ConnectionState.CLOSED)
        disposeTransportDevice()
      }
    }

    override fun onNotification(notification: WebSocketMessage.Notification) {
      Log.d(TAG, "onNotification()::${notification.type} - ${notification.data}")

      // Any exception from parsing or handling is caught here, so a malformed notification is only
      // logged and later notifications still run.
      workHandler?.post {
        try {
          handleNotification(notification)
        } catch (e: Exception) {
          Log.e(TAG, "onNotification()::Failed: ${e.message}")
        }
      }
    }

    override fun onRequest() {
    }

    override fun onChatNotification(notification: WebSocketMessage.ChatNotification) {
    }

    /**
     * close() ignores repeated calls, so this is harmless if close() has already run.
     */
    override fun onClose() {
      workHandler?.post { close() }
    }

    /**
     * Dispatches a server notification by its type. Required fields are read with
     * getJSONObject/getString, so a missing one throws and the message is dropped by
     * onNotification's catch.
     */
    private fun handleNotification(notification: WebSocketMessage.Notification) {
      val dataJsonObject = JSONObject(notification.data)
      val timestampMs = notification.timestampMs

      Log.i(TAG, "handleNotification: ${notification.type}  /  ${dataJsonObject}")

      when (notification.type) {
        "userJoined" -> {
          val userJsonObject = dataJsonObject.getJSONObject("user")
          val peerId = userJsonObject.getString("id")
          val displayName = userJsonObject.getString("name")

          store.addPeer(peerId, userJsonObject)
          store.addNotify("$displayName has joined the room")
        }

        "userLeft" -> {
          val userJsonObject = dataJsonObject.getJSONObject("user")
          val peerId = userJsonObject.getString("id")
          val displayName = userJsonObject.getString("name")

          store.removePeer(peerId)
          store.addNotify("$displayName has left the room")
        }

        "userChanged" -> {
          val userJsonObject = dataJsonObject.getJSONObject("user")
          val peerId = userJsonObject.getString("id")
          val displayName = userJsonObject.optString("name")

          // The store returns the peer's previous name, which is used in the rename notice.
          val oldDisplayName = store.setPeerDisplayName(peerId, displayName)
          store.addNotify("$oldDisplayName is now $displayName")
        }

        "newProducer" -> {
          val producerJsonObject = dataJsonObject.getJSONObject("producer")
          // Here the owning peer is read from the producer's "userId", whereas
          // fetchRemoteProducers reads it from appData.peerId.
          val peerId = producerJsonObject.getString("userId")
          val producerId = producerJsonObject.getString("id")
          val kind = producerJsonObject.getString("kind")
          val appData = producerJsonObject.optString("appData")

          this@ConferenceClient.addConsumer(peerId, producerId, kind, appData)
        }

        "producerClosed" -> {
          val producerId = dataJsonObject.getJSONObject("producer").getString("id")
          // Only the store entry is removed; the matching local consumer is closed when a
          // "consumerClosed" notification arrives.
          store.removeProducer(producerId)
        }

        "consumerClosed" -> {
          val consumerId = dataJsonObject.getJSONObject("consumer").getString("id")
          // Unknown consumer ids are ignored.
          val consumerHolder = consumers.remove(consumerId) ?: return

          consumerHolder.consumer.close()

          val peerId = consumerHolder.peerId
          val id = consumerHolder.consumer.id
          store.removeConsumer(peerId, id)
        }

        "speakerChanged" -> {
          // A notification without a "user" object is ignored; a missing volume counts as 0.
          val userJsonObject = dataJsonObject.optJSONObject("user") ?: return
          val peerId = userJsonObject.getString("id")
          val volume = userJsonObject.optInt("volume", 0)

          store.setConferenceActiveSpeaker(peerId, volume)
        }

        "producerPaused" -> {
          // Pauses only the first audio consumer found for that user and then stops; video
          // consumers are not affected, and the store records the pause with originator "remote".
          val userId = dataJsonObject.getJSONObject("producer").getString("userId")

          for (consumerHolder in consumers.values) {
            if (userId == consumerHolder.peerId && "audio" == consumerHolder.consumer.kind) {
              if (!consumerHolder.consumer.isPaused) {
                consumerHolder.consumer.pause()
              }
              val id = consumerHolder.consumer.id
              store.pauseConsumer(id, "remote")
              break
            }
          }
        }

        "producerResumed" -> {
          // Mirror of "producerPaused": it resumes the first audio consumer of the user.
          val userId = dataJsonObject.getJSONObject("producer").getString("userId")

          for (consumerHolder in consumers.values) {
            if (userId == consumerHolder.peerId && "audio" == consumerHolder.consumer.kind) {
              if (consumerHolder.consumer.isPaused) {
                consumerHolder.consumer.resume()
              }
              val id = consumerHolder.consumer.id
              store.resumeConsumer(id, "remote")
              break
            }
          }
        }

        "userEvent" -> {
          // Only the three event names below are handled; any other name is ignored without a log.
          val dataName = dataJsonObject.getString("name")

          when (dataName) {
            "raiseHand" -> {
              Toast.makeText(context, "Raise Hand", Toast.LENGTH_SHORT).show()
            }

            "lowerHand" -> {
              Toast.makeText(context, "Lower Hand", Toast.LENGTH_SHORT).show()
            }

            "chat" -> {
              val userData = dataJsonObject.getJSONObject("user")
              val peerName = userData.getString("name")
              val content = dataJsonObject.getString("value")

              // Peer chat messages keep the timestamp carried by the notification.
              store.newMessage(
                ConferenceMessage(
                  ConferenceMessageOrigin.Peer,
                  peerName,
                  content,
                  timestampMs
                )
              )
            }
          }
        }

        else -> {
          Log.e(TAG, "handleNotification()::Unknown notification.type = ${notification.type}")
        }
      }
    }
  }

  /**
   * Bridges mediasoup's send transport callbacks to the server API.
   */
  private inner class SendTransportListenerImpl : SendTransport.Listener {
    private val lTAG = "${TAG}_SendTrans"

    override fun onConnect(transport: Transport, dtlsParameters: String) {
      // Once the client is closed, connect requests are dropped.
      if (closed.get()) return

      Log.d(lTAG, "onConnect()::")

      compositeDisposable.add(apiService.connectTransport(transport.id, dtlsParameters)
        .subscribe({ response ->
          Log.d(
            lTAG, "connectTransport()::Response = $response"
          )
        }, { t ->
          Log.e(lTAG, "connectTransport()::Failed: ${t.message}")
        })
      )
    }

    /**
     * mediasoup needs the server-side producer id returned synchronously, so blockingGet() blocks
     * the calling thread until the server replies. The method returns "" when the client is closed
     * or the request fails, and getString throws if the reply has no "id".
     */
    override fun onProduce(
      transport: Transport, kind: String, rtpParameters: String, appData: String
    ): String {
      if (closed.get()) {
        return ""
      }

      val response = apiService.produce(transport.id, kind, rtpParameters, appData)
        .onErrorReturn { t ->
          Log.e(TAG, "onProduce()::$kind::Failed: $t")
          store.addNotify(
            "Cannot add $kind producer on server:", t, ConferenceRequestCodes.SEND_TRANSPORT_LISTENER_IMPL
          )
          ""
        }
        .blockingGet()

      var id = ""
      if (response.isNotEmpty()) {
        id = JSONObject(response).getString("id")
        Log.d(lTAG, "onProduce()::ID = $id")
      }

      return id
    }

    override fun onConnectionStateChange(transport: Transport, connectionState: String) {
      Log.d(lTAG, "onConnectionStateChange()::$connectionState")
    }
  }

  /**
   * Receive-side counterpart: it forwards only the DTLS connect to the server and logs state
   * changes.
   */
  private inner class RecvTransportListenerImpl : RecvTransport.Listener {
    private val lTAG = "${TAG}_RecvTrans"

    override fun onConnect(transport: Transport, dtlsParameters: String) {
      if (closed.get()) {
        return
      }

      Log.d(lTAG, "onConnect()::")
      compositeDisposable.add(apiService.connectTransport(transport.id, dtlsParameters)
        .subscribe({ response ->
          Log.d(
            lTAG, "connectTransport()::$response"
          )
        }, { t ->
          Log.e(lTAG, "connectTransport()::Failed: ${t.message}")
        })
      )
    }

    override fun onConnectionStateChange(
      transport: Transport, connectionState: String
    ) {
      Log.d(lTAG, "onConnectionStateChange()::$connectionState")
    }
  }

  /**
   * Pairs a consumer with the peer it belongs to. The peer id is needed for removeConsumer and for
   * matching "producerPaused"/"producerResumed" notifications by user.
   */
  private class ConsumerHolder(val peerId: String, val consumer: Consumer) {

  }
}
