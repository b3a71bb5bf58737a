/*
 * Drives a top bar fragment whose content changes with the screen state: in Inbox it shows today's
 * date, phone-line tabs and a search field, in Addressable it shows a contact header with action
 * buttons, and other states mostly rewire the menu button and text size. States arrive as
 * AppEvent.HandleCalendarBar from appEventPublisher, are written into calendarBarState, which
 * CalendarBarProps also holds, and setCalendarState then rewires click listeners. Line tabs are
 * rebuilt by updateListLines whenever the visible-lines LiveData emits, and picking a tab saves
 * the choice in mePrefs and rebuilds the tabs through onIdentityChanged. Typed search text goes
 * through KeyWatcher into searchBarInput and a CallbackTimer that publishes a search event.
 */
package com.ixrivik.android.fragment

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.Spanned
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.navigation.findNavController
import com.bosphere.filelogger.FL
import com.google.android.material.tabs.TabLayout
import com.ixrivik.android.R
import com.ixrivik.android.activity.IncomingCallActivity
import com.ixrivik.android.activity.MainActivity
import com.ixrivik.android.databinding.CalendarBarBinding
import com.ixrivik.android.databinding.CustomTabBinding
import com.ixrivik.android.enums.AddressableHeaderFunction
import com.ixrivik.android.enums.AddressableType
import com.ixrivik.android.enums.CommunicationFunction
import com.ixrivik.android.enums.CommunicationInputType
import com.ixrivik.android.enums.Feature
import com.ixrivik.android.enums.NavigationFromCall
import com.ixrivik.android.interfaces.AddressableUpdateListener
import com.ixrivik.android.interfaces.ApiCallProgressListener
import com.ixrivik.android.interfaces.DrawerCallback
import com.ixrivik.android.interfaces.IBooleanCallback
import com.ixrivik.android.interfaces.ICalendarBar
import com.ixrivik.android.interfaces.MessageListener
import com.ixrivik.android.model.AddressableToCall
import com.ixrivik.android.model.CalendarBarPeriod
import com.ixrivik.android.model.SearchBarInput
import com.ixrivik.android.navigation.NavigationManager
import com.ixrivik.android.navigation.StartAddressableOverviewHandler
import com.ixrivik.android.navigation.StartCalendarHandler
import com.ixrivik.android.navigation.StartCallHandler
import com.ixrivik.android.navigation.StartChatHandler
import com.ixrivik.android.navigation.StartSmsHandler
import com.ixrivik.android.preferences.CapabilityPrefs
import com.ixrivik.android.preferences.MePrefs
import com.ixrivik.android.preferences.IxrivikPreferences
import com.ixrivik.android.props.CalendarBarProps
import com.ixrivik.android.timer.CallbackTimer
import com.ixrivik.android.util.Flags
import com.ixrivik.android.util.SoftKeyboard
import com.ixrivik.android.util.analytics.AnalyticsEvent
import com.ixrivik.android.util.analytics.AnalyticsLabel
import com.ixrivik.android.util.analytics.AnalyticsValue
import com.ixrivik.android.util.analytics.IxrivikAnalytics
import com.ixrivik.android.util.data.Me
import com.ixrivik.android.util.display.StatusUtils
import com.ixrivik.android.util.logging.Log
import com.ixrivik.android.util.media.DoNotDisturbToggle
import com.ixrivik.android.util.media.image.AvatarManager
import com.ixrivik.android.util.media.image.AvatarSource
import com.ixrivik.android.util.publisher.AppEvent
import com.ixrivik.android.util.publisher.AppEventPublisher
import com.ixrivik.android.util.publisher.CalendarBarState
import com.ixrivik.android.viewmodel.AuthViewModel
import com.ixrivik.android.viewmodel.SettingsViewModel
import com.ixrivik.android.viewmodel.notifyObserver
import com.ixrivik.restclient.model.Addressable
import com.ixrivik.restclient.model.AddressableReference
import com.ixrivik.restclient.model.DoNotDisturb
import com.ixrivik.restclient.model.Organisation
import com.ixrivik.restclient.model.Person
import com.ixrivik.restclient.model.PresenceStatus
import com.ixrivik.restclient.model.UnknownAddressable
import com.ixrivik.restclient.model.X1Object
import com.ixrivik.restclient.model.XCCPhoneLine
import com.ixrivik.restclient.util.DateFormatter
import com.ixrivik.restclient.util.IxrivikCalendarUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.Calendar

/**
 * Implements ICalendarBar for its hosts plus listener interfaces from Me, CalendarBarPeriod and
 * ApiCallProgressListener; onDndChanged, onApiCallInProgress, onApiCallFinished and
 * updateAppointmentsOfToday have empty bodies. KoinComponent is what makes the by inject()
 * delegates below resolve.
 */
