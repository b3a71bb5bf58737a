/*
 * Shows a list of active call channels and keeps it current from an initial fetch and a live
 * WebSocket feed. On creation it asks chatApiService for the socket URL, then builds a Scarlet
 * connection gated by lifecycleRegistry. When the connection opens it sends a subscription
 * request, and each incoming notification inserts a channel into the view model or asks it to
 * remove one. The view, created later, observes viewModel.activeChannels to refresh the adapter
 * and the empty-list placeholder, and the Rx subscriptions are collected in the base class's
 * compositeDisposable.
 */
package com.ixrivik.android.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.bosphere.filelogger.FL
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.tinder.scarlet.LifecycleState
import com.tinder.scarlet.Scarlet
import com.tinder.scarlet.lifecycle.LifecycleRegistry
import com.tinder.scarlet.messageadapter.moshi.MoshiMessageAdapter
import com.tinder.scarlet.streamadapter.rxjava2.RxJava2StreamAdapterFactory
import com.tinder.scarlet.websocket.ShutdownReason
import com.tinder.scarlet.websocket.WebSocketEvent
import com.tinder.scarlet.websocket.okhttp.OkHttpWebSocket
import com.ixrivik.android.databinding.ActiveCallsFragmentBinding
import com.ixrivik.android.interfaces.WebSocketInterface
import com.ixrivik.android.model.ScarletNotificationRequest
import com.ixrivik.android.recycler.ActiveChannelsAdapter
import com.ixrivik.android.server.model.CommunicationModel
import com.ixrivik.android.server.model.asRetrofitException
import com.ixrivik.android.server.service.ChatApiService
import com.ixrivik.android.util.Flags
import com.ixrivik.android.util.logging.Log
import com.ixrivik.android.util.publisher.AppEvent
import com.ixrivik.android.util.publisher.AppEventPublisher
import com.ixrivik.android.util.publisher.CalendarBarState
import com.ixrivik.android.viewmodel.ActiveChannelViewModel
import com.ixrivik.restclient.model.ActiveChannel
import io.reactivex.android.schedulers.AndroidSchedulers
import okhttp3.OkHttpClient
import okhttp3.Request
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.concurrent.TimeUnit

class ActiveCallsFragment : BaseFragment(), KoinComponent {
    private val TAG = ActiveCallsFragment::class.java.simpleName

    private lateinit var binding: ActiveCallsFragmentBinding

    val chatApiService: ChatApiService by inject()

    val appEventPublisher: AppEventPublisher by inject()

    private val viewModel: ActiveChannelViewModel by viewModel()

    /**
     * Scarlet lifecycle that gates the connection: it is set to Started in initWebsocket and to
     * Stopped in onDestroy, so the socket follows the fragment's create/destroy span, not the
     * view's.
     */
    private var lifecycleRegistry = LifecycleRegistry(0L)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ActiveCallsFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()

        // Emitting Stopped makes Scarlet close the connection built in initScarlet.
        lifecycleRegistry.onNext(LifecycleState.Stopped)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The socket is set up before any view exists, so notifications can reach the view model
        // before the list observer is attached.
        initWebsocket()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListAndFetchData()
    }

    override fun onResume() {
        super.onResume()

        // Only non-tablet layouts publish the calendar bar state for this screen.
        if(!Flags.isTablet)
            appEventPublisher.submitEvent(AppEvent.HandleCalendarBar(CalendarBarState.ActiveCalls))
    }

    private fun initListAndFetchData() {
        val mAdapter = ActiveChannelsAdapter()

        binding.rvActiveChannels.layoutManager = LinearLayoutManager(requireContext())
        binding.rvActiveChannels.adapter = mAdapter

        // The emitted list is used only for the log and the placeholder, while the adapter is
        // filled from viewModel.getDataAsList(); for example, an empty list shows
        // tvCallsPlaceholder.
        viewModel.activeChannels.observe(viewLifecycleOwner, Observer { list ->
            Log.i(TAG, "getActiveChannels are: ${list.size}")
            mAdapter.updateData(viewModel.getDataAsList())

            binding.tvCallsPlaceholder.isVisible = list.size == 0
        })

        // Both subscribe callbacks only log, and the Disposable is added to compositeDisposable.
        viewModel.fetchActiveChannels()
            .subscribe(
                {
                    Log.i(TAG, "Value: ")
                },
                { e ->
                    Log.i(TAG, "Value: ${e.message}")
                }
            ).apply { compositeDisposable.addAll(this) }
    }

    private fun initWebsocket() {
        // Started is emitted before the URL arrives, so the lifecycle already allows a connection
        // once Scarlet is built.
        lifecycleRegistry.onNext(LifecycleState.Started)

        compositeDisposable.add(
            chatApiService.webSocket()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->
                        Log.i(TAG, "ChatIsTypingSetter Response value: $response")
                        // A null response is skipped, and then no socket is created.
                        response?.let { initScarlet(it) }
                    },
                    { e ->
                        FL.e(TAG, "Error getting webSocket link: ${e.asRetrofitException()}")
                    }
                )
        )
    }

    private fun initScarlet(url: String) {
        val client = OkHttpClient.Builder()
            .readTimeout(0, TimeUnit.MILLISECONDS) // no read timeout for the long-lived socket
            .build()

        val shutdownReason = ShutdownReason.GRACEFUL

        // Each call builds a fresh Request for the same URL, so every connection attempt Scarlet
        // makes targets that URL.
        val requestBuilderFactory: () -> Request = {
            Request.Builder().url(url).build()
        }

        // Closing the socket reports the GRACEFUL shutdown reason.
        val okHttpClient = OkHttpWebSocket(
            client,
            OkHttpWebSocket.SimpleRequestFactory(requestBuilderFactory, { shutdownReason })
        )

        // KotlinJsonAdapterFactory lets Moshi convert Kotlin message classes by reflection, both
        // for outgoing requests and for incoming notifications.
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

        val configuration = Scarlet.Configuration(
            lifecycle = lifecycleRegistry,
            streamAdapterFactories = listOf(RxJava2StreamAdapterFactory()),
            messageAdapterFactories = listOf(MoshiMessageAdapter.Factory(moshi)),
            debug = false
        )

        val scarletInstance = Scarlet(okHttpClient, configuration)

        val wsi = scarletInstance.create(WebSocketInterface::class.java)

        compositeDisposable.addAll(
            wsi.observeWebSocketEvent().subscribe { response ->
                Log.i(TAG, "WEBSOCKET observeWebSocketEvent")
                // The request is sent on every OnConnectionOpened event, so a reconnect subscribes
                // to activeChannelEvent again.
                if (response is WebSocketEvent.OnConnectionOpened<*>) {
                    val request = ScarletNotificationRequest("activeChannelEvent", null, "notificationRequest", true)
                    wsi.subscribe(request)
                }
            },

            wsi.observeActiveChannel().subscribe { response ->
                FL.i(TAG, "WEBSOCKET observeActiveChannel $response")
                // Notifications without an activeChannel are dropped, and the payload's fields are
                // copied into an ActiveChannel in constructor order.
                response?.notification?.activeChannel?.let {
                    val channel = ActiveChannel(it.callId, it.channelId, it.state, it.name, it.organisationName, it.role, it.phone, it.phoneUser, it.twinChannel)


                    // Only "insert" and "remove" are handled, and any other or null updateType is
                    // ignored. For removal, the view model's checkToRemove receives the channel.
                    when (response?.notification?.updateType) {
                        "insert" -> {
                            viewModel.addData(channel)
                        }

                        "remove" -> {
                            viewModel.checkToRemove(channel)
                        }
                    }

                }
            }
        )
    }
}
