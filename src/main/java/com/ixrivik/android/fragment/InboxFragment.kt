/*
 * Shows the inbox: one list of recent contacts, each with its last communication, and a second
 * list of communication search results that replaces it while a search text is set. onViewCreated
 * wires the adapters, LiveData observers and button listeners, then calls reloadList, whose
 * fetches return through those observers into the adapters. Loading older pages runs from the
 * end-of-list scroll listener through a throttled PublishSubject into loadMoreData, which pulls
 * the "before" value out of the view model's pagination link. onResume sets up the websocket
 * handler, the subject and the app-event subscription, and onPause tears them down by clearing
 * compositeDisposable, so those subscriptions exist only while the screen is resumed. Taps either
 * toggle read state and call-log expansion for incomplete addressables, or open the chat or
 * addressable overview.
 */
package com.ixrivik.android.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bosphere.filelogger.FL
import com.ixrivik.android.R
import com.ixrivik.android.activity.MainActivity
import com.ixrivik.android.databinding.InboxFragmentBinding
import com.ixrivik.android.enums.CommunicationInputType
import com.ixrivik.android.feature.chat.CommunicationListItem
import com.ixrivik.android.interfaces.EndlessScrollListener
import com.ixrivik.android.navigation.StartAddressableOverviewHandler
import com.ixrivik.android.preferences.MePrefs
import com.ixrivik.android.props.InboxFragmentProps
import com.ixrivik.android.recycler.GlobalCommunicationContentAdapter
import com.ixrivik.android.recycler.RecentContactContentAdapter
import com.ixrivik.android.recycler.util.WrapContentLinearLayoutManager
import com.ixrivik.android.server.model.RetrofitException
import com.ixrivik.android.server.model.asRetrofitException
import com.ixrivik.android.stores.CommunicationStore
import com.ixrivik.android.stores.InboxStore
import com.ixrivik.android.util.Flags
import com.ixrivik.android.util.IxrivikDateUtils
import com.ixrivik.android.util.IxrivikNotifications
import com.ixrivik.android.util.analytics.AnalyticsScreen
import com.ixrivik.android.util.communication.IncomingChatWebsocketHandler
import com.ixrivik.android.util.data.Me
import com.ixrivik.android.util.firebase.FirebaseCrashlyticsWrapper
import com.ixrivik.android.util.logging.ExceptionHandler
import com.ixrivik.android.util.logging.Log
import com.ixrivik.android.util.media.image.AvatarManager
import com.ixrivik.android.util.publisher.AppEvent
import com.ixrivik.android.util.publisher.AppEventPublisher
import com.ixrivik.android.util.publisher.CalendarBarState
import com.ixrivik.android.view.snackbar.ErrorSnackbar
import com.ixrivik.android.view.snackbar.Snackbar
import com.ixrivik.android.viewmodel.AddressableViewModel
import com.ixrivik.android.viewmodel.InboxViewModel
import com.ixrivik.android.viewmodel.SettingsViewModel
import com.ixrivik.android.viewmodel.notifyObserver
import com.ixrivik.restclient.model.AddressableReference
import com.ixrivik.restclient.model.Communication
import com.ixrivik.restclient.model.Contact
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * It shows the global list of all communication (ie calls, messages, chats,...)
 */
class InboxFragment : BaseFragmentCommandBar(), RecentContactContentAdapter.RecentContactClickListener, KoinComponent {
    /**
     * INITIAL_FETCH_UNTIL_DATE is computed once, when the class is first loaded, as that moment
     * minus two calendar years, and stays fixed afterwards. fetchDataOKHttp compares each empty
     * page's until date with it to decide whether to keep paging on its own.
     */
    companion object {
        private val INITIAL_FETCH_UNTIL_DATE: Calendar = Calendar.getInstance().apply {
            add(Calendar.YEAR, -2)
        }
    }

    /**
     * Koin injections are lazy, so each dependency is resolved on its first access, not when the
     * fragment is built.
     */
    private val appEventPublisher: AppEventPublisher by inject()
    private val ixrivikNotifications: IxrivikNotifications by inject()
    private val me: Me by inject()
    private val mePrefs: MePrefs by inject()
    private val inboxStore: InboxStore by inject()
    private val startAddressableOverviewHandler: StartAddressableOverviewHandler by inject()
    private val communicationStore: CommunicationStore by inject()

