/*
 * Runs a conference room screen on top of a started and bound ConferenceService, driving its
 * client and rendering the ConferenceStore's LiveData. onCreateView starts the service, and
 * onResume binds it. Once connected, subscribeToService wires the buttons, builds the peer grid
 * and registers the store observers, dropping any observers from an earlier connection first.
 * onPause turns off the camera, releases the active-speaker surface and unbinds. Store
 * notifications decide whether an error shows as a red toast or as a dialog that tears the room
 * down. Room leaving goes through destroyRoom and resetWhenStoppingRoom, which unbind and stop the
 * service.
 */
package com.ixrivik.android.conference.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast

import androidx.activity.addCallback
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.bosphere.filelogger.FL
import com.ixrivik.android.R
import com.ixrivik.android.activity.MainActivity
import com.ixrivik.android.conference.ConferenceService
import com.ixrivik.android.conference.client.ConferenceStore
import com.ixrivik.android.conference.model.ConfNotify
import com.ixrivik.android.conference.model.enums.ConferenceErrorCodes
import com.ixrivik.android.conference.model.enums.ConferenceRequestCodes
import com.ixrivik.android.conference.model.enums.ConnectionState
import com.ixrivik.android.conference.model.enums.DeviceState
import com.ixrivik.android.conference.ui.adapter.PeerContentAdapter
import com.ixrivik.android.conference.ui.adapter.PeerListContentAdapter
import com.ixrivik.android.conference.viewmodel.ConferenceProps
import com.ixrivik.android.conference.viewmodel.MeProps
import com.ixrivik.android.databinding.FragmentConferenceBinding
import com.ixrivik.android.dialer.viewmodel.setTint
import com.ixrivik.android.fragment.BaseFragment
import com.ixrivik.android.fragment.dialogs.DialogError
import com.ixrivik.android.fragment.dialogs.DialogOk
import com.ixrivik.android.fragment.dialogs.DialogOkCancel
import com.ixrivik.android.interfaces.DrawerCallback
import com.ixrivik.android.interfaces.PeerContentAdapterCallback
import com.ixrivik.android.model.IxrivikObjectReference
import com.ixrivik.android.navigation.StartAddressableOverviewHandler
import com.ixrivik.android.preferences.IxrivikPreferences
import com.ixrivik.android.server.model.asRetrofitException
import com.ixrivik.android.server.service.ChatApiService
import com.ixrivik.android.util.AddressableCapabilitiesUtil
import com.ixrivik.android.util.Flags
import com.ixrivik.android.util.communication.ChatHandler
import com.ixrivik.android.util.logging.Log
import com.ixrivik.android.util.publisher.AppEvent
import com.ixrivik.android.util.publisher.AppEventPublisher
import com.ixrivik.android.util.publisher.CalendarBarState
import com.ixrivik.android.viewmodel.ConferenceViewModel

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.atomic.AtomicBoolean