class CalendarBar : Fragment(), ICalendarBar,
                    CalendarBarPeriod.WorkingDayListener,
                    Me.PresenceStatusListener,
                    Me.DndListener,
                    Me.IdentityListener,
                    ApiCallProgressListener,
                    KoinComponent {

    /**
     * Koin's inject() resolves each dependency lazily, on first access, so none is looked up until
     * the bar actually uses it.
     */
    private val avatarManager: AvatarManager by inject()
    private val prefs: IxrivikPreferences by inject()
    private val capabilityPrefs: CapabilityPrefs by inject()
    private val me: Me by inject()
    private val doNotDisturbToggle: DoNotDisturbToggle by inject()
    private val navigationManager: NavigationManager by inject()
    private val statusUtils: StatusUtils by inject()
    private val ixrivikAnalytics: IxrivikAnalytics by inject()
    private val mePrefs: MePrefs by inject()
    private val appEventPublisher: AppEventPublisher by inject()
    private val startCallHandler: StartCallHandler by inject()
    private val startChatHandler: StartChatHandler by inject()
    private val startSmsHandler: StartSmsHandler by inject()
    private val startCalendarHandler: StartCalendarHandler by inject()
    private val startAddressableOverviewHandler: StartAddressableOverviewHandler by inject()
    private val softKeyboard: SoftKeyboard by inject()

    /**
     * Koin's viewModel() in a fragment scopes these ViewModels to this fragment; the visible-lines
     * observer below is still registered with the activity as its lifecycle owner.
     */
    private val authViewModel: AuthViewModel by viewModel()
    private val settingsViewModel: SettingsViewModel by viewModel()

    private val TAG = "CalendarBar"

    /**
     * Holds every Rx subscription this bar starts (line fetches, notification count, user info,
     * the event stream); it is cleared in onDestroy, and clear() leaves the container reusable.
     */
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()
    /**
     * When true, HandleCalendarBar events are dropped in observeAppPublisherEvents, so the bar
     * keeps its current state and listeners; it is set from outside the fragment.
     */
    var ignoreCalendarState: Boolean = false
    /**
     * True while the Others destination for the current addressable is shown; it decides which of
     * the two Addressable tabs starts selected and which label is bold, and is updated by
     * AppEvent.AddressableInOthers.
     */
    var isInOthers = false
    /**
     * Starts in Inbox. The same LiveData instance is handed to CalendarBarProps, so writing its
     * value in setCalendarState updates both sides; updateListLines, the status button and the
     * dial pad handler branch on it.
     */
    private var calendarBarState = MutableLiveData(CalendarBarState.Inbox)
    /**
     * Both must be assigned by the host before use: the menu click calls drawerCallback and
     * handleMenuItem ends by reading drawerLayout, and an unassigned lateinit throws
     * UninitializedPropertyAccessException.
     */
    lateinit var drawerCallback: DrawerCallback
    lateinit var drawerLayout: DrawerLayout
    private lateinit var binding: CalendarBarBinding
    private lateinit var messageListener: MessageListener
    /**
     * Set only by a CalendarAddressableUpdate event while in Addressable state. The button-wiring
     * methods read it unguarded, so they must not run before that event; the Others tab and the
     * contact container click check isInitialized first.
     */
    private lateinit var addressable: Addressable
    private var today: Calendar? = null
    override var startOfDayTime: Calendar? = null
    override var endOfDayTime: Calendar? = null

    /**
     * The header mode last reported with the addressable; lets the action buttons switch the input
     * type or skip opening a screen of the same kind instead of stacking it again.
     */
    private var currentAddressableHeaderFunction = AddressableHeaderFunction.UNDEFINED
    private var addressableUpdateListener: AddressableUpdateListener? = null
    /**
     * searchBarInput always holds the latest text from KeyWatcher; the timer is created once on
     * demand, and isInInbox chooses which search event the timer publishes.
     */
    private val searchBarInput = SearchBarInput()
    private var searchInputTimer: CallbackTimer? = null
    private var isInInbox = true

    /**
     * Inflates the data binding layout; binding is assigned only here, so every method touching
     * views depends on the view having been created.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = CalendarBarBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setup runs only for an authenticated user. Otherwise binding.props stays null, every
        // binding.props?. call becomes a no-op, and no click listeners or event subscription are
        // created.
        if (prefs.isAuthenticated()) {
            // The boolean callback given to CalendarBarProps picks the button wiring: true wires
            // the expanded action buttons, false the collapsed ones. Both read addressable, so the
            // callback only works once an addressable has been delivered.
            binding.props =
                    CalendarBarProps(requireActivity().application,
                                     calendarBarState,
                                     capabilityPrefs,
                                     object : IBooleanCallback {
                                         override fun sendData(value: Boolean) {
                                             if (value) {
                                                 setActionIconsBasedOnCapabilities()
                                             }
                                             else {
                                                 setActionIconsBasedOnCapabilitiesCollapsed()
                                             }
                                         }
                                     }).also { it.connect(viewLifecycleOwner) }

            binding.props?.calendarBarVisible?.set(true)

            // initViews runs before observeAppPublisherEvents, so the default listeners and the
            // lines observer exist before any incoming state event replaces them.
            initViews()
            setDateToday()
            observeAppPublisherEvents()
        }
    }

    /**
     * Fires whatever listener icMenu currently holds, which depends on the state: the hamburger
     * menu in Inbox, back navigation in most other states, or starting the main activity during a
     * call on a ChromeBook.
     */
    fun performMenuClick() {
        binding.icMenu.performClick()
    }

    /**
     * Order matters only loosely: click listeners first, then presence and avatar, then the
     * identity spinner and line tabs that the state handlers later refresh.
     */
    private fun initViews() {
        initClickListeners()
        initViewData()
        initCommandBarData()
    }

    private fun initClickListeners() {
        // Long press toggles do-not-disturb; messageListener is already set because onAttach runs
        // before onViewCreated.
        doNotDisturbToggle.toggleDndOnLongClick(binding.ixrivikStatusButtonContainer, messageListener)
        binding.ixrivikStatusButtonContainer.setOnClickListener {
            // A tap opens the right drawer only outside the Addressable state and only inside
            // MainActivity; in any other case the tap does nothing.
            if (calendarBarState.value != CalendarBarState.Addressable &&
                activity is MainActivity) {
                drawerLayout.openDrawer(Gravity.RIGHT)
                (activity as MainActivity).logicUserDrawerLayout()
            }
        }
        binding.icMenu.setOnClickListener {
            drawerCallback.createHamburgerMenu()
        }
        // Clearing the text goes through KeyWatcher, so searchBarInput empties, the clear button
        // hides and the timer is reset.
        binding.ivClear.setOnClickListener { binding.etSearchInput.text.clear() }
    }

    /**
     * The argument is the current visibility of the search field, which is how the search icon
     * toggles it. Hiding clears the text and brings back the date; showing hides the date, opens
     * the keyboard and asks for focus 100 ms later on the main looper.
     */
    private fun toggleSoftKeyboardFromSearch(setToHide: Boolean) {
        if (setToHide) {
            binding.props?.etSearchInputVisible?.set(false)
            binding.etSearchInput.text.clear()
            binding.props?.calendarbarDateTodayVisible?.set(true)
            softKeyboard.hide(requireActivity().window, binding.etSearchInput)
        } else {
            binding.props?.etSearchInputVisible?.set(true)
            binding.props?.calendarbarDateTodayVisible?.set(false)
            softKeyboard.show(requireActivity().window, binding.etSearchInput)

            Handler(Looper.getMainLooper()).postDelayed({ binding.etSearchInput.requestFocus() },
                                                        100)
        }
    }

    /**
     * Every call updates isInInbox, so the single timer publishes SearchCommunication after
     * setStateForInbox and SearchAddressable after setStateForSearch, with the value 750 passed as
     * the timer setting.
     */
    private fun initSearchInputTimer(isInbox: Boolean = true) {
        isInInbox = isInbox
        // Inbox and Search states call this every time they are entered; the null check keeps it
        // to one timer and one KeyWatcher, so repeated state switches do not stack watchers that
        // would each reset the timer.
        if (searchInputTimer == null) {
            searchInputTimer = CallbackTimer(object : CallbackTimer.TimerCallback {
                override fun timerCallback() {
                    // The query and the inbox flag are both read when the timer fires, not when
                    // typing happened, so a state switch before firing sends the text to the other
                    // search.
                    val query = searchBarInput.get()
                    if (isInInbox) {
                        appEventPublisher.submitEvent(AppEvent.SearchCommunication(query))
                    }
                    else {
                        appEventPublisher.submitEvent(AppEvent.SearchAddressable(query))
                    }
                }
            }, 750)

            binding.etSearchInput.addTextChangedListener(KeyWatcher())
        }

    }

    /**
     * The identity spinner receives this fragment in both roles, and the line list is observed
     * with the activity as lifecycle owner, so the observer lives as long as the activity rather
     * than this fragment's view.
     */
    private fun initCommandBarData() {
        binding.identitySpinner.initIdentity(this, this)
        settingsViewModel.getVisibleLines()
                .observe(requireActivity()) {
                    Log.i(TAG, "User lines are: ${it.size}")
                    updateListLines(it)
                }
        // The fetch subscription itself only logs success or failure; the tabs are rebuilt by the
        // observer above when the visible-lines LiveData changes.
        fetchVisibleLines()
    }

    private fun fetchVisibleLines() {
        compositeDisposable.addAll(settingsViewModel.fetchVisibleLines().subscribe({

                                                                                       Log.i(TAG,
                                                                                             "fetchVisibleLines success")
                                                                                   }, {

                                                                                       Log.i(TAG,
                                                                                             "Value: ${it.message}")
                                                                                   }))
    }

    /**
     * Requests the notification count only for the selected line and only when it has a non-null
     * oid; the outcome is just logged.
     */
    private fun fetchNotificationCountLine() {
        mePrefs.selectedLine?.oid?.let {
            compositeDisposable.addAll(settingsViewModel.fetchNotificationCount(it).subscribe({
                                                                                                       Log.i(TAG,
                                                                                                             "fetchNotificationCountLine success")
                                                                                                   },
                                                                                                   {

                                                                                                       Log.i(TAG,
                                                                                                             "Value: ${it.message}")
                                                                                                   }))
        }
    }

    /**
     * Rebuilds the line tabs from scratch for the current state. In Inbox it shows the primary
     * line plus one more, and with more than three lines the rest go to the identity spinner
     * behind the More label; in Addressable it shows the selected line and an Others tab.
     */
    private fun updateListLines(lines: List<XCCPhoneLine>) {
        // Tabs and selection listeners are removed before any tab is added, and the new listener
        // is attached only after the addTab calls. Tabs added with selected set to true therefore
        // fire no onTabSelected; otherwise a rebuild started by onIdentityChanged would trigger
        // itself again.
        binding.tlLines.removeAllTabs()
        binding.tlLines.clearOnTabSelectedListeners()
        binding.tlLines.setSelectedTabIndicatorColor(resources.getColor(R.color.white,
                                                                        requireContext().theme))
        // Swaps the stored selection for the object with the same oid from the fresh list, so the
        // tab shows the current unread count; when no line matches, the stored object is kept.
        var firstSelectedLine = mePrefs.selectedLine
        firstSelectedLine = lines.filter { it.oid == firstSelectedLine?.oid }
                .let { if (it.isNotEmpty()) it[0] else firstSelectedLine }

        // The More label opens the identity spinner only when the spinner holds more than one
        // item.
        binding.tvMore.setOnClickListener {
            if (binding.identitySpinner.getItems().size > 1) binding.identitySpinner.performClick()
        }

        var primaryLine = mePrefs.primaryLine
        // Same lookup for the primary line: prefer the fresh list entry, fall back to the stored
        // one.
        primaryLine = lines.filter { it.oid == primaryLine?.oid }
                .let { if (it.isNotEmpty()) it[0] else primaryLine }

        // Used only as a flag: it stays -1 unless the one-line or three-line layout was built, and
        // -1 later selects the default width of 0.66.
        var shouldTriggerOnSelectedListener = -1
        when (calendarBarState.value) {
            CalendarBarState.Inbox -> {
                // More is hidden by default in Inbox; only the branches with more than three lines
                // turn it back on.
                binding.props?.tvMoreVisible?.set(false)
                when (lines.size) {
                    // One line: the primary line becomes a bold, selected tab at width 0.33. If
                    // primaryLine is null, no tab is added and the width falls back to 0.66.
                    1 -> {
                        if (primaryLine != null) {
                            binding.tlLines.addTab(binding.tlLines.newTab()
                                                           .setCustomView(getCustomTab(
                                                                   primaryLine, true))
                                                           .setTag(primaryLine), true)

                            tabLayoutSetWidthPercentage(0.33f)
                            shouldTriggerOnSelectedListener = 1
                        }

                    }
                    // Three lines: primary first, then the other two in list order, each selected
                    // when its oid matches the stored selection, none bold, width 1.0. Example:
                    // lines P, A, B with A selected gives tabs P, A (selected), B. If the primary
                    // is not in the list, filter keeps all three and only its first two are shown.
                    3 -> {
                        if (primaryLine != null) {
                            val filter = lines.filter { line -> line.oid != primaryLine.oid }
                            binding.tlLines.addTab(binding.tlLines.newTab()
                                                           .setCustomView(getCustomTab(
                                                                   primaryLine))
                                                           .setTag(primaryLine),
                                                   (firstSelectedLine?.oid == primaryLine.oid))
                            binding.tlLines.addTab(binding.tlLines.newTab()
                                                           .setCustomView(getCustomTab(filter[0]))
                                                           .setTag(filter[0]),
                                                   (firstSelectedLine?.oid == filter[0].oid))
                            binding.tlLines.addTab(binding.tlLines.newTab()
                                                           .setCustomView(getCustomTab(filter[1]))
                                                           .setTag(filter[1]),
                                                   (firstSelectedLine?.oid == filter[1].oid))
                            tabLayoutSetWidthPercentage(1.0f)
                            shouldTriggerOnSelectedListener = 1
                        }

                    }
                    else -> {
                        // Covers zero, two or four and more lines. When a line other than the
                        // primary is selected, the primary is added unselected and the selected
                        // line follows as a bold, selected tab.
                        if (primaryLine != null && firstSelectedLine != null &&
                            !firstSelectedLine.oid.contentEquals(primaryLine.oid)) {
                            // Lines that are neither primary nor selected; with four or more lines
                            // these are what the spinner offers.
                            val filteredList = lines.filter { line ->
                                line.oid != primaryLine.oid && line.oid != firstSelectedLine.oid
                            }
                            binding.tlLines.addTab(binding.tlLines.newTab()
                                                           .setCustomView(getCustomTab(
                                                                   primaryLine))
                                                           .setTag(primaryLine),
                                                   false)
                            binding.tlLines.addTab(binding.tlLines.newTab()
                                                           .setCustomView(getCustomTab(
                                                                   firstSelectedLine, true))
                                                           .setTag(firstSelectedLine), true)
                            // Only with more than three lines do the leftovers exist; example:
                            // lines P, A, B, C with A selected gives tabs P, A and spinner entries
                            // B, C.
                            if (lines.size > 3) {
                                binding.props?.tvMoreVisible?.set(true)
                                binding.identitySpinner.setShouldPreventTriggerOnItemChanged(
                                        true)
                                binding.identitySpinner.updateData(filteredList)
                            }

                        }
                        else if (primaryLine != null) {
                            // Refreshes the stored previous line from the new list before it is
                            // read on the next line.
                            updatePreviousSelectedCounter(lines)
                            val previousSelectedLine = mePrefs.previousSelectedLine
                            val filteredList = lines.filter { line ->
                                line.oid != primaryLine.oid && line.oid != previousSelectedLine?.oid
                            }
                            // The second tab is the previous selection, or the first other line
                            // when there is none. Example: lines P, A, B, C with previous B gives
                            // tabs P, B and spinner A, C; with no previous it gives tabs P, A and
                            // spinner B, C.
                            val hiddenTab =
                                    if (previousSelectedLine == null) filteredList.firstOrNull() else previousSelectedLine
                            binding.tlLines.addTab(binding.tlLines.newTab()
                                                           .setCustomView(getCustomTab(
                                                                   primaryLine, true))
                                                           .setTag(primaryLine), true)
                            // With only the primary line available there is no second tab.
                            if (hiddenTab != null) {
                                binding.tlLines.addTab(binding.tlLines.newTab()
                                                               .setCustomView(getCustomTab(
                                                                       hiddenTab))
                                                               .setTag(hiddenTab), false)
                            }


                            if (lines.size > 3) {
                                binding.props?.tvMoreVisible?.set(true)

                                val useList = lines.filter { line ->
                                    line.oid != primaryLine.oid && line.oid != hiddenTab?.oid
                                }
                                binding.identitySpinner.setShouldPreventTriggerOnItemChanged(
                                        true)
                                binding.identitySpinner.updateData(useList)
                            }
                        }
                    }
                }
                // Every Inbox layout other than the one-line and three-line ones uses width 0.66.
                if (shouldTriggerOnSelectedListener == -1) {
                    tabLayoutSetWidthPercentage(0.66f)
                }

                binding.tlLines.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                    // Runs only for real user picks, since it is attached after the tabs are
                    // built.
                    override fun onTabSelected(tab: TabLayout.Tab?) {
                        /**
                         * Need to save both the selected and primary
                         * Because used in multiple places
                         */
                        tab?.let {
                            // Every Inbox tab is tagged with its XCCPhoneLine, so this cast holds
                            // for tabs built above.
                            val tabLine = it.tag as XCCPhoneLine
                            val userSelectedLine = mePrefs.selectedLine
                            val userCurrentPrimaryLine = mePrefs.primaryLine
                            // Switching back to the primary remembers the line being left as the
                            // previous one, which the rebuild then shows as second tab. Example:
                            // selected A, tap P, so previous becomes A, selected becomes P, and
                            // the rebuild shows P and A.
                            if (userCurrentPrimaryLine?.oid == tabLine.oid) {
                                mePrefs.previousSelectedLine = userSelectedLine
                            }

                            // The selection is written only when it differs from the stored oid,
                            // or when nothing was stored yet.
                            if (userSelectedLine != null) {
                                if (!userSelectedLine.oid.contentEquals(tabLine.oid)) {
                                    mePrefs.selectedLine = tabLine
                                }
                            }
                            else {
                                mePrefs.selectedLine = tabLine
                            }
                            // Publishes the refresh and rebuilds the tabs, which re-resolves the
                            // lines against the new selection.
                            onIdentityChanged(it.tag as XCCPhoneLine)
                        }
                    }

                    override fun onTabReselected(tab: TabLayout.Tab?) {}
                    override fun onTabUnselected(tab: TabLayout.Tab?) {}

                })
            }
            // Addressable state: the selected line as a bold tab unless in Others, then an Others
            // tab tagged with true; which one starts selected follows isInOthers. There is no More
            // label here.
            CalendarBarState.Addressable -> {
                tabLayoutSetWidthPercentage(0.66f)
                if (firstSelectedLine != null) {
                    val selectedTab = binding.tlLines.newTab()
                            .setCustomView(getCustomTab(firstSelectedLine, true))
                            .setTag(firstSelectedLine)
                    binding.tlLines.addTab(selectedTab, !isInOthers)
                }
                val othersTab = binding.tlLines.newTab()
                        .setCustomView(getCustomTab(null, false))
                        .setTag(true)
                binding.tlLines.addTab(othersTab, isInOthers)
                binding.props?.tvMoreVisible?.set(false)

                binding.tlLines.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab?) {
                        tab?.let {
                            // Picking the line tab while in Others pops back to the addressable
                            // screen; picking Others while not there navigates with the
                            // addressable under "addressableReference". isInOthers itself changes
                            // only through the AddressableInOthers event, which then rebuilds
                            // these tabs.
                            if (it.tag is XCCPhoneLine && isInOthers) {
                                requireActivity().findNavController(R.id.activity_main_fragment_container)
                                        .popBackStack()
                            }
                            else if (it.tag is Boolean && !isInOthers && ::addressable.isInitialized) {
                                val args = bundleOf("addressableReference" to addressable)
                                requireActivity().findNavController(R.id.activity_main_fragment_container)
                                        .navigate(R.id.to_addressable_others_dest, args)
                            }
                        }
                    }

                    override fun onTabReselected(tab: TabLayout.Tab?) {}
                    override fun onTabUnselected(tab: TabLayout.Tab?) {}

                })
            }
            else -> {
                //do nothing
            }
        }
        // Set after every rebuild, including states that add no tabs at all.
        binding.identitySpinner.setShouldPreventTriggerOnItemChanged(true)
    }

    /**
     * Replaces the stored previous line with the list entry of the same oid so its unread count is
     * current. first() throws NoSuchElementException when that line is no longer visible; the
     * error is logged and the old value kept.
     */
    private fun updatePreviousSelectedCounter(lines: List<XCCPhoneLine>) {
        val line = mePrefs.previousSelectedLine
        line?.let { previous ->
            try {
                mePrefs.previousSelectedLine = lines.first { it.oid == previous.oid }
            }
            catch (ex: Exception) {
                FL.e(TAG, "Error - failed to update previous selected" + " ${ex.message}")
            }
        }
    }

    /**
     * Builds the view for one tab. A line shows its display name from getNameOrMe and an unread
     * count; null builds the Others label.
     */
    private fun getCustomTab(phoneLine: XCCPhoneLine?,
                             shouldBeBold: Boolean = false
    ): View {
        val customTabBinding = CustomTabBinding.inflate(LayoutInflater.from(context))
        if (phoneLine != null) {
            customTabBinding.name.text = phoneLine.getNameOrMe(requireContext(), me)
            // Bold only when requested and not in Others, so in Others the Others tab is the one
            // emphasised.
            if (shouldBeBold && !isInOthers) {
                customTabBinding.name.setTypeface(customTabBinding.name.typeface, Typeface.BOLD)
            }

            // The counter appears only for a positive count; zero or less hides it entirely.
            if (phoneLine.unreadRecentContactsCount > 0) {
                customTabBinding.count.text = phoneLine.unreadRecentContactsCount.toString()
            }
            else {
                customTabBinding.count.visibility = View.GONE
            }
        }
        else {
            // The Others tab is bold while isInOthers is true and normal otherwise; it never shows
            // a counter.
            if (isInOthers) {
                customTabBinding.name.setTypeface(customTabBinding.name.typeface, Typeface.BOLD)
            }
            else {
                customTabBinding.name.setTypeface(customTabBinding.name.typeface, Typeface.NORMAL)
            }
            customTabBinding.name.text = getString(R.string.others)
            customTabBinding.count.visibility = View.GONE
        }

        return customTabBinding.root
    }

    /**
     * Sets the tab row width as a fraction of its constraint width, then reassigns the params and
     * requests layout so the change is applied. Example: 0.66 on a 900 px constraint gives about
     * 594 px.
     */
    private fun tabLayoutSetWidthPercentage(percentage: Float) {
        (binding.tlLines.layoutParams as ConstraintLayout.LayoutParams).apply {
            matchConstraintPercentWidth = percentage
            binding.tlLines.layoutParams = this
            binding.tlLines.requestLayout()
        }
    }

    /**
     * Outside MainActivity the host is cast to IncomingCallActivity, so that is the only other
     * host this supports; the static navigateTo value is set first so the calendar is opened after
     * the switch.
     */
    private fun startMyCalendar() {
        if (activity !is MainActivity) {
            MainActivity.navigateTo = NavigationFromCall.NAVIGATE_CALENDAR
            (activity as IncomingCallActivity).calendar()
        }
        else {
            // Inside MainActivity it opens the calendar of the signed-in user's own addressable.
            startCalendarHandler.openCalendarScreen(me.addressable as AddressableReference,
                                                    requireActivity())

        }
    }

    /**
     * Only changes the visibility flag in props; it has no effect before props exist.
     */
    override fun showCalendarBar(boolean: Boolean) {
        binding.props?.calendarBarVisible?.set(boolean)
    }

    /**
     * Moves the cursor to the end after setting text. The set also goes through KeyWatcher when
     * attached, so it updates searchBarInput and resets the search timer.
     */
    override fun setTextSearch(text: String) {
        binding.etSearchInput.setText(text)
        binding.etSearchInput.setSelection(binding.etSearchInput.text.toString().length)
    }

    override fun setLayoutBackgroundColor(color: Int) {
        binding.calendarBar.setBackgroundColor(color)
    }

    override fun setLayoutOnClickListener(onClickListener: View.OnClickListener) {
        binding.calendarBar.setOnClickListener(onClickListener)
    }

    /**
     * The host context must implement MessageListener; any other host makes this cast throw
     * ClassCastException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        messageListener = context as MessageListener
    }

    /**
     * Shows the current presence only if already known, sets the avatar from the signed-in
     * addressable, and then subscribes to later presence and DND changes.
     */
    private fun initViewData() {
        me.presenceStatus?.let { value ->
            setPresenceStatus(value)
        }
        avatarManager.setAvatar(
                AvatarSource.from(me.addressable as AddressableReference), binding.avatarImageView)


        initDataListeners()
    }

    /**
     * Both registrations are undone in onDestroy.
     */
    private fun initDataListeners() {
        me.addPresenceStatusListener(this)
        me.addDndListener(this)
    }

    /**
     * Collapsed buttons. The call button is wired only when calling is allowed and the addressable
     * is callable: with no phone numbers it opens the edit button instead, otherwise it starts the
     * call. The second button always goes to video calls.
     */
    private fun setActionIconsBasedOnCapabilitiesCollapsed() {
        if (CommunicationFunction.CALL.isAvailable(capabilityPrefs)) {
            if (addressable.isCallable) {
                val phoneNumbers =
                        AddressableToCall(addressable).getPhoneNumbersPerOrganization()
                if (phoneNumbers.isNullOrEmpty()) {
                    binding.ivMainBarButtonCall.setOnClickListener {
                        binding.addressableHeaderEditAddressable.performClick()
                    }
                }
                else {
                    binding.ivMainBarButtonCall.setOnClickListener {
                        activity?.let { activity ->
                            startCallHandler.execute(addressable as AddressableReference,
                                                     activity,
                                                     messageListener)
                        }
                    }
                }
            }
        }
        binding.ivMainBarButton2.setOnClickListener { handleMenuItem(Actions.VIDEOCALLS) }
    }

    /**
     * Expanded buttons. Each one is wired only when both the capability and the addressable allow
     * it; the call button always gets a listener, which opens the overview unless the header is
     * already showing contact info.
     */
    private fun setActionIconsBasedOnCapabilities() {
        initAddressableHeaderEditWithCorrectAddressable()

        binding.ivMainBarButtonCall.setOnClickListener {
            if (currentAddressableHeaderFunction !=
                AddressableHeaderFunction.CONTACT_INFO) {
                startAddressableOverviewHandler.openAddressableOverviewIfPossible(
                        addressable as AddressableReference,
                        requireActivity()
                )
            }
        }
        if (CommunicationFunction.CALL.isAvailable(capabilityPrefs)) {
            if (addressable.isCallable) {
                binding.ivExpandedCall.setOnClickListener {
                    activity?.let { activity ->
                        startCallHandler.execute(addressable as AddressableReference,
                                                 activity,
                                                 messageListener)
                    }
                }
            }
        }
        // In COMMUNICATION mode the SMS and chat buttons only publish a switch of the input type,
        // since that screen is already open; otherwise they open the SMS or chat screen.
        if (CommunicationFunction.SMS.isAvailable(capabilityPrefs)) {
            if (addressable.isSmsable) {
                binding.ivExpandedSMS.setOnClickListener {
                    if (currentAddressableHeaderFunction == AddressableHeaderFunction.COMMUNICATION) {
                        appEventPublisher.submitEvent(AppEvent.CommunicationTypeChanged(
                                CommunicationInputType.SMS))
                    }
                    else {
                        startSmsHandler.openSmsScreen(addressable as AddressableReference,
                                                      activity as FragmentActivity,
                                                      true)
                    }
                }
            }
        }
        if (CommunicationFunction.CHAT.isAvailable(capabilityPrefs)) {
            if (CommunicationFunction.isChattable(addressable)) {
                binding.ivExpandedChat.setOnClickListener {
                    if (currentAddressableHeaderFunction == AddressableHeaderFunction.COMMUNICATION) {
                        appEventPublisher.submitEvent(AppEvent.CommunicationTypeChanged(
                                CommunicationInputType.CHAT))
                    }
                    else {
                        startChatHandler.openChatScreen(addressable as AddressableReference,
                                                        activity,
                                                        true)
                    }
                }
            }
        }
        // The calendar button does nothing when the header is already in CALENDAR mode.
        if (Feature.CALENDAR.isAvailable(capabilityPrefs)) {
            if (addressable.isCalendarable) {
                binding.ivExpandedCalendar.setOnClickListener {
                    if (currentAddressableHeaderFunction != AddressableHeaderFunction.CALENDAR) {
                        startCalendarHandler.openCalendarScreenIfCalendarable(
                                addressable as AddressableReference,
                                requireActivity()
                        )
                    }
                }
            }
        }

        if (Feature.VIDEO_CALL.isAvailable(capabilityPrefs)) {
            binding.ivExpandedVideo.setOnClickListener { handleMenuItem(Actions.VIDEOCALLS) }
        }
    }

    /**
     * Tied to onDestroy, not onDestroyView, so the subscriptions and Me listeners outlive a
     * recreated view until the fragment itself is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.clear()
        me.removePresenceStatusListener(this)
        me.removeDndListener(this)
    }

    /**
     * A null status is ignored, keeping the last shown icon.
     */
    override fun onPresenceStatusChanged(presenceStatus: PresenceStatus?) {
        presenceStatus?.let { setPresenceStatus(it) }
    }

    /**
     * Reads the selection from mePrefs rather than from the argument, which relies on the tab
     * listener having saved it first; the rebuild uses the LiveData's current value and is skipped
     * when it has none.
     */
    override fun onIdentityChanged(identity: XCCPhoneLine) {
        if (identity != null) {
            appEventPublisher.submitEvent(AppEvent.RefreshList(mePrefs.selectedLine))
            settingsViewModel.getVisibleLines().value?.let { updateListLines(it) }
        }
    }

    enum class Actions {
        STATS, PRESENCE, CALLS, TODO, FAVOURITES, SETTINGS, VIDEOCALLS
    }

    /**
     * Fills weekday, day of month and month from today's calendar using the patterns EEE and MMMM;
     * the day is the plain number, so the 7th shows as 7.
     */
    private fun setDateToday() {
        today = IxrivikCalendarUtil.getCalendarOfToday()
        today?.let {
            binding.props?.dayWeek?.set(DateFormatter.format(it, "EEE"))
            binding.props?.day?.set(it.get(Calendar.DAY_OF_MONTH).toString())
            binding.props?.dayMonth?.set(DateFormatter.format(it, "MMMM"))
        }
    }

    // PRESENCE
    private fun setPresenceStatus(presenceStatus: PresenceStatus) {
        // Sets the status icon from the given presence.
        statusUtils.setStatusIconImageViewForMeAndDevice(binding.statusIconView, presenceStatus)
    }

    override fun updateAppointmentsOfToday() {
        // skip for now
    }

    /**
     * Navigates to the screen for the action and then closes an open drawer. Outside MainActivity
     * it stores the target in MainActivity.navigateTo and asks IncomingCallActivity to start the
     * main activity; inside it, tablets load the destination into the right container and phones
     * use the default one.
     */
    fun handleMenuItem(action: Actions) {
        FL.i("CommandBar", "Menu item is: $action")
        when (action) {
            Actions.FAVOURITES -> {
                if (activity !is MainActivity) {
                    MainActivity.navigateTo = NavigationFromCall.NAVIGATE_FAVOURITES
                    (activity as IncomingCallActivity).startMainActivityWithData()
                }
                else {
                    when {
                        Flags.isTablet -> {
                            navigationManager.navigate(activity,
                                                       R.id.to_favourites_dest,
                                                       R.id.activity_right_fragment_container)
                        }
                        else -> {
                            navigationManager.navigate(activity, R.id.to_favourites_dest)
                        }
                    }
                }

                ixrivikAnalytics.logEvent(AnalyticsEvent.SWITCH_TAB, AnalyticsLabel.TEXT, AnalyticsValue.FAVORITES)
            }
            Actions.STATS -> {
                if (activity !is MainActivity) {
                    MainActivity.navigateTo = NavigationFromCall.NAVIGATE_WALLBOARD
                    (activity as IncomingCallActivity).startMainActivityWithData()
                }
                else {
                    when {
                        Flags.isTablet -> {
                            navigationManager.navigate(activity,
                                                       R.id.to_wallboard_dest,
                                                       R.id.activity_right_fragment_container)
                        }
                        else -> navigationManager.navigate(activity, R.id.to_wallboard_dest)
                    }
                }

                ixrivikAnalytics.logEvent(AnalyticsEvent.SWITCH_TAB, AnalyticsLabel.TEXT, AnalyticsValue.STATISTICS)
            }
            Actions.PRESENCE -> {
                if (activity !is MainActivity) {
                    MainActivity.navigateTo = NavigationFromCall.NAVIGATE_PRESENCE
                    (activity as IncomingCallActivity).startMainActivityWithData()
                }
                else {
                    when {
                        Flags.isTablet -> {
                            navigationManager.navigate(activity,
                                                       R.id.to_presence_dest,
                                                       R.id.activity_right_fragment_container)
                        }
                        else -> navigationManager.navigate(activity, R.id.to_presence_dest)
                    }
                }
            }
            Actions.CALLS -> {
                if (activity !is MainActivity) {
                    MainActivity.navigateTo = NavigationFromCall.NAVIGATE_ACTIVE_CALLS
                    (activity as IncomingCallActivity).startMainActivityWithData()
                }
                else {
                    when {
                        Flags.isTablet -> {
                            navigationManager.navigate(activity,
                                                       R.id.to_active_calls_dest,
                                                       R.id.activity_right_fragment_container)
                        }
                        else -> navigationManager.navigate(activity,
                                                           R.id.to_active_calls_dest)
                    }
                }
            }
            Actions.TODO -> {
                if (activity !is MainActivity) {
                    MainActivity.navigateTo = NavigationFromCall.NAVIGATE_TODO
                    (activity as IncomingCallActivity).startMainActivityWithData()
                }
                else {
                    when {
                        Flags.isTablet -> {
                            navigationManager.navigate(activity,
                                                       R.id.to_todo_dest,
                                                       R.id.activity_right_fragment_container)
                        }
                        else -> navigationManager.navigate(activity, R.id.to_todo_dest)
                    }
                }

                ixrivikAnalytics.logEvent(AnalyticsEvent.SWITCH_TAB, AnalyticsLabel.TEXT, AnalyticsValue.TODO)
            }
            Actions.SETTINGS -> {
                if (activity !is MainActivity) {
                    MainActivity.navigateTo = NavigationFromCall.NAVIGATE_SETTINGS
                    (activity as IncomingCallActivity).startMainActivityWithData()
                }
                else {
                    when {
                        Flags.isTablet -> {
                            navigationManager.navigate(activity,
                                                       R.id.to_settings_dest,
                                                       R.id.activity_right_fragment_container)
                        }
                        else -> navigationManager.navigate(activity, R.id.to_settings_dest)
                    }
                }

                ixrivikAnalytics.logEvent(AnalyticsEvent.SWITCH_TAB, AnalyticsLabel.TEXT, AnalyticsValue.SETTINGS)
            }
            Actions.VIDEOCALLS -> {
                // A running conference takes the user back to it in the main container; otherwise
                // the active conference list opens in the right container on tablets and the main
                // one on phones.
                if (MainActivity.conferenceIsRunning.value == true) {
                    activity?.findNavController(R.id.activity_main_fragment_container)
                            ?.navigate(R.id.to_video_conference_dest)
                }
                else {
                    if (Flags.isTablet) {
                        activity?.findNavController(R.id.activity_right_fragment_container)
                                ?.navigate(R.id.to_active_conferences)
                    }
                    else {
                        activity?.findNavController(R.id.activity_main_fragment_container)
                                ?.navigate(R.id.to_active_conferences)
                    }

                }

                ixrivikAnalytics.logEvent(AnalyticsEvent.SWITCH_TAB, AnalyticsLabel.TEXT, AnalyticsValue.VIDEO_CALLS)
            }
        }

        // Closes only one drawer: the left if open, else the right if open.
        if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            drawerLayout.closeDrawer(Gravity.LEFT)
        }
        else if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerLayout.closeDrawer(Gravity.RIGHT)
        }
    }

    /**
     * Handles app-wide events on the main thread, because the handlers below change views and
     * props. Errors end the stream with a log entry and are not resubscribed.
     */
    private fun observeAppPublisherEvents() {
        compositeDisposable.addAll(appEventPublisher.observeEvents().observeOn(AndroidSchedulers.mainThread()).subscribe({
                                                                                                                              Log.i(TAG,
                                                                                                                                    " observeAppPublisherEvents()::New event: $it")
                                                                                                                              when (it) {
                                                                                                                                  is AppEvent.HandleCalendarBar -> {
                                                                                                                                      // With ignoreCalendarState set, the state event is
                                                                                                                                      // dropped and the current listeners stay.
                                                                                                                                      if (!ignoreCalendarState) {
                                                                                                                                          setCalendarState(
                                                                                                                                                  it)
                                                                                                                                      }
                                                                                                                                  }
                                                                                                                                  is AppEvent.CalendarAddressableUpdate -> {
                                                                                                                                      // Addressable data is applied only while in
                                                                                                                                      // Addressable state; in other states the event is
                                                                                                                                      // ignored and the previous addressable stays.
                                                                                                                                      if (calendarBarState.value == CalendarBarState.Addressable) {
                                                                                                                                          currentAddressableHeaderFunction =
                                                                                                                                                  it.currentAddressableHeaderFunction
                                                                                                                                          addressableUpdateListener =
                                                                                                                                                  it.addressableUpdateListener
                                                                                                                                          // The fields are stored before the reset, since the
                                                                                                                                          // reset and the button wiring read addressable and
                                                                                                                                          // addressableUpdateListener.
                                                                                                                                          addressable =
                                                                                                                                                  it.addressable
                                                                                                                                          binding.props?.addressable =
                                                                                                                                                  addressable
                                                                                                                                          resetViewsFromAddressableUpdate()
                                                                                                                                          binding.props?.tlLinesVisible?.set(
                                                                                                                                                  true)

                                                                                                                                          // After the common reset each kind adds its own
                                                                                                                                          // description: a Person gets presence and employer,
                                                                                                                                          // an Organisation its first address, an
                                                                                                                                          // UnknownAddressable an add prompt; an X1Object
                                                                                                                                          // keeps only the reset values.
                                                                                                                                          when (addressable) {
                                                                                                                                              is Person -> {
                                                                                                                                                  binding.props?.statusVisible?.set(
                                                                                                                                                          true)
                                                                                                                                                  binding.props?.addressablePresenceInfoAvatar?.set(
                                                                                                                                                          addressable.presenceInfo)
                                                                                                                                                  // Without an employee name, the description becomes
                                                                                                                                                  // a padded blue prompt to add a company name that
                                                                                                                                                  // opens the edit button when tapped.
                                                                                                                                                  if (addressable.employeeName.isNullOrEmpty()) {
                                                                                                                                                      val smallMargin =
                                                                                                                                                              resources.getDimension(
                                                                                                                                                                      R.dimen.padding_8dp)
                                                                                                                                                                      .toInt()

                                                                                                                                                      binding.tvRemoteUserDesc.setPadding(
                                                                                                                                                              smallMargin,
                                                                                                                                                              0,
                                                                                                                                                              smallMargin,
                                                                                                                                                              0)
                                                                                                                                                      binding.props?.tvRemoteUserDescRes?.set(
                                                                                                                                                              R.drawable.box_rounded_blue)
                                                                                                                                                      binding.props?.description?.set(
                                                                                                                                                              requireContext().getString(
                                                                                                                                                                      R.string.add_company_name))
                                                                                                                                                      binding.tvRemoteUserDesc.setTextSize(
                                                                                                                                                              TypedValue.COMPLEX_UNIT_PX,
                                                                                                                                                              resources.getDimension(
                                                                                                                                                                      R.dimen.text_size_small_dp))
                                                                                                                                                      binding.tvRemoteUserDesc.setOnClickListener {
                                                                                                                                                          binding.addressableHeaderEditAddressable.performClick()
                                                                                                                                                      }
                                                                                                                                                  }
                                                                                                                                                  else {
                                                                                                                                                      binding.props?.description?.set(
                                                                                                                                                              addressable.employeeName)
                                                                                                                                                  }
                                                                                                                                              }
                                                                                                                                              is Organisation -> {
                                                                                                                                                  // Uses only the first address: its city, or its
                                                                                                                                                  // commonName when the city is null or empty; an
                                                                                                                                                  // organisation with no addresses keeps an empty
                                                                                                                                                  // description.
                                                                                                                                                  if ((addressable as Organisation).addresses.size > 0) {
                                                                                                                                                      (addressable as Organisation).addresses[0]
                                                                                                                                                              .let { result ->
                                                                                                                                                                  if (!result.city.isNullOrEmpty()) {
                                                                                                                                                                      binding.props?.description?.set(
                                                                                                                                                                              result.city)
                                                                                                                                                                  }
                                                                                                                                                                  else if (result.commonName.isNotEmpty()) {
                                                                                                                                                                      binding.props?.description?.set(
                                                                                                                                                                              result.commonName)
                                                                                                                                                                  }
                                                                                                                                                              }
                                                                                                                                                  }
                                                                                                                                              }
                                                                                                                                              is X1Object -> {

                                                                                                                                              }
                                                                                                                                              is UnknownAddressable -> {
                                                                                                                                                  // The whole container becomes a tap target that
                                                                                                                                                  // opens the addressable creator.
                                                                                                                                                  binding.props?.clRemoteUserDataContainerRes?.set(
                                                                                                                                                          R.drawable.box_rounded_blue_unknown)
                                                                                                                                                  binding.clRemoteUserDataContainer.setOnClickListener(
                                                                                                                                                          AddUnknownAddressableClicked())
                                                                                                                                                  binding.props?.description?.set(
                                                                                                                                                          context?.getString(
                                                                                                                                                                  R.string.add))
                                                                                                                                                  binding.tvRemoteUserDesc.setTextSize(
                                                                                                                                                          TypedValue.COMPLEX_UNIT_PX,
                                                                                                                                                          resources.getDimension(
                                                                                                                                                                  R.dimen.text_size_small_dp))

                                                                                                                                                  val smallMargin =
                                                                                                                                                          resources.getDimension(
                                                                                                                                                                  R.dimen.padding_8dp)
                                                                                                                                                                  .toInt()
                                                                                                                                                  val smallVerticalMargin =
                                                                                                                                                          resources.getDimension(
                                                                                                                                                                  R.dimen.padding_2dp)
                                                                                                                                                                  .toInt()
                                                                                                                                                  // Center is true here, so setMargins also shifts the
                                                                                                                                                  // description horizontally after a short delay.
                                                                                                                                                  setMargins(
                                                                                                                                                          smallMargin,
                                                                                                                                                          smallVerticalMargin,
                                                                                                                                                          smallMargin,
                                                                                                                                                          smallVerticalMargin,
                                                                                                                                                          true)
                                                                                                                                              }
                                                                                                                                          }
                                                                                                                                      }
                                                                                                                                  }
                                                                                                                                  is AppEvent.AddressableInOthers -> {
                                                                                                                                      // Rebuilds the tabs with the new Others flag by
                                                                                                                                      // re-emitting the current visible lines.
                                                                                                                                      isInOthers =
                                                                                                                                              it.value
                                                                                                                                      settingsViewModel.getVisibleLines().notifyObserver()
                                                                                                                                  }
                                                                                                                                  is AppEvent.ShowSearchCommunication -> {
                                                                                                                                      toggleSoftKeyboardFromSearch(
                                                                                                                                              it.value)
                                                                                                                                  }
                                                                                                                                  is AppEvent.RefreshVisibleLines -> {
                                                                                                                                      // Re-emits the cached lines to rebuild the tabs
                                                                                                                                      // without a network call, unlike RefetchVisibleLines
                                                                                                                                      // below.
                                                                                                                                      settingsViewModel.getVisibleLines().notifyObserver()
                                                                                                                                  }
                                                                                                                                  is AppEvent.RefetchVisibleLines -> {
                                                                                                                                      fetchVisibleLines()
                                                                                                                                  }
                                                                                                                                  is AppEvent.RefetchLinesNotificationCount -> {
                                                                                                                                      fetchNotificationCountLine()
                                                                                                                                  }

                                                                                                                                  is AppEvent.ToggleDialPad -> {
                                                                                                                                      // A closed dial pad in Search state puts the dial
                                                                                                                                      // pad icon back on the menu button.
                                                                                                                                      if (!it.value &&
                                                                                                                                          calendarBarState.value == CalendarBarState.Search) {
                                                                                                                                          binding.props?.icAddressableMenuRes?.set(
                                                                                                                                                  R.drawable.ic_dialpad_grey)
                                                                                                                                      }
                                                                                                                                  }
                                                                                                                                  is AppEvent.KeyboardVisibility -> {
                                                                                                                                      // Lets other screens show or hide the keyboard for
                                                                                                                                      // the search field.
                                                                                                                                      if (it.visible) {
                                                                                                                                          softKeyboard.show(
                                                                                                                                                  requireActivity().window,
                                                                                                                                                  binding.etSearchInput)
                                                                                                                                      }
                                                                                                                                      else {
                                                                                                                                          softKeyboard.hide(
                                                                                                                                                  requireActivity().window,
                                                                                                                                                  binding.etSearchInput)
                                                                                                                                      }
                                                                                                                                  }
                                                                                                                                  is AppEvent.DisableChat -> {
                                                                                                                                      // Passes the chat-disabled flag straight into props.
                                                                                                                                      binding.props?.chatSessionDisabled?.set(
                                                                                                                                              it.value)

                                                                                                                                  }
                                                                                                                                  else -> Unit
                                                                                                                              }
                                                                                                                          },
                                                                                                                          {
                                                                                                                              Log.e(TAG,
                                                                                                                                    " observeAppPublisherEvents()::Failed: ${it.message}")
                                                                                                                          }))

    }

    /**
     * Puts the header back to neutral values so leftovers from the previous addressable, such as
     * an Unknown's click listener, padding, background or text size, do not carry over before the
     * type-specific setup.
     */
    private fun resetViewsFromAddressableUpdate() {
        initAddressableHeaderEditWithCorrectAddressable()
        binding.props?.addressableHeaderEditAddressableVisible?.set(true)
        binding.props?.addressableHeaderEditAddressableVisible?.set(false)
        binding.props?.name?.set(addressable.commonName)
        binding.props?.avatarSource?.set(AvatarSource.from(addressable as AddressableReference))
        binding.tvRemoteUserDesc.setOnClickListener(null)
        binding.clRemoteUserDataContainer.setOnClickListener(null)
        binding.props?.description?.set("")
        binding.tvRemoteUserDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                             resources.getDimension(R.dimen.text_size_normal_dp))
        binding.props?.tvRemoteUserDescRes?.set(R.color.transparent)
        binding.props?.clRemoteUserDataContainerRes?.set(R.color.transparent)
        // An UnknownAddressable keeps its margins here because its own branch sets them right
        // after the reset.
        if (addressable !is UnknownAddressable) {
            setMargins(0, 0, 0, 0)
        }
        binding.tvRemoteUserDesc.setPadding(0, 0, 0, 0)
        binding.props?.statusVisible?.set(false)
        binding.props?.notesVisible?.set(false)

        // Wires the collapsed buttons for the new addressable, then lets props update its own
        // collapsed state.
        setActionIconsBasedOnCapabilitiesCollapsed()
        binding.props?.setActionIconsBasedOnCapabilitiesCollapsed()

        // Runs after notesVisible was reset to false, so notes reappear only when this addressable
        // has them.
        setNotes()

    }

    /**
     * Notes are shown only for a non-null comment with non-empty content.
     */
    private fun setNotes() {

        addressable.comment?.let { comment ->
            if (comment.content.length > 0) {
                binding.props?.notes?.set(comment.content)
                binding.props?.notesVisible?.set(true)
            }
        }
    }

    /**
     * Rebinds the edit button to the current addressable and listener; the host must be a
     * FragmentActivity for the cast to hold.
     */
    private fun initAddressableHeaderEditWithCorrectAddressable() {
        binding.addressableHeaderEditAddressable.initButton(AddressableHeaderFunction.EDIT_ADDRESSABLE,
                                                            addressable,
                                                            activity as FragmentActivity,
                                                            capabilityPrefs,
                                                            addressableUpdateListener)
    }

    /**
     * Applies margins to the remote user container by reassigning its layout params. With center
     * true it shifts the description 50 ms later, once widths are known: a 400 px container and a
     * 120 px description give translationX 400 / 2 - 120 = 80. Otherwise the shift is reset to
     * zero.
     */
    fun setMargins(left: Int, top: Int, right: Int, bottom: Int, center: Boolean = false) {
        val params = binding.clRemoteUserDataContainer.layoutParams as ConstraintLayout.LayoutParams
        params.marginStart = left
        params.marginEnd = right
        params.topMargin = top
        params.bottomMargin = bottom
        binding.clRemoteUserDataContainer.layoutParams = params

        if (center) {
            Handler(Looper.getMainLooper()).postDelayed({
                                                            binding.tvRemoteUserDesc.translationX =
                                                                    binding.clRemoteUserDataContainer.width / 2f - binding.tvRemoteUserDesc.width
                                                        }, 50)
        }
        else {
            binding.tvRemoteUserDesc.translationX = 0f
        }
    }

    fun setCalendarState(event: AppEvent.HandleCalendarBar) {
        // The value is written before the branch, so props and updateListLines see the new state
        // while the listeners are rewired.
        calendarBarState.value = event.state
        // Call, Search, Addressable and Inbox get their own setup. Header-only states share
        // setStateForNormalHeader, and ActiveCalls, VideoCalls and RegisterHardphone use the
        // smaller text size. Other values change only the stored state.
        when (event.state) {
            CalendarBarState.Inbox -> setStateForInbox()
            CalendarBarState.Call -> setStateForCall()
            CalendarBarState.Favourites, CalendarBarState.ToDo, CalendarBarState.Settings, CalendarBarState.Presence, CalendarBarState.Stats, CalendarBarState.MyProfile -> setStateForNormalHeader()
            CalendarBarState.ActiveCalls, CalendarBarState.VideoCalls, CalendarBarState.RegisterHardphone -> setStateForNormalHeader(
                    true)
            CalendarBarState.Search -> setStateForSearch()
            CalendarBarState.Addressable -> setStateForAddressable()
            else -> {
                //do nothing
            }
        }
    }

    fun resetViews() {
        // Delegates to props; nothing happens when props were never created.
        binding.props?.resetViews()
    }

    /**
     * The bar body stops being clickable and the menu acts as back; the calls text is large for
     * call-type screens and extra large otherwise.
     */
    private fun setStateForNormalHeader(callbar: Boolean = false) {
        binding.calendarBar.setOnClickListener(null)
        binding.icMenu.setOnClickListener { activity?.onBackPressed() }
        if (callbar) {
            binding.tvCallsData.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                            resources.getDimension(R.dimen.text_size_large_dp))
        }
        else {
            binding.tvCallsData.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                            resources.getDimension(R.dimen.text_size_extra_large_dp))

        }
    }

    /**
     * Re-emits the cached lines so the tabs are rebuilt in the two-tab Addressable layout, makes
     * the menu go back and makes the menu icon flip expanded; a null current value is passed
     * through as null.
     */
    private fun setStateForAddressable() {
        if (settingsViewModel.hasVisibleLines()) {
            settingsViewModel.getVisibleLines().notifyObserver()
        }

        binding.calendarBar.setOnClickListener(null)
        binding.icMenu.setOnClickListener { activity?.onBackPressed() }
        binding.icAddressableMenu.setOnClickListener {
            binding.props?.expanded?.set(binding.props?.expanded?.get()?.not())
        }

        // Opens the overview only when an addressable has arrived and the header is not already
        // contact info.
        binding.clRemoteUserAddressableContainer.setOnClickListener {
            if (currentAddressableHeaderFunction !=
                AddressableHeaderFunction.CONTACT_INFO) {
                if (::addressable.isInitialized) {
                    startAddressableOverviewHandler.openAddressableOverviewIfPossible(
                            addressable as AddressableReference,
                            requireActivity()
                    )
                }

            }
        }
    }

    /**
     * Clears leftover text and sets up the dial pad toggle, the back button and the keyboard on
     * touch, then routes timer searches to SearchAddressable.
     */
    private fun setStateForSearch() {
        binding.etSearchInput.text.clear()
        binding.calendarBar.setOnClickListener(null)
        binding.icAddressableMenu.setOnClickListener {
            when {
                // Handle the case when the keyboard icon is changing dial pad
                binding.props?.icAddressableMenuRes?.get() == R.drawable.ic_keyboard_hide -> {
                    appEventPublisher.submitEvent(AppEvent.ToggleDialPad(false))
                }
                else -> {
                    softKeyboard.hide(requireActivity().window, binding.etSearchInput)
                    appEventPublisher.submitEvent(AppEvent.ToggleDialPad(true))
                    binding.props?.icAddressableMenuRes?.set(R.drawable.ic_keyboard_hide)
                }
            }
        }
        binding.icMenu.setOnClickListener { activity?.onBackPressed() }
        binding.icSearch.setOnClickListener(null)
        // On a touch-down with the keyboard hidden, it closes the dial pad and shows the keyboard.
        // Returning false leaves the touch to the EditText, so cursor placement still works.
        binding.etSearchInput.setOnTouchListener { _, motionEvent ->
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    if (!softKeyboard.isVisible(binding.etSearchInput)) {
                        appEventPublisher.submitEvent(AppEvent.ToggleDialPad(false))
                        softKeyboard.show(requireActivity().window, binding.etSearchInput)

                    }
                }
            }

            return@setOnTouchListener false
        }

        initSearchInputTimer(false)
    }

    /**
     * During a call the bar is not clickable. On ChromeBook the menu starts the main activity,
     * which assumes IncomingCallActivity is the host.
     */
    private fun setStateForCall() {
        binding.calendarBar.setOnClickListener(null)

        if (Flags.isChromeBook) {
            binding.icMenu.setOnClickListener {
                (activity as IncomingCallActivity).startMainActivityWithData()
            }
        }
        // Removes every observer of the user lines registered with the activity as owner.
        settingsViewModel.getMyUserLines().removeObservers(requireActivity())

        binding.tvCallsData.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_size_normal))
        // Shows presence right away when known; otherwise loads the user info first and shows it
        // only if that load produced one, with load errors ignored.
        me.presenceStatus?.let { setPresenceStatus(it) } ?: run {
            compositeDisposable.addAll(authViewModel.loadUserInfo(me).subscribe(
                                               {
                                                   me.presenceStatus?.let { setPresenceStatus(it) }

                                               },
                                               {
                                               }
                                       ))
        }
    }

    /**
     * Publishes an empty communication search to drop any earlier filter, re-emits cached lines
     * for the Inbox tab layout, and restores the calendar, hamburger and search listeners before
     * routing the timer to inbox search.
     */
    private fun setStateForInbox() {

        appEventPublisher.submitEvent(AppEvent.SearchCommunication(""))
        if (settingsViewModel.hasVisibleLines()) {
            settingsViewModel.getVisibleLines().notifyObserver()
        }
        if (Feature.CALENDAR.isAvailable(capabilityPrefs)) {
            // The bar opens the user's calendar only when the calendar feature is available;
            // otherwise the bar body keeps whatever listener it had.
            binding.calendarBar.setOnClickListener { startMyCalendar() }
        }
        binding.icMenu.setOnClickListener {
            drawerCallback.createHamburgerMenu()
        }

        binding.icSearch.setOnClickListener {
            toggleSoftKeyboardFromSearch(binding.props?.etSearchInputVisible?.get() ?: false)
        }
        settingsViewModel.getMyUserLines().removeObservers(requireActivity())

        initSearchInputTimer()

    }

    /**
     * Builds the calls summary and bolds the counts. Spans are placed by digit count from the
     * start of each part, so they cover the numbers only if each formatted part begins with its
     * number. Example: 12 active and 3 held, with the first part L characters long, bolds 0 to 2
     * and L to L + 1.
     */
    fun setCallsData(newActiveCalls: Int, newHeldCalls: Int) {
        val callsString: SpannableString
        // Exactly one active call uses the singular text without the held count; zero or several
        // active calls use the two-part text.
        if (newActiveCalls == 1) {

            callsString = SpannableString(getString(R.string.calls_data_singular, newActiveCalls))
            // SPAN_INCLUSIVE_INCLUSIVE makes text inserted at either boundary take the bold style
            // too.
            callsString.setSpan(StyleSpan(Typeface.BOLD),
                                0,
                                newActiveCalls.toString().length,
                                Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        }
        else {

            val activeCallsString = getString(R.string.calls_data_1_part, newActiveCalls)
            val heldCallsString = getString(R.string.calls_data_2_part, newHeldCalls)

            callsString = SpannableString(activeCallsString + heldCallsString)

            callsString.setSpan(StyleSpan(Typeface.BOLD),
                                0,
                                newActiveCalls.toString().length,
                                Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            callsString.setSpan(StyleSpan(Typeface.BOLD),
                                activeCallsString.length,
                                activeCallsString.length + newHeldCalls.toString().length,
                                Spanned.SPAN_INCLUSIVE_INCLUSIVE)

        }

        binding.props?.tvCallsDataString?.set(callsString)

    }

    override fun onDndChanged(dnd: DoNotDisturb) {

    }

    override fun onApiCallInProgress() {}
    override fun onApiCallFinished() {}
    /**
     * Opens the addressable creator for the current unknown addressable, passing its type, name
     * and object, and logs that analytics event.
     */
    private inner class AddUnknownAddressableClicked : View.OnClickListener {
        override fun onClick(view: View) {
            val args = bundleOf("addressableType" to AddressableType.UNKNOWN_ADDRESSABLE,
                                "commonName" to addressable.commonName,
                                "unknownAddressable" to addressable)
            activity?.findNavController(R.id.activity_main_fragment_container)
                    ?.navigate(R.id.to_addressable_creator_dest, args)
            ixrivikAnalytics.logEvent(AnalyticsEvent.ADD_UNKNOWN_ADDRESSABLE)
        }

    }

    /**
     * Connects the search field to the timer: every change saves the text and shows the clear
     * button only when text is present, then resets the timer, so the timer callback reads the
     * latest text.
     */
    private inner class KeyWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            searchBarInput.set(s.toString())
            binding.props?.clearVisible?.set(s.isNotEmpty())
        }

        override fun afterTextChanged(s: Editable) {
            // The timer is reset after the text is saved, so the search that fires uses the text
            // just typed.
            searchInputTimer?.reset()
        }
    }
}
