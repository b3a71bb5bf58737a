/*
 * Shows one addressable's communication history in a RecyclerView whose layout is reversed, and
 * lets the user send chat or SMS messages, reply, forward, mark items read and attach files.
 * onCreateView inflates the layout and resets the view model's store; onViewCreated then wires the
 * input, the chat and SMS handlers, the list and the view model observers. onFullAddressableLoaded
 * applies the capability checks and starts the first fetch. After that, loadCommunication pages in
 * older items whenever the list reaches its top edge, and reloads from scratch when the search
 * timer fires. LiveData from AddressableViewModel drives list updates, the chat session and the
 * chat-disabled state, while app events switch the input between chat and SMS.
 */
package com.ixrivik.android.fragment

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixrivik.android.R
import com.ixrivik.android.apicall.FileUploader
import com.ixrivik.android.databinding.AddressableLoadingListCommunicationBinding
import com.ixrivik.android.enums.AddressableHeaderFunction
import com.ixrivik.android.enums.CommunicationFunction
import com.ixrivik.android.enums.CommunicationInputType
import com.ixrivik.android.enums.Feature
import com.ixrivik.android.feature.calendar.day.dayAsText
import com.ixrivik.android.feature.chat.CommunicationContentAdapter2
import com.ixrivik.android.feature.chat.CommunicationContentListener
import com.ixrivik.android.feature.chat.NewMessagesDiff
import com.ixrivik.android.fragment.dialogs.DialogCallReportEditor
import com.ixrivik.android.fragment.dialogs.DialogError
import com.ixrivik.android.fragment.dialogs.DialogFileAttachment
import com.ixrivik.android.fragment.dialogs.DialogOkCancel
import com.ixrivik.android.fragment.dialogs.DialogSearchObjectReference
import com.ixrivik.android.interfaces.ActivityToFragmentCommunicationCallback
import com.ixrivik.android.interfaces.IChatSessionScreen
import com.ixrivik.android.model.SearchBarInput
import com.ixrivik.android.model.dto.RepliedCommunication
import com.ixrivik.android.model.notification.ChatNotification
import com.ixrivik.android.preferences.CapabilityPrefs
import com.ixrivik.android.preferences.IxrivikPreferences
import com.ixrivik.android.server.model.RetrofitException
import com.ixrivik.android.server.model.asRetrofitException
import com.ixrivik.android.stores.CommunicationStore
import com.ixrivik.android.timer.CallbackTimer
import com.ixrivik.android.util.ExternalAppOpener
import com.ixrivik.android.util.InputManager
import com.ixrivik.android.util.SpeechHandler
import com.ixrivik.android.util.IxrivikDateUtils
import com.ixrivik.android.util.IxrivikNotifications
import com.ixrivik.android.util.communication.ChatConceptHandler
import com.ixrivik.android.util.communication.ChatHandler
import com.ixrivik.android.util.communication.SmsHandler
import com.ixrivik.android.util.conversion.StringFormatter
import com.ixrivik.android.util.logging.ExceptionHandler
import com.ixrivik.android.util.logging.Log
import com.ixrivik.android.util.publisher.AppEvent
import com.ixrivik.android.util.storage.MimeType
import com.ixrivik.android.view.CommunicationInput
import com.ixrivik.android.view.CommunicationParticipantsView
import com.ixrivik.android.view.snackbar.Snackbar
import com.ixrivik.android.viewmodel.AddressableViewModel
import com.ixrivik.android.viewmodel.AttachmentViewModel
import com.ixrivik.android.viewmodel.CommunicationUpdate
import com.ixrivik.restclient.model.Addressable
import com.ixrivik.restclient.model.ChatAttachment
import com.ixrivik.restclient.model.ChatAttachmentException
import com.ixrivik.restclient.model.ChatMessage
import com.ixrivik.restclient.model.Communication
import com.ixrivik.restclient.model.XCCChatSession
import com.ixrivik.restclient.model.IxrivikObjectType
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.Calendar
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AddressableCommunicationFragment : BaseAddressableFragment(),
    CommunicationInput.InputActionListener,
    ChatHandler.SendChatMessageListener,
    SmsHandler.SendSmsMessageListener,
    IChatSessionScreen,
    CommunicationParticipantsView.ParticipantsChangedListener,
    KoinComponent {

    companion object {
        /**
         * Log tag built from this class; it is shared with other classes in the package through
         * internal visibility.
         */
        internal val TAG = Log.getTag(AddressableCommunicationFragment::class.java)

        /** Minimum amount of chat messages to fetch when chat session started */
        private const val INITIAL_MIN_MESSAGES_COUNT = 20
        /**
         * Computed once, when the companion object is initialized, as two years before that
         * moment. The automatic top-up in loadCommunication stops once fetched items reach back
         * past this date.
         */
        private val INITIAL_FETCH_UNTIL_DATE = Calendar.getInstance().apply { add(Calendar.YEAR, -2) }

        /**
         * Pixel amount subtracted from the list height when scrolling to the new-messages header.
         * With a height of 1000, the offset passed to the layout manager is 875.
         */
        private const val NEW_MESSAGES_HEADER_OFFSET = 125
    }

    /**
     * Each of these dependencies is resolved lazily from Koin on first access, so none is looked
     * up before the fragment actually uses it.
     */
    private val prefs by inject<IxrivikPreferences>()
    private val ixrivikNotifications by inject<IxrivikNotifications>()
    private val speechHandler by inject<SpeechHandler>()
    private val externalAppOpener by inject<ExternalAppOpener>()
    internal val chatHandler by inject<ChatHandler>()
    private val smsHandler by inject<SmsHandler>()
    private val capabilityPrefs by inject<CapabilityPrefs>()
    private val stringFormatter by inject<StringFormatter>()

    /**
     * This fragment-scoped view model owns the communication items, the chat session and the
     * chat-disabled LiveData that initViewModelObservers watches.
     */
    internal val viewModel by viewModel<AddressableViewModel>()
    private val communicationStore by inject<CommunicationStore>()
    val attachmentViewModel by viewModel<AttachmentViewModel>()

    /**
     * Passed to IxrivikDateUtils.getDateText when the no-more-data snackbar formats its date.
     */
    @Transient
    private val exceptionHandler = ExceptionHandler()

    object Args {
        const val COMMUNICATION_INPUT_TYPE = "COMMUNICATION_INPUT_TYPE"
    }

    @Transient
    internal val uiHandler = Handler(Looper.getMainLooper())
    /**
     * Stays null until onViewCreated builds it from the activity window. Every use goes through ?.
     * so that calls made before then do nothing.
     */
    private var inputManager: InputManager? = null
    /**
     * Assigned in onCreateView. Any access before that point throws, because the property is
     * lateinit.
     */
    internal lateinit var binding: AddressableLoadingListCommunicationBinding
    /**
     * Created only when a chat session arrives in handleChatSessionResponse. Until then, start,
     * stop, typing and upload calls through it are skipped.
     */
    private var chatConceptHandler: ChatConceptHandler? = null
    private var communicationAdapter: CommunicationContentAdapter2? = null
    /**
     * Set to true in onViewCreated when a saved state bundle exists.
     */
    private var hasSavedInstance = false
    /**
     * Read from the arguments in onCreate and handed to the adapter when the list is built.
     */
    private var unreadMessagesCount = 0

    /**
     * Set by onReply and cleared by resetReplyUi. It is passed with every chat message, so a reply
     * target stays attached until it is sent, cancelled or fails.
     */
    internal var repliedCommunication: RepliedCommunication? = null
    private var searchInputTimer: CallbackTimer? = null

    /**
     * While true, onScrolled ignores movement. Each show or hide of the search bar sets it, and a
     * post 500 ms later clears it again.
     */
    var scrollPaused = false
    private var handleScrollCorrection = true
    /**
     * Accumulates dy only in the direction that would flip the search bar's state. It is reset to
     * 0 after every flip.
     */
    private var scrolledDistance = 0
    private val hideThreshold = 30
    private var controlsVisible = true
    /**
     * Holds the current search text. The timer and the top-of-list pager read it to decide whether
     * to filter.
     */
    private val searchBarInput = SearchBarInput()

    /**
     * Input communicationInputType. For new chat always None and visibility calculated in onViewCreated
     */
    private var communicationInputType = CommunicationInputType.NONE

    /**
     * Used for saving result of file selection for attachement (camera, file selection)
     * resultCode = image (1),  file (2), audio (3)
     */
    private var requestCode = 1

    /**
     * Registered as a field, so it exists before the fragment is created, as the Activity Result
     * API requires. On RESULT_OK, the requestCode chosen in onAttach tells onFileSelected how to
     * parse the returned data. Parsing runs on the io scheduler and the result is delivered on the
     * main thread.
     */
    private var resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK && activity != null) {
            val data = result.data
            // Create and parse the attachment on a background thread to not block the UI
            compositeDisposable.addAll(
                externalAppOpener.onFileSelected(requireContext(), requestCode, data)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { chatAttachment -> onFileSelected(chatAttachment) },
                        { error -> onFileSelectionError(error.message ?: (error as ChatAttachmentException).msg) }
                    )
            )
        }
    }

    /**
     * Tells the base class which header function this screen stands for.
     */
    override fun getCurrentAddressableHeaderFunction(): AddressableHeaderFunction = AddressableHeaderFunction.COMMUNICATION

    /**
     * Handed to the adapter in initCommunicationItemsView. The adapter calls back here for item
     * actions.
     */
    private val communicationContentListener = object : CommunicationContentListener {

        override fun onViewAttachment(fileUri: Uri, mimeType: MimeType) {
            attachmentViewModel.viewAttachment(requireActivity(), fileUri, mimeType)
        }

        override fun onReply(oid: String, author: String, message: String) {
            // Stores the reply target, which sendMessage passes along with the next chat. It also
            // shows the reply card with the quoted text. The cancel button clears both through
            // resetReplyUi.
            repliedCommunication = RepliedCommunication(oid, author, message)
            binding.inputContainer.binding.cardReplyTo.visibility = View.VISIBLE
            binding.inputContainer.binding.tvMessageToReplyTo.text = message
            binding.inputContainer.binding.btnCancelReplyTo.setOnClickListener {
                resetReplyUi()
            }
        }

        override fun onGotoOriginalMessage(oid: String) {
            // -1 covers both a missing adapter and an id that is not in the list, so nothing
            // scrolls in either case.
            val gotoPos = communicationAdapter?.getPositionById(oid) ?: -1
            if (gotoPos >= 0) {
                binding.rvCommunicationItems.scrollToPosition(gotoPos)
            }
        }

        override fun onForward(oid: String) {
            // Show dialog to search for communicated addressable
            DialogSearchObjectReference.newInstance(requireContext(), IxrivikObjectType.Addressable, true, null, true)
                .setCallback(AddressableCommunicationFragmentCommunicationContentListenerOnForwardClosure1x1(this@AddressableCommunicationFragment, oid))
                .show(requireActivity())
        }

        override fun onMarkRead(oid: String, read: Boolean) {
            // The view model's local copy is updated only after the server call completes. A
            // failure is just logged and leaves the item unchanged.
            val markReadCompletable = viewModel.markCommunicationAsRead(oid, read)
                .observeOn(AndroidSchedulers.mainThread())

            compositeDisposable.addAll(
                markReadCompletable.subscribe(
                    {
                        Log.i(TAG, "markCommunicationAsRead()::Read=$read::Success")
                        viewModel.onCommunicationChanged(oid, CommunicationUpdate.MarkRead(read))
                    },
                    { e ->
                        Log.e(TAG, "markCommunicationAsRead()::Read=$read::Failed: ${e.asRetrofitException()}")
                    }
                )
            )
        }

        override fun onReportCall(callLog: Communication) {
            // Opens the call report editor for this call log entry.
            DialogCallReportEditor.newInstance(requireContext(), callLog).show(requireActivity())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the same "communicationInputType" key that setCommunicationInputTypeInArgs writes,
        // so a switched type survives recreation. A missing or non-matching value falls back to
        // NONE.
        this.communicationInputType = (arguments?.get("communicationInputType") as? CommunicationInputType) ?: CommunicationInputType.NONE
        unreadMessagesCount = arguments?.getInt("unreadMessagesCount") ?: 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AddressableLoadingListCommunicationBinding.inflate(inflater, container, false)
        // Clears the view model's communication store each time the view is inflated, before
        // onViewCreated builds the list and its observers.
        viewModel.communicationStore.reset()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val window = requireActivity().window
        inputManager = InputManager(window, binding.inputContainer)
        // Connects the input container to the event publisher and input manager, with this
        // fragment as its action listener.
        binding.inputContainer.init(appEventPublisher, inputManager, this)
        // A handler kept from an earlier view receives the new input manager here. On the first
        // creation it is still null.
        chatConceptHandler?.setInputManager(inputManager)

        // The chat and SMS handlers get this fragment as their screen or listener before any
        // message can be sent.
        chatHandler.init(this, addressableFull)
        smsHandler.init(binding.inputContainer, this, messageListener)

        // A non-null bundle means the view is being restored, which is recorded for the rest of
        // the fragment.
        if (savedInstanceState != null) hasSavedInstance = true

        // The list must exist before the observers start, because the communicationItems observer
        // writes into the adapter.
        initCommunicationItemsView()
        initViewModelObservers()

        smsHandler.clearParticipantsView()
    }

    override fun onResume() {
        super.onResume()
        // A session that is already loaded has its system notification removed, since its messages
        // are now on screen.
        viewModel.chatSession.value?.let { chatSession ->
            ixrivikNotifications.removeChatNotification(chatSession)
        }

        // Ensure that Text-To-Speech is off on start/resume of activity
        prefs.communicationTextToSpeech = false
        if (prefs.communicationTextToSpeech) activity?.let { speechHandler.initTTS(it, null) }
        // The current addressable is recorded in the chat handler's recent list.
        addressableReference?.let { chatHandler.addToListOfRecent(it) }

        // The timer is created only on the first resume and reused afterwards.
        initSearchInputTimer()
        // Subscribes to app events on each resume. The subscription goes into compositeDisposable.
        observeAppPublisherEvents()

        chatConceptHandler?.start()
    }

    private fun observeAppPublisherEvents() {
        compositeDisposable.addAll(appEventPublisher.observeEvents()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ event ->
                Log.i(TAG, " observeAppPublisherEvents()::New event: $event")
                when (event) {
                    is AppEvent.CommunicationTypeChanged -> {
                        // Stores the new type first, because sendMessage picks the SMS or chat
                        // path from this field.
                        communicationInputType = event.value
                        switchCommunicationInputType(communicationInputType)
                        when (communicationInputType) {
                            CommunicationInputType.SMS -> {
                                // Immediately show sms participants view
                                inputManager?.showInput(communicationInputType)
                            }
                            CommunicationInputType.CHAT -> {
                                // When chat is disabled, a switch to chat hides the input instead
                                // of showing it.
                                if (viewModel.chatDisabled.value == true) {
                                    inputManager?.hideInput()
                                } else {
                                    inputManager?.showInput(communicationInputType)
                                }
                            }
                            else -> Unit
                        }

                        if (communicationInputType == CommunicationInputType.SMS) {
                            inputManager?.showInput(communicationInputType)
                        }
                    }

                    is AppEvent.SendIsTyping -> {
                        // Passes the user's typing state on through the chat concept handler, if
                        // one exists yet.
                        chatConceptHandler?.sendChatIsTyping()
                    }

                    else -> Unit
                }
            }, { e -> Log.e(TAG, " observeAppPublisherEvents()::Failed: ${e.message}") })
        )
    }

    private fun initSearchInputTimer() {
        // Timer used to trigger the auto-filter on search input
        if (searchInputTimer == null) {
            // Fires with 750 as its delay argument, and KeyWatcher resets it after every text
            // change. When it fires, it reloads from the beginning, filtered by the search text or
            // unfiltered when that text is empty.
            searchInputTimer = CallbackTimer(
                object : CallbackTimer.TimerCallback {
                    override fun timerCallback() {
                        if (!searchBarInput.isEmpty()) loadCommunication(true, searchBarInput.get()) else loadCommunication(true)
                    }
                },
                750
            )
        }
    }

    /**
     * Mirrors the search field into searchBarInput and shows the clear icon only while the field
     * has text.
     */
    private inner class KeyWatcher : TextWatcher {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            searchBarInput.set(s.toString())
            if (s.isEmpty()) {
                binding.ivClear.visibility = View.GONE
            } else {
                binding.ivClear.visibility = View.VISIBLE
            }
        }

        override fun afterTextChanged(s: Editable) {
            // Reset timer on each character change
            searchInputTimer?.reset()
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }
    }

    private fun initCommunicationItemsView() {
        // Setup the communication list
        communicationAdapter = CommunicationContentAdapter2(
            requireActivity(),
            viewLifecycleOwner,
            communicationStore,
            attachmentViewModel,
            communicationContentListener,
            unreadMessagesCount = unreadMessagesCount
        )
        binding.rvCommunicationItems.adapter = communicationAdapter
        binding.rvCommunicationItems.setHasFixedSize(false)
        val linearLayoutManager = LinearLayoutManager(requireContext())
        // With reverseLayout, position 0 is drawn at the bottom. That is why scrollToPosition(0)
        // elsewhere means the newest end of the list.
        linearLayoutManager.reverseLayout = true
        binding.rvCommunicationItems.layoutManager = linearLayoutManager


        // This is used for pagination for the communication history, since whenever reaching to top of list we load in more history.
        binding.rvCommunicationItems.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // canScrollVertically(-1) is false at the top edge, which shows the oldest loaded
                // items. A state change there fetches the next older page with no spinner and
                // keeps any active search filter.
                if (!recyclerView.canScrollVertically(-1)) {
                    if (!searchBarInput.isEmpty()) {
                        loadCommunication(false, searchBarInput.get())
                    } else {
                        loadCommunication(false)
                    }

                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Example: the controls are visible and dy values of 10, 15 and 10 arrive, making
                // 35. The next callback sees 35 > 30, hides the search bar, pauses for 500 ms and
                // resets the sum. The threshold is checked before the current dy is added.
                if (!scrollPaused) {
                    if (scrolledDistance > hideThreshold && controlsVisible) {
                        hideSearchBar()
                        controlsVisible = false
                        scrollPaused = true
                        scrolledDistance = 0
                    } else if (scrolledDistance < -hideThreshold && !controlsVisible) {
                        showSearchBar()
                        controlsVisible = true
                        scrollPaused = true
                        scrolledDistance = 0
                    }
                    // Only movement that could flip the state counts: positive dy while the
                    // controls are visible, negative dy while they are hidden. Movement the other
                    // way leaves the sum unchanged.
                    if (controlsVisible && dy > 0 || !controlsVisible && dy < 0) {
                        scrolledDistance += dy
                    }

                    if (scrollPaused) {
                        // Only the call that flipped the state gets here, because paused calls
                        // skip the whole block. The next flip is therefore at least 500 ms away.
                        Handler(Looper.getMainLooper()).postDelayed({
                            scrollPaused = false
                        }, 500)
                    }
                }
            }
        })


        // SearchBar
        binding.etSearchInput.addTextChangedListener(KeyWatcher())
        binding.ivClear.setOnClickListener {
            // Clearing the text triggers KeyWatcher, which hides the icon and resets the search
            // timer.
            binding.etSearchInput.text.clear()
        }
    }

    private fun hideSearchBar() {
        // The start state of the motion layout is the one with the search bar hidden;
        // showSearchBar moves to the end state.
        binding.mlContainer.transitionToStart()
    }

    private fun showSearchBar() {
        binding.mlContainer.transitionToEnd()
    }

    private fun initViewModelObservers() {
        /**
         * Observe fetched chat messages.
         */
        viewModel.communicationItems.observe(viewLifecycleOwner) { items ->

            // Directly apply changes to list and detect insertions based on updated items
            val diff = communicationAdapter?.updateData(items.allCommunicationItems) ?: NewMessagesDiff.None

            when (diff) {
                NewMessagesDiff.None -> Unit
                is NewMessagesDiff.Incoming -> {
                    // With reverseLayout, the offset is measured from the bottom edge. A height of
                    // 1000 places the header's bottom 875 px above the bottom, which is 125 px
                    // below the top.
                    if (diff.newMessagesStartPos > 0) {
                        Log.d(TAG, "getCommunicationItems()::newMessagesStartPos=${diff.newMessagesStartPos}")
                        // New incoming messages -> select header position
                        (binding.rvCommunicationItems.layoutManager as? LinearLayoutManager)
                            ?.scrollToPositionWithOffset(diff.newMessagesStartPos, binding.rvCommunicationItems.height - NEW_MESSAGES_HEADER_OFFSET)
                    } else if (!binding.rvCommunicationItems.canScrollVertically(1)) {
                        Log.d(TAG, "getCommunicationItems()::Scrolling to bottom")
                        // Only scroll to bottom before new chats are appended
                        binding.rvCommunicationItems.scrollToPosition(0)
                    }
                }
                is NewMessagesDiff.Outgoing -> {
                    // The user's own messages always bring the list to the newest item.
                    binding.rvCommunicationItems.scrollToPosition(0)

                }
            }
        }

        /**
         * Observe the chat session of the addressable.
         */
        viewModel.chatSession.observe(viewLifecycleOwner) { chatSession -> handleChatSessionResponse(chatSession) }

        /**
         * Observe if chats are disabled.
         */
        viewModel.chatDisabled.observe(viewLifecycleOwner) { chatDisabled ->
            if (chatDisabled) {
                // When chat is disabled, the chat handler's session is cleared and the input is
                // hidden. The disabled state is published either way, so other views can follow
                // it.
                chatHandler.chatSession = null
                inputManager?.hideInput()
            }

            // Enable/disable everything that's chat relevant
            appEventPublisher.submitEvent(AppEvent.DisableChat(chatDisabled))
        }
    }

    /**
     * Runs for every chat session emission. It hands the session to chatHandler, builds a new
     * ChatConceptHandler with the current input manager and removes the session's notification.
     * The handler's callback scrolls to the newest message after 50 ms, but only when the list
     * already sits at the bottom. It leaves time for the adapter to apply the update first.
     */
    private fun handleChatSessionResponse(chatSession: XCCChatSession) {
        // Set chat session in chat handler
        this.chatHandler.chatSession = chatSession
        // Setup to see if user is typing
        this.chatConceptHandler = ChatConceptHandler(
            activity,
            viewModel,
            chatSession,
            inputManager,
            object : ActivityToFragmentCommunicationCallback {
                override fun sendData(value: String) {
                    if (!binding.rvCommunicationItems.canScrollVertically(1)) {
                        // Wait until the adapter is updated, then scroll to the newest message
                        Handler(Looper.getMainLooper()).postDelayed({
                            binding.rvCommunicationItems.scrollToPosition(0)
                        }, 50L)
                    }
                }
            })
        this.chatConceptHandler?.start()
        this.chatConceptHandler?.setInputFromMemory()
        ixrivikNotifications.removeChatNotification(chatSession)
    }

    /** Initialization code which needs full object */
    override fun onFullAddressableLoaded(fullAddressable: Addressable) {
        // The addressable can finish loading after the fragment is detached, and the binding and
        // string calls below need it attached.
        if (!isAdded) return

        // Only SMS needs its input set up here. A chat input is handled by the app event and chat
        // session paths.
        if (communicationInputType == CommunicationInputType.SMS) {
            switchCommunicationInputType(communicationInputType)
        }
        handleCapabilities(fullAddressable)

        // Load communication items
        loadCommunication(true)
    }

    /**
     * Lowers only the fragment's own communicationInputType to NONE. A chat type drops when the
     * addressable is not chattable or the CHAT feature is unavailable, and an SMS type drops when
     * the addressable is not smsable. The input container's type is left as it was.
     */
    private fun handleCapabilities(fullAddressable: Addressable) {
        if (binding.inputContainer.communicationInputType == CommunicationInputType.CHAT) {
            if (!CommunicationFunction.isChattable(fullAddressable) || !Feature.CHAT.isAvailable(capabilityPrefs)) {
                communicationInputType = CommunicationInputType.NONE
            }
        }

        if (binding.inputContainer.communicationInputType == CommunicationInputType.SMS) {
            if (!fullAddressable.isSmsable) communicationInputType = CommunicationInputType.NONE
        }
    }

    /**
     * Fetch communication items.
     * When [isInitialLoad] is true, show the progress bar. Without a search string, more items are loaded
     * while fewer than [INITIAL_MIN_MESSAGES_COUNT] items are present.
     * @param isInitialLoad true if fragment is started or payload is changed
     * @param searchString filter for the communication items, null for no filter
     * @see INITIAL_MIN_MESSAGES_COUNT
     */
    private fun loadCommunication(isInitialLoad: Boolean, searchString: String? = null) {
        // The spinner shows only for initial loads. onCommunicationItemsFetchResult hides it after
        // success or failure.
        if (isInitialLoad) binding.pbLoadingCommunicationItems.visibility = View.VISIBLE
        // The adapter gets the filter text, with an empty string standing for no filter.
        communicationAdapter?.searchString = searchString ?: ""

        compositeDisposable.addAll(
            viewModel.fetchCommunicationItems(isInitialLoad, searchString)
                .subscribe(
                    { result ->
                        val fetchedUntil = result.fetchedUntil

                        // for the initial load, it basically looks for the fetchUntil date to load
                        // in some items before that date.
                        if (searchString == null && result.totalItemsCount < INITIAL_MIN_MESSAGES_COUNT) {
                            if (fetchedUntil != null) {
                                val fetchedUntilDate = Calendar.getInstance().apply { time = IxrivikDateUtils.getDateFromId(fetchedUntil) }
                                if (fetchedUntilDate.after(INITIAL_FETCH_UNTIL_DATE)) {
                                    Log.v(TAG, "getCommunicationItems()::Until: ${fetchedUntilDate.dayAsText()}")
                                    loadCommunication(false) // load more communication items
                                }
                            } else {
                                // Without a fetchedUntil value and with no items at all, one more
                                // page is tried after 50 ms, but only if the fragment is still
                                // attached.
                                if (result.totalItemsCount == 0) {
                                    Handler(Looper.getMainLooper()).postDelayed({
                                        if (isAdded) loadCommunication(false)
                                    }, 50L)
                                }
                            }

                        } else if (result.newItemsCount <= 0) {
                            // Did not fetch any items -> no more communication available for this addressable
                            onNoMoreDataAvailable(result.fetchedUntil)
                        }

                        if (isInitialLoad) {
                            // After an initial load, the app is asked to refetch the lines
                            // notification count.
                            appEventPublisher.submitEvent(AppEvent.RefetchLinesNotificationCount(true))
                        }

                        onCommunicationItemsFetchResult(null, null)
                    },
                    { throwable -> onCommunicationItemsFetchResult(throwable.asRetrofitException(), requireActivity().getString(R.string.error_message_load_communication)) }
                )
        )
    }

    private fun onNoMoreDataAvailable(fetchedUntil: String?) {
        // Without a fetchedUntil value, no message is shown. Otherwise the date text is formatted
        // into the string resource.
        if (fetchedUntil != null) {
            val noMoreCommFetchedMsg = requireActivity().getString(R.string.no_more_communication_available_up_to_)
            val message = String.format(noMoreCommFetchedMsg, IxrivikDateUtils.getDateText(fetchedUntil, exceptionHandler))
            Snackbar().make(activity as Context, messageListener, message, 0).show()
        }
    }

    /**
     * Shows the input for the given [communicationInputType]; for SMS the participants view is initialized.
     */
    private fun showInput(communicationInputType: CommunicationInputType) {
        when (communicationInputType) {
            CommunicationInputType.SMS -> {
                // Expects addressableFull to be loaded, because the !! throws when it is null.
                // Text already typed is cut to SMS length.
                smsHandler.initCommunicationParticipantsView(addressableFull!!, requireActivity())
                inputManager?.getInputText()?.let {
                    fixTooManySMSCharacters(it)
                }
            }
            else -> Unit
        }
    }

    /**
     * Truncates the input text to 159 characters when it is longer.
     */
    private fun fixTooManySMSCharacters(it: String) {
        // A 200-character draft keeps its first 159 characters. Drafts of 159 characters or fewer
        // are left unchanged.
        if (it.length > 159) inputManager?.setInput(it.substring(0, 159))
    }

    /** Hide input and stop ChatUpdateTimer*/
    private fun hideInput() {
        inputManager?.hideInput()
        // The chat update timer stops along with the hidden input.
        chatConceptHandler?.stopChatUpdateTimer()
    }

    private fun onCommunicationItemsFetchResult(exception: RetrofitException?, message: String?) {
        binding.pbLoadingCommunicationItems.visibility = View.GONE
        // An error needs both the exception and the message. Success passes two nulls and only
        // hides the spinner.
        if (exception != null && message != null) {
            messageListener.showRetrofitErrorDialog(exception, message)
            hideInput()
        }
    }

    /** Deactivates the input, destroys TTS and stops the chat concept handler */
    override fun onPause() {
        super.onPause()
        // Everything that onResume and handleChatSessionResponse started is stopped here. The
        // notification count is also refetched on leaving.
        inputManager?.deactivateInput()
        if (prefs.communicationTextToSpeech) speechHandler.destroyTTS()
        chatConceptHandler?.stopChatUpdateTimer()
        chatConceptHandler?.stop()
        appEventPublisher.submitEvent(AppEvent.RefetchLinesNotificationCount(true))
    }

    /**
     * Switches to [communicationInputType], or to NONE if it is not available according to the capabilities.
     */
    private fun switchCommunicationInputType(communicationInputType: CommunicationInputType) {
        // The corrected type is stored in the arguments, so onCreate restores it after recreation,
        // and it is set on the input container. showInput receives the type as it was requested.
        val correctedInputType = communicationInputType.changeCommunicationInputTypeToNoneIfNotAvailable(capabilityPrefs)
        setCommunicationInputTypeInArgs(correctedInputType)
        showInput(communicationInputType)
        binding.inputContainer.communicationInputType = correctedInputType
    }

    /** ChatHandler.SendChatMessageListener implementation */
    override fun onSendChatMessageSuccess(newChatMessage: ChatMessage) {
        // The send result can arrive after the fragment is detached. Otherwise the reply card is
        // cleared, the chat is added to the list and the input is emptied.
        if (!isAdded) return
        resetReplyUi()
        addNewChat(newChatMessage)
        onSendMessageSuccess()
    }

    /** Updates the chat list with a new chat notification and speaks it when Text-To-Speech is on */
    override fun onNewChat(chatNotification: ChatNotification) {
        super.onNewChat(chatNotification)
        // With items already loaded, the notification is merged into that list by the chat
        // handler. Text-to-speech reads it aloud only when that preference is on.
        viewModel.communicationItems.value?.let { communication ->
            this.chatHandler.updateChatList(communication.allCommunicationItems, chatNotification)
        }
        if (prefs.communicationTextToSpeech) speechHandler.speak(chatNotification.message)
    }

    /** SendSmsMessageListener */
    override fun onSendSmsMessageSuccess() {
        // The send can complete after the fragment is detached, so nothing is shown in that case.
        if (!isAdded) return
        val smsSent = stringFormatter.getBrandedString(R.string.sms_request_dispatched)
        Snackbar().make(activity as Context, messageListener, smsSent, 0).show()
        onSendMessageSuccess()
    }

    private fun onSendMessageSuccess() {
        // The input text is cleared and the sending state is ended, so the input can be used
        // again.
        binding.inputContainer.clear()
        binding.inputContainer.setSendingMessageState(false)
    }

    /**
     * Add the [newChatMessage] to the chat list.
     */
    override fun addNewChat(newChatMessage: ChatMessage) {
        handleScrollCorrection = false
        // The view model adds the message. The communicationItems observer then sees an Outgoing
        // diff and scrolls to the newest item.
        viewModel.onNewChatMessageAdded(newChatMessage)
    }

    override fun onSendMessageError(retrofitException: RetrofitException) {
        resetReplyUi()
        binding.inputContainer.setSendingMessageState(false)

        // A payload message that contains "disabled" is shown to the user word for word. Anything
        // else, including a missing payload, gets the generic send error.
        val disabledInMessage = retrofitException.errorPayload?.message?.contains("disabled") ?: false
        if (disabledInMessage) {
            messageListener.showRetrofitErrorDialog(retrofitException, retrofitException.errorPayload?.message)
        } else {
            val errorMessage = requireActivity().getString(R.string.error_message_send_message)
            messageListener.showRetrofitErrorDialog(retrofitException, errorMessage)
        }
    }

    override fun onSendChatMessageValidationError(message: String) {
        // A failed chat validation also drops the reply target. A failed SMS validation only
        // clears the input.
        resetReplyUi()
        binding.inputContainer.clear()
        DialogError.newInstance(getString(R.string.error_dialog_title_send_chat), message).show(activity)
    }

    override fun onSendSmsMessageValidationError(message: String) {
        binding.inputContainer.clear()
        DialogError.newInstance(getString(R.string.error_dialog_title_send_sms), message).show(activity)
    }

    /**
     * Display server upload size/filename popup.
     */
    private fun onFileSelected(chatAttachment: ChatAttachment) {
        val contentsB64String = chatAttachment.attachment.contentsB64String
        // Without base64 contents, nothing is shown and nothing is uploaded.
        if (contentsB64String != null) {
            // Approximate the attachment size in memory.
            val approximateSize = (contentsB64String.length / 4 * 3) / 1000000

            Log.d(TAG, "onFileSelected()::$approximateSize MB")
            DialogFileAttachment.newInstance(requireContext(), chatAttachment).setOkClickListener(object : DialogOkCancel.DialogOkClickListener {
                override fun onDialogOkClick() {}

                override fun onDialogOkClick(filename: String) {
                    // The dialog supplies the file name the user confirmed, and the upload uses
                    // that name.
                    uploadAttachment(chatAttachment, approximateSize, filename)
                }
            }).show(activity)
        }
    }

    /**
     * Verify the attachment size and upload the file to the chat session.
     */
    private fun uploadAttachment(chatAttachment: ChatAttachment, attachmentSizeMb: Int, filename: String) {
        val context = requireContext()
        val maxAttachmentSize = capabilityPrefs.maxAttachmentSize
        // The check is strict: with a maximum of 10, a 9 MB file is uploaded and a 10 MB file gets
        // the size toast.
        if (attachmentSizeMb < maxAttachmentSize) {
            val chatSessionOid = chatConceptHandler?.chatSessionGlobal?.oid
            // Without a chat session, the upload is skipped and no message is shown.
            if (chatSessionOid != null) {
                // An attachment with no mime type is uploaded as text/plain.
                val contentType = chatAttachment.attachment.mimeType ?: "text/plain"
                FileUploader.uploadFileChatConcept(
                    context,
                    chatSessionOid,
                    chatAttachment.attachment,
                    contentType,
                    AddressableCommunicationFragmentUploadAttachmentClosure1x1(filename, this, context, contentType, chatAttachment),
                    prefs
                )
            }
        } else {
            Toast.makeText(activity, getString(R.string.file_size_error, maxAttachmentSize), Toast.LENGTH_SHORT).show()
        }
    }

    private fun onFileSelectionError(errorMessage: String) {
        // Shown through a snackbar with the message listener.
        Snackbar().make(activity as Context, messageListener, errorMessage, 0).show()
    }

    /**
     * Returns false while no chat session is loaded.
     */
    fun isSameChatSession(incomingChatSessionOid: String) = viewModel.chatSession.value?.oid == incomingChatSessionOid

    private fun resetReplyUi() {
        binding.inputContainer.binding.cardReplyTo.visibility = View.GONE
        repliedCommunication = null
    }

    /** CommunicationInput.InputActionListener implementation */
    override fun sendMessage(message: String) {
        // Only the SMS type goes to the SMS handler. Every other type, NONE included, sends a chat
        // with the current reply target.
        when (communicationInputType) {
            CommunicationInputType.SMS -> smsHandler.sendSmsMessage(message, this)
            else -> chatHandler.sendChatMessage(requireContext(), message, repliedCommunication, this)
        }
    }

    /** CommunicationInput.InputActionListener implementation */
    override fun sendAudioRecording(file: File) {
        compositeDisposable.addAll(
            externalAppOpener.getAttachmentFromSelectedFile(requireContext(), 3, Uri.fromFile(file))
                // Create and parse the attachment on a background thread to not block the UI
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { chatAttachment -> onFileSelected(chatAttachment) },
                    { error -> onFileSelectionError(error.message ?: (error as ChatAttachmentException).msg) }
                )
        )
    }

    /** CommunicationInput.InputActionListener implementation */
    override fun onAttach(type: CommunicationInput.AttachmentType) {
        when (type) {
            CommunicationInput.AttachmentType.Camera -> {
                // The request code is set before launching, because the result callback reads it
                // to parse the returned data.
                requestCode = 1
                externalAppOpener.startCamera(this, requireActivity(), resultLauncher)
            }
            CommunicationInput.AttachmentType.File -> {
                requestCode = 2
                externalAppOpener.startFileSelection(requireActivity(), resultLauncher)
            }

            else -> Unit
        }
    }

    override fun onParticipantsChanged(numberOfParticipants: Int) {
    }

    private fun setCommunicationInputTypeInArgs(communicationInputType: CommunicationInputType) {
        // Creates a bundle when the fragment has none, so the type is stored under the key that
        // onCreate reads.
        val bundle = arguments ?: Bundle()
        bundle.putSerializable("communicationInputType", communicationInputType)
        arguments = bundle
    }
}