import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ConferenceFragment : BaseFragment(), KoinComponent {
    /**
     * Grid adapter created on each service connection; nulled references are tolerated by the
     * observers through safe calls.
     */
    private var adapter: PeerContentAdapter? = null
    private lateinit var binding: FragmentConferenceBinding

    /**
     * Both props objects come from sharedViewModel, so they outlive this fragment's own
     * ViewModelStore, unlike viewModel below.
     */
    private val confProps: ConferenceProps by sharedViewModel()
    private val meProps: MeProps by sharedViewModel()
    private val viewModel: ConferenceViewModel by viewModel()

    private val store: ConferenceStore by inject()
    private val startAddressableOverviewHandler: StartAddressableOverviewHandler by inject()
    private val ixrivikPrefs: IxrivikPreferences by inject()
    private val chatApiService: ChatApiService by inject()
    private val chatHandler: ChatHandler by inject()
    private val addressableCapabilitiesUtil: AddressableCapabilitiesUtil by inject()
    private val appEventPublisher: AppEventPublisher by inject()

    /**
     * True only between onServiceConnected and the first successful unbind; it stops bindService
     * from binding twice and unbindService from unbinding twice.
     */
    private val serviceBound = AtomicBoolean(false)
    /**
     * Tracks whether the chat panel is open; the chat observer reads it to decide whether to show
     * the unread badge.
     */
    private val chatOpened = AtomicBoolean(false)
    /**
     * Remover lambdas for every observer added through observeStore, run and cleared at the start
     * of each subscribeToService.
     */
    private val unobserveStore = mutableListOf<() -> Unit>()

    /**
     * Starts true because the controls card is visible when the view first appears.
     */
    private val myControlsShown = AtomicBoolean(true)
    /**
     * Main-looper handler holding at most the pending auto-toggle of the controls card;
     * cancelVisibilityHandler clears everything on it.
     */
    private val myControlsVisibilityHandler = Handler(Looper.getMainLooper())

    private lateinit var drawerCallback: DrawerCallback

    /**
     * Set only in onServiceConnected and cleared only in onServiceDisconnected; unbindService
     * leaves it in place, so calls after an explicit unbind still reach the instance.
     */
    private var service: ConferenceService? = null

    /**
     * Lets peer tiles in either adapter toggle the local mic and camera through the same methods
     * as the toolbar buttons.
     */
    private var callbackAdapter = object : PeerContentAdapterCallback {
        override fun onChangeMicState() {
            toggleMicState()
        }

        override fun onChangeVideoState() {
            toggleCamState()
        }
    }

    /**
     * Android calls onServiceDisconnected only when the service connection is lost unexpectedly,
     * not after unbindService.
     */
    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, binder: IBinder) {
            Log.i(TAG, "onServiceConnected()::")

            // The binder is cast to the service's own binder type, so this connection only works
            // with ConferenceService running in-process.
            service = (binder as ConferenceService.ConferenceServiceBinder).service
            serviceBound.set(true)

            // Subscribing happens here rather than in onViewCreated because the buttons and chat
            // view need service.client to exist.
            subscribeToService()
        }

        override fun onServiceDisconnected(arg0: ComponentName) {
            Log.w(TAG, "onServiceDisconnected()::")

            serviceBound.set(false)
            service = null
        }
    }

    /**
     * The binding is inflated through DataBindingUtil, so the layout receives confProps and
     * meProps as variables in initViewModel.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Log.i(TAG, "onCreateView()::")

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_conference, container, false)

        // Starting the service separately from binding keeps it running across onPause and unbind,
        // until stopSelf or destroy is called.
        startService()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Log.i(TAG, "onViewCreated()::")

        // setup back button overwrite
        callback = requireActivity().onBackPressedDispatcher.addCallback(this) {
            // Back presses never leave directly; the user confirms in a dialog, and the listener
            // passed in handles the OK action.
            DialogOkCancel
                .newInstance(getString(R.string.exit_room_title), getString(R.string.exit_room_subtitle))
                .setOkClickListener(ConferenceFragmentOnViewCreatedClosure1x1(this@ConferenceFragment))
                .show(requireActivity())
        }

        // drawerCallback is only assigned when attached to an activity, and the cast requires that
        // activity to be MainActivity.
        if (activity != null) {
            drawerCallback = activity as MainActivity
        }

        initViewModel()

        // A finger lift anywhere on the peer grid flips the controls card and closes the chat;
        // returning false lets the RecyclerView still handle the touch.
        binding.rvRemotePeers.setOnTouchListener { _, event ->
            if (event?.action == MotionEvent.ACTION_UP) {
                toggleMyControlsVisibility()
                hideChat()
            }
            return@setOnTouchListener false
        }

        binding.btnMore.setTint(R.color.white)
        // Both the more button and the participants button open the same hamburger menu through
        // the activity.
        binding.btnMore.setOnClickListener { drawerCallback.createHamburgerMenu() }

        // toolbar
        with(binding.btnParticipants) {
            setOnClickListener { drawerCallback.createHamburgerMenu() }
            setIcon(R.drawable.ic_people)
            setTint(R.color.white)
            // Badges start hidden; the peers and chat observers show them once data arrives.
            hideBadge()
        }

        with(binding.btnConferenceChat) {
            setIcon(R.drawable.ic_chat_grey_dark)
            setTint(R.color.white)
            hideBadge()
        }
    }

    /**
     * Each resume rebinds the service, which triggers a fresh subscribeToService once the
     * connection is made.
     */
    override fun onResume() {
        super.onResume()

        Log.i(TAG, "onResume()::")
        // The calendar bar event is sent only on phones, not on tablets.
        if (!Flags.isTablet)
            appEventPublisher.submitEvent(AppEvent.HandleCalendarBar(CalendarBarState.Inbox))

        bindService()

        initActiveSpeaker()
        // Controls are visible at this point, so the posted toggle hides them after 5 seconds
        // unless the user touches first.
        scheduleVisibilityHandler()

        (activity as MainActivity).setValueBackToCalls()
    }

    override fun onPause() {
        Log.i(TAG, "onPause()::")
        cancelVisibilityHandler()

        // The camera is turned off through the client before unbinding, while the service
        // reference is still held.
        service?.client?.disableCam()
        binding.vActiveSpeaker.releaseSurface()
        // Detaching the adapter lets the grid release its peer views while paused;
        // subscribeToService attaches a new adapter on the next connection.
        binding.rvRemotePeers.adapter = null

        unbindService()
        super.onPause()
    }

    private fun startService() {
        val intent = Intent(requireContext(), ConferenceService::class.java)
        requireActivity().startService(intent)
    }

    private fun bindService() {
        // Returns early only after onServiceConnected has run; a bind still pending does not set
        // the flag.
        if (serviceBound.get()) {
            Log.w(TAG, "bindService()::Already bound")
            return
        }

        Log.i(TAG, "bindService()::")
        val intent = Intent(requireContext(), ConferenceService::class.java)
        requireActivity().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
    }

    private fun unbindService() {
        // compareAndSet both checks and clears the flag, so a second call, for example from
        // onPause after destroyRoom, logs and returns.
        if (!serviceBound.compareAndSet(true, false)) {
            Log.w(TAG, "unbindService()::Already unbound")
            return
        }

        Log.i(TAG, "unbindService()::")
        val intent = Intent(requireContext(), ConferenceService::class.java)
        requireActivity().unbindService(serviceConnection)
    }

    private fun initViewModel() {
        // Clearing the fragment's own ViewModelStore discards the fragment-scoped
        // ConferenceViewModel; the shared props are kept in the activity's store.
        viewModelStore.clear()

        // confProps is tied to the fragment lifecycle, while meProps below is tied to the view
        // lifecycle, so they stop observing at different times.
        confProps.connect(requireContext(), this)
        binding.confProps = confProps

        meProps.connect(requireContext(), viewLifecycleOwner)
        binding.meProps = meProps
    }

    private fun initActiveSpeaker() {
        binding.vActiveSpeaker.initSurface()
        binding.vActiveSpeaker.setProps(meProps)
        // The active-speaker view stays hidden until the info observer finds props for the current
        // speaker.
        binding.vActiveSpeaker.visibility = View.GONE
    }

    private fun subscribeToService() {
        // Running the removers first keeps a reconnect from stacking a second observer on the same
        // LiveData.
        unobserveStore.forEach { it() }
        unobserveStore.clear()

        binding.btnExitRoom.setOnClickListener { exitRoomPressed() }

        binding.btnMyMic.setOnClickListener { toggleMicState() }
        binding.btnMyCam.setOnClickListener { toggleCamState() }
        binding.btnSwitchCam.setOnClickListener { service?.client?.switchCam() }

        // Chat
        binding.vChat.init(service?.client) { hideChat() }
        // updateData returns the total message count; with at least one message and the chat
        // closed, the chat button shows a badge.
        observeStore(store.chat) { chat ->
            val msgTotalCount = binding.vChat.updateData(chat.getAllMessages())
            if (msgTotalCount > 0 && !chatOpened.get()) {
                binding.btnConferenceChat.showBadge(0, true)
            }
        }

        binding.btnConferenceChat.setOnClickListener { showChat() }

        // Peer list
        adapter = PeerContentAdapter(
            requireContext(),
            requireActivity().application,
            store,
            viewLifecycleOwner,
            callbackAdapter
        )

        // Remote peers are laid out in two vertical staggered columns.
        binding.rvRemotePeers.layoutManager = StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
        binding.rvRemotePeers.adapter = adapter

        // Local user changes go to both the grid adapter and the drawer.
        observeStore(store.me) { newMe ->
            adapter?.updateMe(newMe)
            drawerCallback.updateMe(newMe)
        }

        // The participants badge shows the number of all peers, for example 3 with three peers,
        // and the same list feeds the grid and the drawer.
        observeStore(store.peers) { newPeers ->
            binding.btnParticipants.showBadge(newPeers.getAllPeers().size, false)
            adapter?.updatePeers(newPeers.getAllPeers())
            drawerCallback.updatePeersAdapter(newPeers.getAllPeers())
        }

        // If the adapter has no props for the speaker's peer id, or no adapter exists, the
        // observer returns and the view keeps its previous state.
        observeStore(store.info) { newInfo ->
            val speakerPeerProps = adapter?.getProps(newInfo.activeSpeaker.peerId) ?: return@observeStore

            binding.vActiveSpeaker.visibility = View.VISIBLE
            binding.vActiveSpeaker.setProps(speakerPeerProps)
        }

        // Notifications are routed by type: Info becomes a plain toast, Error is classified by
        // code, and Internal carries exit commands in its text.
        observeStore(store.notify) { newNotify ->
            FL.i(TAG, "Store ConferenceNotify Req ${newNotify.type} : ${newNotify.text}")
            when (newNotify.type) {
                // The notify timeout is passed as the toast duration.
                ConfNotify.Type.Info -> Toast.makeText(requireActivity(), newNotify.text, newNotify.timeout).show()
                ConfNotify.Type.Error -> {
                    FL.e(TAG, "Store ConferenceNotify Req ${newNotify.requestCode} : ${newNotify.errorCode} -> ${newNotify.text}")
                    // Fatal codes open an error dialog and tear the room down; the rest show a red
                    // toast and leave the room running.
                    when (newNotify.errorCode) {
                        // An invalid or id-less request is fatal only for room creation or
                        // joining; for example INVALID_REQUEST with CREATE_ROOM opens the dialog,
                        // while the same code on another request only shows a toast.
                        ConferenceErrorCodes.NO_REQUEST_ID,
                        ConferenceErrorCodes.INVALID_REQUEST ->
                            when (newNotify.requestCode) {
                                ConferenceRequestCodes.CREATE_ROOM,
                                ConferenceRequestCodes.JOIN_ROOM_IMPL -> showFatalError(newNotify)
                                else -> showNonFatalError(newNotify)
                            }
                        ConferenceErrorCodes.NO_ERROR -> showNonFatalError(newNotify)
                        ConferenceErrorCodes.NO_ROOM_ID,
                        ConferenceErrorCodes.ROOM_NOT_FOUND,
                        ConferenceErrorCodes.NOT_AUTHORISED -> showFatalError(newNotify)
                        // A websocket error is fatal and also returns to the previous screen once
                        // the dialog's OK is pressed.
                        ConferenceErrorCodes.WEBSOCKET_ERROR -> showFatalError(newNotify, true)
                        else -> showNonFatalError(newNotify)
                    }
                }
                ConfNotify.Type.Internal -> {
                    // exitRoom leaves the screen and destroys the room but does not stop the
                    // service; exitRoomDoNotClose keeps the screen and runs the full reset.
                    if (newNotify.text == "exitRoom") {
                        if (activity != null) {
                            val navController = requireActivity().findNavController(
                                R.id.activity_main_fragment_container
                            )
                            navController.popBackStack()
                        }
                        destroyRoom()
                    }
                    if (newNotify.text == "exitRoomDoNotClose") {
                        resetWhenStoppingRoom()
                    }
                }
                else -> {}
            }
        }
    }

    fun exitRoomPressed() {
        // In CLOSED or NEW state there is no live room to leave, so only the screen is popped;
        // otherwise the room is left through the client.
        if (confProps.connectionState.get() == ConnectionState.CLOSED || confProps.connectionState.get() == ConnectionState.NEW) {
            if (activity != null) {
                val navController = requireActivity().findNavController(R.id.activity_main_fragment_container)
                navController.popBackStack()
            }
        } else {
            service?.client?.exitRoom()
        }
    }

    /**
     * The next mic state comes from meProps: ON mutes, any other state unmutes; without a service
     * or client nothing happens.
     */
    private fun toggleMicState() {
        service?.client?.let { client ->
            if (DeviceState.ON == meProps.micState.get()) {
                client.muteMic()
            } else {
                client.unmuteMic()
            }
        }
    }

    /**
     * Same rule as the mic: a camera reported ON is disabled, any other state enables it.
     */
    private fun toggleCamState() {
        service?.client?.let { client ->
            if (DeviceState.ON == meProps.camState.get()) {
                client.disableCam()
            } else {
                client.enableCam()
            }
        }
    }

    private fun showNonFatalError(notify: ConfNotify) {
        val toast = Toast.makeText(requireActivity(), notify.text, notify.timeout)
        // The text turns red only when the toast exposes a view; otherwise it shows in the default
        // color.
        toast.view?.findViewById<TextView>(android.R.id.message)?.setTextColor(Color.RED)
        toast.show()
    }

    /**
     * goBack only adds a back navigation to the dialog's OK; the teardown below runs at once,
     * without waiting for the dialog.
     */
    private fun showFatalError(notify: ConfNotify, goBack: Boolean = false) {
        val e = DialogError.newInstance(requireContext(), notify.text)
        if (goBack)
            e.setOkClickListener(object: DialogOk.DialogOkClickListener {
                override fun onDialogOkClick() {
                    if (activity != null) {
                        val navController = requireActivity().findNavController(R.id.activity_main_fragment_container)
                        navController.popBackStack()
                    }
                }
            })

        e.show(activity)
        // Every fatal error stops the room, even when the dialog does not navigate away.
        resetWhenStoppingRoom()
    }

    /**
     * Order matters: the camera is disabled while the client is still reachable, then destroyRoom
     * unbinds, and the retained service reference is still used for stopSelf.
     */
    private fun resetWhenStoppingRoom() {
        service?.client?.disableCam()
        destroyRoom()
        service?.stopSelf()
        // Only the notify, peers and chat observers are removed here; the me and info observers
        // stay registered.
        removeStoreObservers()
        binding.vActiveSpeaker.visibility = View.GONE
    }

    /**
     * Observers use the view lifecycle owner, so LiveData also detaches them itself when the view
     * is destroyed.
     */
    private fun <T> observeStore(data: LiveData<T>, observer: Observer<T>) {
        data.observe(viewLifecycleOwner, observer)
        unobserveStore.add { data.removeObserver(observer) }
    }

    /**
     * removeObservers drops every observer on these LiveData for this owner, including ones not
     * added through observeStore.
     */
    private fun removeStoreObservers() {
        store.notify.removeObservers(viewLifecycleOwner)
        store.peers.removeObservers(viewLifecycleOwner)
        store.chat.removeObservers(viewLifecycleOwner)
    }

    /**
     * Creates an invitation link for the current room and copies it to the clipboard; without a
     * stored room id nothing happens.
     */
    fun createLink() {
        val roomId = ixrivikPrefs.roomId

        if (roomId != null) {

            // The subscription is kept in compositeDisposable so it can be disposed together with
            // the fragment's other requests.
            compositeDisposable.addAll(
                viewModel.createInvitationLink(roomId, null)
                    .subscribe({ link ->
                        val clipboard = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                        val clip = ClipData.newPlainText("link", link)
                        clipboard?.setPrimaryClip(clip)
                        // The success callback may not run on the main thread, so the confirmation
                        // toast is posted to the UI thread.
                        requireActivity().runOnUiThread {
                            Toast.makeText(requireContext(), "Copied", Toast.LENGTH_SHORT).show()
                        }
                    }, { throwable ->
                        val errorMessage = requireActivity().getString(R.string.error_message_load)
                        // The error dialog is posted to the main looper for the same reason as the
                        // toast above.
                        Handler(Looper.getMainLooper()).post {
                            messageListener.showRetrofitErrorDialog(throwable.asRetrofitException(), errorMessage)
                        }
                    })
            )
        }
    }

    /**
     * Creates an invitation link bound to the given object's oid, then sends it as a chat message
     * in that object's chat session.
     */
    fun createLink(ixrivikObjectReference: IxrivikObjectReference) {
        val roomId = ixrivikPrefs.roomId
        if (roomId != null) {
            // The chat session request runs only after the link arrives, and its result is
            // observed on the main thread before it is used.
            compositeDisposable.addAll(
                viewModel.createInvitationLink(roomId, ixrivikObjectReference.oid)
                    .subscribe({ link ->
                        // send this link in chat
                        compositeDisposable.add(chatApiService.getChatSession(ixrivikObjectReference.oid)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                { session ->
                                    chatHandler.chatSession = session
                                    // The session is stored on the shared chatHandler first,
                                    // because sendChatMessage sends through that session.
                                    chatHandler.sendChatMessage(
                                        requireContext(),
                                        link,
                                        null,
                                        ConferenceFragmentCreateLinkClosure2x1x1x1(this@ConferenceFragment)
                                    )
                                },
                                {
                                    // The error is dropped when the fragment is detached or its
                                    // activity is closing, since every dialog below needs the
                                    // activity.
                                    if (activity == null
                                        || requireActivity().isDestroyed
                                        || requireActivity().isFinishing
                                    ) return@subscribe
                                    val throwable = it.asRetrofitException()
                                    var responseString = throwable.errorPayload?.message ?: ""
                                    // Server messages matching one of these three texts mark the
                                    // target as unable to chat rather than as a general failure.
                                    val isNotChattable =
                                        responseString.contains("Internal server error: Cannot find userprofile for")
                                                || responseString.contains("Internal server error: Cannot find phone line for")
                                                || responseString.contains("Internal server error: Cannot find chatsession")
                                    // The not-chattable dialog needs the addressable reference, so
                                    // without one every error falls through to the generic dialog.
                                    if (ixrivikObjectReference.addressableReference != null) {
                                        if (isNotChattable) {
                                            addressableCapabilitiesUtil.showNotChattableDialog(
                                                ixrivikObjectReference.addressableReference!!,
                                                requireActivity()
                                            )
                                        } else {
                                            messageListener.showRetrofitErrorDialog(throwable)
                                        }
                                        return@subscribe
                                    }
                                    messageListener.showRetrofitErrorDialog(throwable)
                                })
                        )

                    }, { throwable ->
                        val errorMessage = requireActivity().getString(R.string.error_message_load)

                        Handler(Looper.getMainLooper()).post {
                            messageListener.showRetrofitErrorDialog(throwable.asRetrofitException(), errorMessage)
                        }
                    })

            )
        }
    }

    /**
     * Builds a list adapter over the same store, view lifecycle owner and mic/camera callback as
     * the grid, plus the handler for opening an addressable overview.
     */
    fun createPeerListContentAdapter(): PeerListContentAdapter {
        return PeerListContentAdapter(
            requireActivity(),
            requireActivity().application,
            store,
            viewLifecycleOwner,
            callbackAdapter,
            startAddressableOverviewHandler
        )
    }

    /**
     * Releases the surface and grid before unbinding so no view keeps drawing from the service,
     * then asks the still-referenced service to destroy itself.
     */
    private fun destroyRoom() {
        Log.e(TAG, "destroyRoom()::")

        binding.vActiveSpeaker.releaseSurface()
        binding.rvRemotePeers.adapter = null

        unbindService()

        service?.destroy()
    }

    /**
     * Flips the controls card: hiding cancels the pending timer, and showing schedules an
     * automatic hide 5 seconds later; for example a tap at 0s hides, a tap at 2s shows, and the
     * card hides again at 7s.
     */
    private fun toggleMyControlsVisibility() {
        if (myControlsShown.compareAndSet(true, false)) {
            binding.cardMyControls.visibility = View.GONE
            cancelVisibilityHandler()
        } else if (myControlsShown.compareAndSet(false, true)) {
            binding.cardMyControls.visibility = View.VISIBLE
            scheduleVisibilityHandler()
        }
    }

    /**
     * Unlike the toggle, this only hides and does nothing when the card is already hidden.
     */
    private fun hideMyControls() {
        if (myControlsShown.compareAndSet(true, false)) {
            binding.cardMyControls.visibility = View.GONE
            cancelVisibilityHandler()
        }
    }

    private fun scheduleVisibilityHandler() {
        // The posted action is a toggle rather than a hide, which is correct only while the card
        // is shown when it fires, since hiding always cancels the pending post.
        myControlsVisibilityHandler.postDelayed({ toggleMyControlsVisibility() }, 5000L)
    }

    private fun cancelVisibilityHandler() {
        // Passing null removes all pending callbacks and messages on this handler.
        myControlsVisibilityHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Opening the chat clears its badge and hides the controls card; calls while it is already
     * open do nothing.
     */
    private fun showChat() {
        if (chatOpened.compareAndSet(false, true)) {
            binding.btnConferenceChat.hideBadge()
            binding.vChat.visibility = View.VISIBLE
            hideMyControls()
        }
    }

    private fun hideChat() {
        // The panel becomes INVISIBLE rather than GONE and the soft keyboard is closed; calls
        // while it is already closed do nothing.
        if (chatOpened.compareAndSet(true, false)) {
            binding.vChat.visibility = View.INVISIBLE

            // Both lookups are null-tolerant, so this also runs quietly when the fragment has no
            // context or view.
            val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.hideSoftInputFromWindow(view?.windowToken, 0)
        }
    }

    companion object {
        private const val TAG = "ConferenceFragment"

        fun newInstance(): ConferenceFragment {
            return ConferenceFragment()
        }
    }
}