    private lateinit var binding: InboxFragmentBinding
    /**
     * Koin's viewModel() delegate scopes these view models to this fragment, so they survive
     * configuration changes while the fragment is retained.
     */
    private val viewModel: InboxViewModel by viewModel()
    private val settingsViewModel: SettingsViewModel by viewModel()
    private val addressableViewModel: AddressableViewModel by viewModel()

    /**
     * exceptionHandler is only passed to IxrivikDateUtils.getDateText when formatting the date in
     * onNoMoreDataAvailable.
     */
    @Transient
    private val exceptionHandler: ExceptionHandler = ExceptionHandler()
    /**
     * Selection count seen by the previous selection update; comparing against it lets the
     * observer skip re-notifying the inbox data when only the items changed but not their count.
     */
    private var previousSelectedCount: Int = 0
    private var adapter: RecentContactContentAdapter? = null
    private var communicationAdapter: GlobalCommunicationContentAdapter? = null
    /**
     * Oid of the addressable whose chat was last opened from this screen. If a later update puts
     * that addressable first, the list scrolls to the top. It is cleared after that scroll and
     * whenever older data is loaded.
     */
    private var idToScrollToOnReturnFromChat: String? = null
    private var incomingChatWebsocketHandler: IncomingChatWebsocketHandler? = null
    /**
     * Assigned anew in each onResume and completed in onPause; MyEndlessScrollListener pushes into
     * it, so it must be assigned before onLoadMore is first called.
     */
    private lateinit var loadDataFlowable: PublishSubject<Int>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The view is inflated with attachToRoot false because the fragment manager attaches the
        // returned root itself.
        binding = InboxFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        FirebaseCrashlyticsWrapper.log("InboxFragment onViewCreated")

        // Observers are registered before reloadList, and props are bound to the binding before it
        // too. The spinner, placeholder and noData updates in loadRecentCommunication go through
        // binding.props, and the fetched data comes back through the observers.
        initAdapters()
        initViewModelObservers()
        initOnClickListeners()

        // Only created here; it is started in onResume and stopped in onPause.
        incomingChatWebsocketHandler = IncomingChatWebsocketHandler()

        // Initialize the props for the binding
        val props = InboxFragmentProps(requireActivity().application, inboxStore)
        props.connect(viewLifecycleOwner)
        binding.props = props

        // First load of the screen: it shows the refresh spinner, fetches the latest page and the
        // presence status.
        reloadList()
        FirebaseCrashlyticsWrapper.log("InboxFragment onViewCreated END")
    }

    private fun initAdapters() {
        // Pull-to-refresh uses the same path as the first load.
        binding.srlInboxItems.setOnRefreshListener {
            reloadList()
        }

        // Inbox, ie all recent communication
        adapter = RecentContactContentAdapter(this, inboxStore, this, requireActivity())
        binding.rvInboxItems.adapter = adapter
        binding.rvInboxItems.layoutManager = WrapContentLinearLayoutManager(context)
        // Reaching the end of the inbox list pushes into loadDataFlowable through
        // MyEndlessScrollListener instead of loading directly, so the 750 ms throttle set up in
        // onResume applies.
        adapter?.setOnScrollListener(binding.rvInboxItems, MyEndlessScrollListener())

        // Global Communication search list.
        val recentContactClickListenerCom = object : GlobalCommunicationContentAdapter.RecentContactClickListener {
            override fun onItemClicked(
                contact: CommunicationListItem,
                pos: Int,
                onAvatar: Boolean,
            ) {
                // Clicks on search results are expected to be ContentItem entries; the cast takes
                // the Communication out of one.
                val item = (contact as CommunicationListItem.ContentItem).communication
                // When the sender participant or its addressable is null, an incomplete reference
                // is made. That sends the click down the special path in
                // checkFromAddressableOnItemClicked.
                val addressable = item.fromParticipant?.addressable ?: AddressableReference.createIncompleteAddressableReference()
                // Passing null as contact is what later makes checkFromAddressableOnItemClicked
                // and updateReadStatus refresh communicationAdapter instead of the inbox adapter.
                if (checkFromAddressableOnItemClicked(null, addressable, item, pos)) {
                    return
                }
                // Search results carry no per-contact unread counter, so 0 is passed as the unread
                // count for the chat screen.
                handleItemClickedByCommunicationType(item, onAvatar, addressable, 0)
                appEventPublisher.submitEvent(AppEvent.ShowSearchCommunication(false))
            }
        }
        // GlobalCommunicationContentAdapter also gets viewLifecycleOwner and communicationStore,
        // alongside the click listener above and messageListener.
        communicationAdapter = GlobalCommunicationContentAdapter(requireActivity(), viewLifecycleOwner, communicationStore, recentContactClickListenerCom, messageListener)
        binding.props?.searchText?.set("")
        binding.rvCommunicationItems.adapter = communicationAdapter
        val linearLayoutManager = LinearLayoutManager(requireContext())
        binding.rvCommunicationItems.layoutManager = linearLayoutManager
        binding.rvCommunicationItems.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(
                    recyclerView: RecyclerView,
                    newState: Int,
                ) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // canScrollVertically(1) is false once the list cannot move further down, for
                    // example at the last item. The check runs on every scroll state change, so
                    // each drag or settle at the bottom requests another page.
                    if (!recyclerView.canScrollVertically(1)) {
                        communicationAdapter?.searchString = binding.props?.searchText?.get() ?: ""
                        // The value passed as the second argument here is the current search text,
                        // the same string given to the adapter. The first argument is false here
                        // but true for a new search in observeAppPublisherEvents.
                        val before: String? = binding.props?.searchText?.get()
                        compositeDisposable.addAll(
                            addressableViewModel.fetchCommunicationItems(false, before, true)
                                .subscribe(
                                    { data: AddressableViewModel.FetchCommunicationResult -> if (data.newItemsCount <= 0) onNoMoreDataAvailable(data.fetchedUntil) },
                                    { error: Throwable -> messageListener.showRetrofitErrorDialog(error.asRetrofitException(), requireActivity().getString(R.string.error_message_load_communication)) }
                                ),
                        )
                    }
                }
            },
        )
        FirebaseCrashlyticsWrapper.log("InboxFragment initAdapters")
    }

    private fun initOnClickListeners() {
        // Bind to events on the buttons.
        binding.btnAddToDo.setOnClickListener {
            // allSelectedItems is read from the current value of the selection LiveData; when
            // there is no value, the click does nothing.
            val selected = inboxStore.getSelectedLiveData().value?.allSelectedItems
            selected?.let {
                compositeDisposable
                    .addAll(
                        viewModel.addToDoList(selected)
                            .subscribe(
                                {
                                    // The selection is reset on success and on failure alike, so
                                    // the selection state ends after either outcome.
                                    inboxStore.resetSelected()
                                    // Notify the user that the ToDos have been added.
                                    Snackbar().make(
                                        requireContext(),
                                        messageListener,
                                        if (selected.size > 1) R.string.added_to_todo_plural else R.string.added_to_todo,
                                        -1,
                                    ).show()
                                },
                                {
                                    inboxStore.resetSelected()
                                    ErrorSnackbar()
                                        .make(
                                            requireContext(),
                                            messageListener,
                                            it.asRetrofitException().toString(),
                                            0,
                                        )
                                        .show()
                                },
                            ),
                    )
            }
        }
        FirebaseCrashlyticsWrapper.log("InboxFragment initOnClickListeners")
    }

    private fun initViewModelObservers() {
        viewModel.getRecentCommunicationItems().observe(
            viewLifecycleOwner,
        ) { data ->
            FirebaseCrashlyticsWrapper.log("InboxFragment initViewModelObservers getRecentCommunicationItems changed")
            // lastRetrieved is copied into the adapter before updateData, so rows bound during
            // that update already see it.
            adapter?.lastRetrieved = viewModel.lastRetrieved

            // Computed before the adapter gets the new data: true only when the list already had
            // rows and was at the very top. Example: at the top with 10 rows, a new conversation
            // inserted above is scrolled into view; after scrolling down, the position is kept.
            val shouldScrol = (adapter?.itemCount ?: 0) > 0 && !binding.rvInboxItems.canScrollVertically(-1)
            Log.i("Inbox", "getRecentCommunicationItems shouldScroll $shouldScrol / count ${adapter?.itemCount} / canscrollVerfically ${binding.rvInboxItems.canScrollVertically(-1)}")

            // A null or empty result shows the empty placeholder instead of the list.
            if (data.allInboxItems.isNullOrEmpty()) {
                binding.props?.noData?.set(true)
                binding.props?.inboxPlaceholderText?.set(getString(R.string.error_message_load_communication_empty))
            } else {
                binding.props?.noData?.set(false)
            }
            Log.i("Inbox", "getRecentCommunicationItems observer Size is: ${data.allInboxItems.size}")
            adapter?.updateData(data.allInboxItems)
            // Stops the refresh spinner and clears missed-call and voicemail notifications for the
            // listed contacts, then applies the scroll decision made above.
            onRecentCommunicationLoadedAndFinished(data.allInboxItems)
            checkIfNeededToScrollUp(shouldScrol)
        }
        inboxStore.getSelectedLiveData().observe(
            viewLifecycleOwner,
        ) { selected ->
            FirebaseCrashlyticsWrapper.log("InboxFragment initViewModelObservers getSelectedLiveData changed")
            Log.i("Inbox", "SELECT Size is: ${selected.count()} / $previousSelectedCount")

            // Only a change in count re-notifies the inbox LiveData, for example 0 to 1 or 2 to 1.
            // A repeated update with the same count, such as 2 to 2, is skipped.
            if (selected.count() != previousSelectedCount) {
                inboxStore.getInboxLiveData().notifyObserver()
            }
            previousSelectedCount = selected.count()
        }
        addressableViewModel.communicationItems.observe(
            viewLifecycleOwner,
        ) { data ->
            FirebaseCrashlyticsWrapper.log("InboxFragment initViewModelObservers getCommunicationItems changed")
            communicationAdapter?.updateData(data.allCommunicationItems)
        }
        FirebaseCrashlyticsWrapper.log("InboxFragment initViewModelObservers")
    }

    /**
     * Scrolls to the top for either of two reasons: the list was already at the top (the flag
     * computed before the update) or the first row belongs to the addressable whose chat was just
     * opened. Two null oids also count as a match. The stored id is cleared after scrolling so
     * later updates don't force it again.
     */
    private fun checkIfNeededToScrollUp(shouldScrol: Boolean) {
        if ((adapter?.itemCount ?: 0) > 0) {
            val newFirstItemId: String? = adapter?.getItem(0)?.addressable?.oid
            val shouldScroll = newFirstItemId == idToScrollToOnReturnFromChat
            if (shouldScrol || shouldScroll) {
                binding.rvInboxItems.scrollToPosition(0)
                Log.i("Inbox", "getRecentCommunicationItems shouldScroll SCROLLED")
                idToScrollToOnReturnFromChat = null
            }
        }
    }

    override fun onResume() {
        super.onResume()
        incomingChatWebsocketHandler?.start()

        // Tablets skip submitting the inbox calendar bar state.
        if (!Flags.isTablet) CalendarBarState.Inbox.let { appEventPublisher.submitEvent(AppEvent.HandleCalendarBar(it)) }

        // Show the call button again when (re-)entering this screen.
        Flags.hideCallButton.set(false)
        appEventPublisher.submitEvent(AppEvent.CallButtonVisibility(View.VISIBLE))

        // Mark the avatar type as inbox
        AvatarManager.avatarType = AvatarManager.AvatarType.INBOX
        // Drops any pagination link left from before, so loadMoreData does nothing until a fetch
        // sets a new one.
        viewModel.paginationLink = null

        // A new subject is needed on each resume because onPause completes the previous one, and a
        // completed PublishSubject ignores further onNext calls.
        loadDataFlowable = PublishSubject.create()

        /*
        Only listen to the loading flowable when we are in the inbox fragment.
        Load more requests are throttled.
         */
        compositeDisposable.addAll(
            loadDataFlowable.toFlowable(BackpressureStrategy.LATEST)
                .throttleFirst(750, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        loadMoreData()
                    },
                ),
        )
        // Remove a potential alarm notification.
        ixrivikNotifications.removeAlarmNotification()

        // Analytics
        activity?.let { activity ->
            ixrivikAnalytics.logScreenView(activity, AnalyticsScreen.INBOX, "InboxFragment")
        }

        // The event subscription goes into compositeDisposable, so onPause ends it and each
        // onResume adds a fresh one.
        observeAppPublisherEvents()
    }

    private fun observeAppPublisherEvents() {
        compositeDisposable.addAll(
            appEventPublisher.observeEvents()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { event ->
                        Log.i("INBOX", " observeAppPublisherEvents()::New event: $event")
                        when (event) {
                            is AppEvent.ContactUpdated -> {
                                viewModel.updateContactFromPush(event.contact)
                                // A pushed contact update only jumps to the top when the list is
                                // already there, so a user reading further down is not moved.
                                if (!binding.rvInboxItems.canScrollVertically(-1)) {
                                    binding.rvInboxItems.scrollToPosition(0)
                                }
                            }
                            is AppEvent.RefreshList -> {
                                // With checkScrolling set, the list is reloaded only when it is at
                                // the top; otherwise it is reloaded every time.
                                if (event.checkScrolling) {
                                    if (!binding.rvInboxItems.canScrollVertically(-1)) {
                                        loadRecentCommunication()
                                    }
                                } else {
                                    loadRecentCommunication()
                                }
                            }
                            is AppEvent.SearchCommunication -> {
                                Log.i("INBOX", " observeAppPublisherEvents()::New SearchCommunication event: ${event.value}")
                                // An empty search text hides the search list and does not fetch; a
                                // non-empty one shows it and starts a fresh fetch with the first
                                // argument true.
                                binding.props?.showSearchList?.set(event.value.isNotEmpty())
                                binding.props?.searchText?.set(event.value)
                                communicationAdapter?.searchString = event.value

                                if (event.value.isNotEmpty()) {
                                    compositeDisposable.addAll(
                                        addressableViewModel.fetchCommunicationItems(true, event.value, true)
                                            .subscribe(
                                                { data: AddressableViewModel.FetchCommunicationResult -> if (data.newItemsCount <= 0) onNoMoreDataAvailable(data.fetchedUntil) },
                                                { error: Throwable -> messageListener.showRetrofitErrorDialog(error.asRetrofitException(), requireActivity().getString(R.string.error_message_load_communication)) },
                                            ),
                                    )
                                }
                            }
                            is AppEvent.ContactUpdatedDeliveryState -> {
                                viewModel.updateContactDeliveryStateFromPush(event)
                            }
                            else -> {}
                        }
                    },
                    { throwable -> Log.e("INBOX", " observeAppPublisherEvents()::Failed: ${throwable.message}") },
                ),
        )
    }

    private fun onNoMoreDataAvailable(fetchedUntil: String?) {
        // A null fetchedUntil shows nothing. A value of at least ten characters is formatted with
        // getDateText into the "up to" message; a shorter one gets the generic message.
        if (fetchedUntil != null) {
            var volleyMessage = String.format(requireActivity().getString(R.string.no_more_communication_available))
            if (fetchedUntil.length >= 10) {
                volleyMessage =
                    String.format(
                        requireActivity().getString(R.string.no_more_communication_available_up_to_),
                        IxrivikDateUtils.getDateText(
                            fetchedUntil,
                            exceptionHandler,
                        ),
                    )
            }
            // No more data to be loaded. Inform the user.
            Snackbar()
                .make(
                    activity as Context,
                    messageListener,
                    volleyMessage,
                    0,
                ).show()
        }
    }

    /**
     * Clears the list and reloads the data from the server
     */
    private fun reloadList() {
        // The spinner is switched off by the recent-items observer on success or by
        // onRecentCommunicationLoadedError on failure.
        binding.srlInboxItems.isRefreshing = true
        // Load the recent communication and then fetch the presence status.
        loadRecentCommunication()

        // Completable.defer builds setStatusChanged only after fetchPresenceStatus completes, so
        // the calendar bar reads the new status. Errors are logged and then swallowed by the empty
        // error handler.
        compositeDisposable
            .addAll(
                settingsViewModel.fetchPresenceStatus()
                    .andThen(Completable.defer { setStatusChanged() })
                    .doOnError { FL.e("Inbox", "Error trying to get PresenceStatus ${it.message}") }
                    .subscribe({ }, { }),
            )

        // Refetch the current lines.
        appEventPublisher.submitEvent(AppEvent.RefetchVisibleLines(true))
    }

    /**
     * Informs the calendar bar about the current presence status.
     */
    private fun setStatusChanged(): Completable {
        // The emitter completes whether or not the fragment is added. The UI work is posted with
        // runOnUiThread, which runs at once if already on the UI thread and is queued otherwise.
        return Completable.create { emitter ->

            if (isAdded) {
                val mainActivity: MainActivity? = activity as? MainActivity
                mainActivity?.runOnUiThread {
                    try {
                        // calendarBar is a nullable access. Any exception thrown while updating it
                        // is logged, not passed downstream.
                        mainActivity.calendarBar?.onPresenceStatusChanged(me.presenceStatus)
                    } catch (e: Exception) {
                        FL.e("Inbox", "Error trying to get calendarBar. Might be null when response received: ${e.message}")
                    }
                }
            }
            // Completing a disposed emitter is skipped so no event goes to a subscriber that has
            // already left.
            if (!emitter.isDisposed) {
                emitter.onComplete()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        incomingChatWebsocketHandler?.stop()

        // Completing the subject ends its throttled chain. clear() disposes every subscription,
        // including fetches in flight, yet leaves compositeDisposable usable for the next
        // onResume.
        loadDataFlowable.onComplete()
        compositeDisposable.clear()
        // Any selection is dropped when the screen is left, and the call button is hidden again.
        inboxStore.resetSelected()
        appEventPublisher.submitEvent(AppEvent.CallButtonVisibility(View.GONE))
    }

    /**
     * Reloads the whole fetched list again
     */
    private fun loadRecentCommunication() {
        try {
            // The paging placeholder appears only while no inbox items are held yet; existing rows
            // stay visible during the reload.
            if (inboxStore.getInboxLiveData().value?.allInboxItems.isNullOrEmpty()) {
                binding.props?.noData?.set(true)
                binding.props?.inboxPlaceholderText?.set(getString(R.string.inbox_paging_message))
            }
            // Reset the selected data
            FL.d("Inbox", "loadRecentCommunication called")
            inboxStore.resetSelected()
            binding.props?.size?.set(0)
            // Load the data again.
            fetchDataOKHttp(true, null)
            FirebaseCrashlyticsWrapper.log("InboxFragment loadRecentCommunication")
        } catch (ex: Exception) {
            // Only exceptions thrown synchronously while starting the fetch end up here; request
            // errors go to the error consumer in fetchDataOKHttp.
            FirebaseCrashlyticsWrapper.logNonFatalException(java.lang.Exception("InboxFragment loadRecentCommunication ${ex.message}"))
            FL.e("Inbox", "loadRecentCommunication Error while trying to fetch : ${ex.message}")
        }
    }

    /**
     * Executes the request before the specified date to fetch more data.
     *
     * @param before The date which we want to fetch the communication older than.
     */
    private fun loadRecentCommunicationPrevious(before: String) {
        try {
            // Load the data again.
            fetchDataOKHttp(false, before)
        } catch (ex: Exception) {
            FL.e("Inbox", "loadRecentCommunication Error while trying to fetch : ${ex.message}")
        }
    }

    /**
     * Executes the call to the API making the request.
     *
     * @param clear True if the already loaded data should be removed and new data fetched, else false.
     * @param before The string specifying which data to fetch before what. If null then latest data is fetched.
     */
    private fun fetchDataOKHttp(clear: Boolean, before: String?) {
        FirebaseCrashlyticsWrapper.log("InboxFragment loadRecentCommunication fetchDataOKHttp CALL Made")
        Log.i("Inbox", "getRecentCommunicationItems fetchDataOKHttp BEFORE")
        compositeDisposable.addAll(
            viewModel.fetchData(activity as Context, mePrefs.selectedLine?.oid, clear, before)
                .subscribe(
                    {
                        Log.i("Inbox", "getRecentCommunicationItems fetchDataOKHttp SELECT Size is: ${it.count}")

                        // An empty page whose until date is still newer than the two-year cutoff
                        // triggers another page at once, bypassing the throttle. This repeats
                        // until a page has items, there is no pagination link, or until passes the
                        // cutoff. Example: empty page until one year back → older page requested;
                        // empty page until three years back → stops.
                        if (it.count == 0 && it.until.after(INITIAL_FETCH_UNTIL_DATE)) {
                            loadMoreData()
                        }
                        FirebaseCrashlyticsWrapper.log("InboxFragment loadRecentCommunication fetchDataOKHttp OK")
                    },
                    {
                        // On failure, the error placeholder replaces the list content before the
                        // error dialog is shown.
                        binding.props?.noData?.set(true)
                        binding.props?.inboxPlaceholderText?.set(getString(R.string.error_message_load_communication_recent))
                        onRecentCommunicationLoadedError(it.asRetrofitException())
                        FirebaseCrashlyticsWrapper.logNonFatalException(it)
                    },
                ),
        )
    }

    private fun onRecentCommunicationLoadedAndFinished(recentContacts: List<Contact>) {
        binding.srlInboxItems.isRefreshing = false
        updateNotifications(recentContacts)
    }

    private fun updateNotifications(recentContacts: List<Contact>) {
        // Every update goes through all contacts: whenever the last communication is a call log
        // with a known sender, missed-call and voicemail notifications for that sender are
        // removed.
        for (contact in recentContacts) {
            val lastCommunication = contact.lastCommunication
            if (lastCommunication.communicationType == Communication.CommunicationType.CALL_LOG) {
                val fromAddressable = lastCommunication.fromAddressable

                if (fromAddressable != null) {
                    ixrivikNotifications.removeMissedCallNotifications(fromAddressable)
                    ixrivikNotifications.removeVoicemailNotifications(fromAddressable)
                }
            }
        }
    }

    private fun onRecentCommunicationLoadedError(restResponse: RetrofitException) {
        // requireActivity() would throw once the fragment is detached, so the handler returns
        // early then.
        if (!isAdded) {
            return
        }
        binding.srlInboxItems.isRefreshing = false
        messageListener.showRetrofitErrorDialog(
            restResponse,
            requireActivity().getString(R.string.error_message_load_communication_recent),
        )
    }

    override fun onItemClicked(
        contact: Contact,
        pos: Int,
        onAvatar: Boolean,
    ) {
        val addressable = contact.addressable
        // A true result means the click was fully handled as an incomplete addressable, so
        // navigation is skipped.
        if (checkFromAddressableOnItemClicked(contact, addressable, contact.lastCommunication, pos)) {
            return
        }
        handleItemClickedByCommunicationType(contact.lastCommunication, onAvatar, addressable, contact.notificationsCount)
    }

    /**
     * Checks the addressable of a clicked item from the Inbox and takes care of special cases like a missed call
     */
    private fun checkFromAddressableOnItemClicked(
        contact: Contact?,
        fromAddressable: AddressableReference,
        lastCommunication: Communication,
        pos: Int,
    ): Boolean {
        // Only incomplete addressables are handled here. An unread item is marked read; a call log
        // also flips between expanded and collapsed. Returning true blocks navigation, and
        // complete addressables return false.
        if (fromAddressable.isIncompleteAddressable) {
            if (!lastCommunication.isRead) {
                // updateReadStatus sends the opposite of isRead, so for an unread item this
                // requests "read".
                updateReadStatus(contact, lastCommunication, lastCommunication.oid, pos)
            }
            when (lastCommunication.communicationType) {
                Communication.CommunicationType.CALL_LOG -> {
                    // Update missed call expanded/collapsed
                    lastCommunication.isExpanded = !lastCommunication.isExpanded
                    // A null contact means the click came from the search list, so the search
                    // adapter redraws the row instead of the inbox adapter.
                    if (contact != null) adapter?.notifyItemChanged(pos) else communicationAdapter?.notifyItemChanged(pos)
                }
                else -> {}
            }
            return true
        }
        return false
    }

    private fun handleItemClickedByCommunicationType(
        lastCommunication: Communication,
        onAvatar: Boolean,
        fromAddressable: AddressableReference,
        unreadMessagesCount: Int,
    ) {
        // Only chat, SMS and call-log items react to a tap; other types are ignored.
        when (lastCommunication.communicationType) {
            Communication.CommunicationType.CHAT,
            Communication.CommunicationType.SMS,
            Communication.CommunicationType.CALL_LOG,
            -> {
                // A tap on the avatar opens the addressable overview; any other tap opens the chat
                // screen.
                if (onAvatar) {
                    // Goes to addressable if clicked on avatar
                    startAddressableOverviewHandler.openAddressableOverviewIfPossible(fromAddressable, requireActivity(), false)
                } else {
                    // Prepare the parameters to start the chat activity.
                    val args =
                        bundleOf(
                            "communicationInputType" to CommunicationInputType.NONE,
                            "addressableReference" to fromAddressable,
                            "unreadMessagesCount" to unreadMessagesCount,
                        )
                    // Stored before navigating so that, back on the inbox, checkIfNeededToScrollUp
                    // can scroll to this addressable if it comes first.
                    idToScrollToOnReturnFromChat = fromAddressable.oid
                    activity?.let {
                        // Find the correct navigation controller
                        val navController = it.findNavController(R.id.activity_main_fragment_container)
                        navController.navigate(R.id.addressable_communication_dest_dest, args)
                    }
                }
            }
            else -> {}
        }
    }

    private fun updateReadStatus(
        contact: Contact?,
        communication: Communication,
        oid: String?,
        pos: Int,
    ) {
        compositeDisposable.addAll(
            viewModel.updateReadStatus(oid ?: "", !communication.isRead)
                .subscribe(
                    {
                        // Update the new state and update the list.
                        communication.isRead = !communication.isRead

                        // Update the contact to remove the unread notifications.
                        if (contact != null) {
                            // The contact's unread counter is zeroed only when the item became
                            // read; marking it unread leaves the counter alone.
                            if (communication.isRead) {
                                contact.notificationsCount = 0
                            }
                        }
                        if (contact != null) adapter?.notifyItemChanged(pos) else communicationAdapter?.notifyItemChanged(pos)

                        Snackbar().make(
                            requireContext(),
                            messageListener,
                            if (communication.isRead) R.string.marked_as_read else R.string.marked_as_unread,
                            -1,
                        ).show()
                    },
                    {
                        // Show an error.
                        ErrorSnackbar()
                            .make(
                                requireContext(),
                                messageListener,
                                it.asRetrofitException().toString(),
                                0,
                            )
                            .show()
                    },
                ),
        )
    }

    /**
     * Elements can (potentially) be paginated.
     * We load the elements before the value of the "before" parameter of the pagination link.
     */
    private fun loadMoreData() {
        // Clearing the chat scroll target keeps the list from jumping to the top while older pages
        // are appended.
        idToScrollToOnReturnFromChat = null

        viewModel.paginationLink?.let { link ->
            FL.d("Inbox", "loadRecentCommunication Will need to load more data: $link")
            // The pagination link is cut at "before=", and the part after it is cut at the first
            // "&". Then %3A becomes ":", and %2B and "+" become spaces. Example:
            // "...?before=A%3AB%2BC&limit=20" gives "A:B C".
            val paginationElements = link.split(Regex("before=")).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (paginationElements.size > 1) {
                // Disable further requests until the next call is executed.
                viewModel.paginationLink = null
                val loadMoreURL = paginationElements[1].split((Regex("&"))).dropLastWhile { it.isEmpty() }.toTypedArray()
                var loadMoreURLParsed = loadMoreURL[0].replace(Regex("%3A"), ":")
                loadMoreURLParsed = loadMoreURLParsed.replace("%2B", " ")
                loadMoreURLParsed = loadMoreURLParsed.replace("+", " ")
                loadRecentCommunicationPrevious(loadMoreURLParsed)
            }
        }
    }

    /**
     * An inner class, so onLoadMore can reach the fragment's current loadDataFlowable.
     */
    private inner class MyEndlessScrollListener : EndlessScrollListener {
        override fun onLoadMore() {
            loadDataFlowable.onNext(0)
        }
    }
}
