/*
 * Attaches one of three layout bindings (call, phone main or tablet main) to a shared drawer
 * layout, picked on each resume by activity type and the tablet flag. Each binding setter pulls
 * the nav header and the command and calendar bar fragments out of its binding, so a binding must
 * be assigned before onResume runs initDrawerLayout. Opening the hamburger menu fills the left
 * drawer with recent cards plus either conference attendee controls or inbox filter spinners
 * stored in MePrefs. Filter edits set a flag that, with the open/closed stream fed by the drawer
 * toggle's slide callbacks, triggers a list refresh once the drawer closes. A touch interceptor
 * turns wide horizontal swipes into drawer and menu actions.
 */
package com.ixrivik.android.activity

import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixrivik.android.R
import com.ixrivik.android.conference.model.ConferencePeer
import com.ixrivik.android.conference.model.MeInConference
import com.ixrivik.android.conference.ui.ConferenceFragment
import com.ixrivik.android.conference.ui.adapter.PeerListContentAdapter
import com.ixrivik.android.databinding.ActivityCallBinding
import com.ixrivik.android.databinding.ActivityMainBinding
import com.ixrivik.android.databinding.ActivityMainTabletBinding
import com.ixrivik.android.databinding.NavHeaderSettingsBinding
import com.ixrivik.android.fragment.CalendarBar
import com.ixrivik.android.fragment.CallButton
import com.ixrivik.android.fragment.InboxFragment
import com.ixrivik.android.fragment.dialogs.DialogSearchObjectReference
import com.ixrivik.android.interfaces.CallbackSearchObjectReference
import com.ixrivik.android.interfaces.DrawerCallback
import com.ixrivik.android.model.IxrivikObjectReference
import com.ixrivik.android.navigation.StartChatHandler
import com.ixrivik.android.preferences.CapabilityPrefs
import com.ixrivik.android.preferences.MePrefs
import com.ixrivik.android.props.NavSettingsProps
import com.ixrivik.android.recycler.RecentCardsAdapter
import com.ixrivik.android.util.Flags
import com.ixrivik.android.util.communication.ChatHandler
import com.ixrivik.android.util.logging.Log
import com.ixrivik.android.util.publisher.AppEvent
import com.ixrivik.android.view.AppDrawerStateHandler
import com.ixrivik.restclient.model.AddressableReference
import com.ixrivik.restclient.model.IxrivikObjectType
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import kotlin.math.abs

/**
 * Subclasses must assign the binding matching their layout and supply logicUserDrawerLayout, which
 * runs after a swipe opens the right drawer.
 */
abstract class BaseActivityHamburgerBar : BaseActivity(), DrawerCallback, KoinComponent {

    /**
     * Assigning null keeps the previously captured nav header and fragments; only a non-null
     * binding replaces them.
     */
    protected var unsafeCallBinding: ActivityCallBinding? = null
        set(value) {
            value?.let {
                navHeaderSettings = it.navLeftHeaderSettings
                callButton = it.commandBarFragment.getFragment<CallButton>()
                calendarBar = it.calendarBarFragment.getFragment<CalendarBar>()
            }
            field = value
        }
    /**
     * Throws if unsafeCallBinding is null; initDrawerLayout reads it only when the activity is an
     * IncomingCallActivity.
     */
    protected val callBinding: ActivityCallBinding get() = unsafeCallBinding!!

    protected var unsafeBinding: ActivityMainBinding? = null
        set(value) {
            value?.let {
                navHeaderSettings = it.navLeftHeaderSettings
                callButton = it.commandBarFragment.getFragment<CallButton>()
                calendarBar = it.calendarBarFragment.getFragment<CalendarBar>()
            }
            field = value
        }
    protected val binding: ActivityMainBinding get() = unsafeBinding!!

    /**
     * Unlike the other two setters, this one also captures the inbox calendar bar, which only the
     * tablet layout has.
     */
    protected var unsafeTabletBinding: ActivityMainTabletBinding? = null
        set(value) {
            if (value != null) {
                navHeaderSettings = value.navLeftHeaderSettings
                callButton = value.commandBarFragment.getFragment<CallButton>()
                calendarBar = value.calendarBarFragment.getFragment<CalendarBar>()
                calendarBarInbox = value.calendarBarFragmentInbox.getFragment<CalendarBar>()
            }
            field = value
        }
    protected val tabletBinding: ActivityMainTabletBinding get() = unsafeTabletBinding!!

    protected val chatHandler: ChatHandler by inject()

    protected val mePrefs: MePrefs by inject()
    protected val startChatHandler: StartChatHandler by inject()

    val capabilityPrefs: CapabilityPrefs by inject()

    private val appDrawerStateHandler: AppDrawerStateHandler by inject()

    /**
     * Recreated and reconnected on every resume by initDrawerLayout.
     */
    lateinit var props: NavSettingsProps

    /**
     * True after a move of more than 30 px in x; reset on each touch-down and 500 ms after lift.
     */
    var isMoving = false
    lateinit var dLayout: DrawerLayout
    internal var peerlistAdapter: PeerListContentAdapter? = null

    /**
     * Posts the delayed isMoving reset; each new touch-down clears any pending one.
     */
    var handlerTouchEvents = Handler(Looper.getMainLooper())
    /**
     * Set by any filter spinner change and cleared only by openDrawerLeft; the drawer-state
     * subscription reads it to decide on a refresh.
     */
    private var hasChanged = false
    /**
     * Position of the latest ACTION_DOWN, used as the start point for swipe and move distances.
     */
    private var x1 = 0f
    private var y1 = 0f

    var calendarBar: CalendarBar? = null
    protected var calendarBarInbox: CalendarBar? = null
    protected var callButton: CallButton? = null
    /**
     * Reading this before any binding has been assigned throws, because only the binding setters
     * initialise it.
     */
    private lateinit var navHeaderSettings: NavHeaderSettingsBinding

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only on creation, so props and drawer wiring are rebuilt each
        // time the activity returns to the foreground.
        initDrawerLayout()
    }

    private fun initDrawerLayout() {
        props = NavSettingsProps(this.application)
        props.connect(this)
        // The IncomingCallActivity check comes first, so a call activity uses the call layout even
        // on a tablet.
        if (this is IncomingCallActivity) {
            dLayout = callBinding.drawerLayout
            callBinding.navProps = props
            callBinding.capabilityPrefs = capabilityPrefs
        } else if (Flags.isTablet) {
            dLayout = tabletBinding.drawerLayout
            tabletBinding.navProps = props
            tabletBinding.capabilityPrefs = capabilityPrefs
        } else {
            dLayout = binding.drawerLayout
            binding.navProps = props
            binding.capabilityPrefs = capabilityPrefs
        }
        if (prefs.isAuthenticated) {
            // Locked closed so the user cannot drag the drawer open; the code still opens it with
            // openDrawer calls.
            dLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            dLayout.addDrawerListener(BaseDrawerToggle())
            callButton?.drawerLayout = dLayout
            calendarBar?.drawerLayout = dLayout
            calendarBar?.drawerCallback = this
            calendarBarInbox?.drawerLayout = dLayout
            calendarBarInbox?.drawerCallback = this
            // Refresh the list once the drawer closes after a filter was changed
            compositeDisposable.addAll(appDrawerStateHandler.observeState().subscribe { b ->
                if (!b && hasChanged) {
                    // Fires on any closed-state emission while hasChanged is true, and the flag
                    // stays set until openDrawerLeft clears it.
                    appEventPublisher.submitEvent(AppEvent.RefreshList(mePrefs.selectedLine))
                }
            })
        }
    }

    /**
     * Each container runs its CalendarBar action and sets the tablet title; if calendarBar is null
     * the title is still set.
     */
    fun initClickListenersActionButtons() {
        navHeaderSettings.actionButtonsLayout.apply {
            statsContainer.setOnClickListener {
                calendarBar?.handleMenuItem(CalendarBar.Actions.STATS)
                setTabletRightTitle(getString(R.string.commandStatistics))
            }
            presenceContainer.setOnClickListener {
                calendarBar?.handleMenuItem(CalendarBar.Actions.PRESENCE)
                setTabletRightTitle(getString(R.string.commandPresence))
            }
            callsContainer.setOnClickListener {
                calendarBar?.handleMenuItem(CalendarBar.Actions.CALLS)
                setTabletRightTitle(getString(R.string.commandCalls))
            }
            todoContainer.setOnClickListener {
                calendarBar?.handleMenuItem(CalendarBar.Actions.TODO)
                setTabletRightTitle(getString(R.string.commandTodoList))
            }
            favouritesContainer.setOnClickListener {
                calendarBar?.handleMenuItem(CalendarBar.Actions.FAVOURITES)
                setTabletRightTitle(getString(R.string.commandFavorites))
            }
            settingsContainer.setOnClickListener {
                calendarBar?.handleMenuItem(CalendarBar.Actions.SETTINGS)
                setTabletRightTitle(getString(R.string.Settings))
            }
            videoCallsContainer.setOnClickListener {
                calendarBar?.handleMenuItem(CalendarBar.Actions.VIDEOCALLS)
                setTabletRightTitle(getString(R.string.commandVideoCalls))
            }
        }
    }

    /**
     * Only tablet MainActivity shows this title; its height is set to the calendar bar fragment's
     * current height, which is 0 before layout.
     */
    fun setTabletRightTitle(title: String) {
        if (Flags.isTablet && this is MainActivity) {
            props.tabletTitleRight.set(title)
            tabletBinding.tvTabletRightTitle.height = tabletBinding.calendarBarFragment.height
        }
    }

    /**
     * Opens the left drawer first, then rebuilds adapters and listeners on every call, so
     * listeners from earlier calls are replaced.
     */
    override fun createHamburgerMenu() {
        dLayout.openDrawer(Gravity.LEFT)
        val adapter = RecentCardsAdapter(chatHandler.recentCardsList, object : RecentCardsAdapter.UserClickedListener {
            override fun onItemClicked(item: AddressableReference) {
                startChatHandler.openChatScreen(
                    item,
                    this@BaseActivityHamburgerBar,
                    true,
                    false,
                    !hasInboxFragment()
                )
                dLayout.closeDrawer(Gravity.LEFT)
            }
        })
        navHeaderSettings.rvRecentCards.layoutManager = LinearLayoutManager(this)
        navHeaderSettings.rvRecentCards.adapter = adapter
        initClickListenersActionButtons()
        // A showing ConferenceFragment switches the drawer from filter controls to attendee
        // controls.
        val conferenceFragment = getConferenceFragment()
        if (conferenceFragment != null) {
            props.isInConference.value = true
            peerlistAdapter = conferenceFragment.createPeerListContentAdapter()
            peerlistAdapter?.updateData()
            navHeaderSettings.rvAttendees.layoutManager = LinearLayoutManager(this)
            navHeaderSettings.rvAttendees.adapter = peerlistAdapter
            props.filterActionsVisible.set(false)
            // Set to true and then flipped by toggleRecentCards, so the drawer opens with
            // recentMinimiseVisible false.
            props.recentMinimiseVisible.set(true)
            toggleRecentCards()
            navHeaderSettings.clRecentTitleContainer.setOnClickListener { toggleRecentCards() }
            navHeaderSettings.btnAddUser.setOnClickListener {
                // A picked addressable is passed to the conference fragment's createLink;
                // btnCreateLink calls createLink with no reference.
                DialogSearchObjectReference.newInstance(this, IxrivikObjectType.Addressable, false, null, true)
                    .setCallback(object : CallbackSearchObjectReference {
                        override fun onObjectReferenceSelected(ixrivikObjectReference: IxrivikObjectReference) {
                            conferenceFragment.createLink(ixrivikObjectReference)
                        }
                    }).show(this)
            }
            navHeaderSettings.btnCreateLink.setOnClickListener { conferenceFragment.createLink() }
        } else {
            props.isInConference.value = false
            // Cleared so updatePeersAdapter and updateMe do nothing outside a conference.
            peerlistAdapter = null
            navHeaderSettings.clFilters.setOnClickListener { toggleFilters() }
            toggleHasFiltersIndicator()
            // With the toggles below, recentMinimiseVisible ends true and filterActionsVisible
            // ends false, so the filters start collapsed.
            props.recentMinimiseVisible.set(false)
            props.filterActionsVisible.set(true)
            toggleRecentCards()
            toggleFilters()
            navHeaderSettings.spinnerOnlyMissedCalls.updateData(mePrefs.isOnlyMissedCallsActivated, false)
            // Each spinner writes its value straight to MePrefs, then marks the filters as changed
            // for the refresh on close.
            navHeaderSettings.spinnerOnlyMissedCalls.setOnItemChangedListener {
                mePrefs.isOnlyMissedCallsActivated = it
                handleFilterValueChanged()
            }
            navHeaderSettings.spinnerDisplayed.updateData(mePrefs.isDisplayedFilterValue)
            navHeaderSettings.spinnerDisplayed.setOnItemChangedListener {
                mePrefs.isDisplayedFilterValue = it
                handleFilterValueChanged()
            }
            navHeaderSettings.spinnerRetrieved.updateData(mePrefs.isRetrievedFilterValue)
            navHeaderSettings.spinnerRetrieved.setOnItemChangedListener {
                mePrefs.isRetrievedFilterValue = it
                handleFilterValueChanged()
            }
            navHeaderSettings.spinnerFlagged.updateData(mePrefs.isFlaggedFilterValue)
            navHeaderSettings.spinnerFlagged.setOnItemChangedListener {
                mePrefs.isFlaggedFilterValue = it
                handleFilterValueChanged()
            }
            navHeaderSettings.spinnerType.updateData(mePrefs.isCallType)
            navHeaderSettings.spinnerType.setOnItemChangedListener {
                mePrefs.isCallType = it
                handleFilterValueChanged()
            }
        }
    }

    /**
     * Refresh itself waits until the drawer reports closed; this only records the change and
     * updates the indicator.
     */
    private fun handleFilterValueChanged() {
        hasChanged = true
        toggleHasFiltersIndicator()
    }

    private fun toggleHasFiltersIndicator() {
        // Indicator shows whenever any filter in MePrefs is set.
        props.filterIndicatorVisible.set(!mePrefs.hasNoFilters)
    }

    private fun toggleFilters() {
        // Null counts as false: true becomes false, false becomes true, null becomes false.
        props.filterActionsVisible.set(props.filterActionsVisible.get()?.not() ?: false)
    }

    private fun toggleRecentCards() {
        props.recentMinimiseVisible.set(props.recentMinimiseVisible.get()?.not() ?: false)
    }

    /**
     * Updates reach the attendee list only while createHamburgerMenu last ran inside a conference.
     */
    override fun updatePeersAdapter(list: List<ConferencePeer>) {
        peerlistAdapter?.updateData(list)
    }

    override fun updateMe(me: MeInConference) {
        peerlistAdapter?.updateMe(me)
    }

    /**
     * Closes at most one drawer per call, preferring the left.
     */
    override fun closeDrawer() {
        if (dLayout.isDrawerOpen(Gravity.LEFT)) {
            dLayout.closeDrawer(Gravity.LEFT)
        } else if (dLayout.isDrawerOpen(Gravity.RIGHT)) {
            dLayout.closeDrawer(Gravity.RIGHT)
        }
    }

    override fun openDrawerLeft() {
        // Cleared so the refresh on close reflects only changes made during this opening;
        // createHamburgerMenu opens the drawer without clearing it.
        hasChanged = false
        dLayout.openDrawer(Gravity.LEFT)
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Swipe handling applies only when authenticated, the me view is untouched and
        // swipe-to-open is enabled; otherwise events pass straight through.
        if (prefs.isAuthenticated && !Flags.meViewTouched && Flags.swipeToOpenCardsEnabled) {
            Log.d("BaseActivity", "onTouch is: " + event.action)
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    handlerTouchEvents.removeCallbacksAndMessages(null)
                    isMoving = false
                    x1 = event.x
                    y1 = event.y
                }
                MotionEvent.ACTION_UP -> {
                    // Keeps isMoving as it is for 500 ms after lift, then clears it.
                    handlerTouchEvents.postDelayed({ isMoving = false }, 500L)
                    val deltaX = event.x - x1
                    val deltaY = event.y - y1
                    // A mostly horizontal swipe closes an open drawer or opens the menu / user drawer
                    if (abs(deltaX) > 300f && abs(deltaY) < 600f) {
                        // Example: down at (100, 500), up at (450, 700) gives deltaX 350 and
                        // deltaY 200, a rightward swipe; up at (350, 500) gives deltaX 250, which
                        // is ignored.
                        if (dLayout.isDrawerOpen(Gravity.LEFT)) {
                            dLayout.closeDrawer(Gravity.LEFT)
                        } else if (dLayout.isDrawerOpen(Gravity.RIGHT)) {
                            dLayout.closeDrawer(Gravity.RIGHT)
                        } else if (event.x > x1) {
                            if (this is IncomingCallActivity) {
                                finish()
                            } else if (Flags.isTablet) {
                                tabletBinding.calendarBarFragmentInbox.getFragment<CalendarBar>()?.performMenuClick()
                            } else {
                                binding.calendarBarFragment.getFragment<CalendarBar>()?.performMenuClick()
                            }
                        } else if (event.x < x1 && this is MainActivity) {
                            dLayout.openDrawer(Gravity.RIGHT)
                            logicUserDrawerLayout()
                        }
                        // Any qualifying swipe consumes the ACTION_UP, even when no branch acted,
                        // such as a leftward swipe outside MainActivity.
                        return true
                    }
                }
                MotionEvent.ACTION_MOVE -> {
                    // Only horizontal distance counts toward isMoving.
                    if (abs(event.x - x1) > 30f) {
                        isMoving = true
                    }
                }
            }
        }
        // Down, move and non-swipe up events still reach the normal view dispatch.
        return super.dispatchTouchEvent(event)
    }

    /**
     * Looks only at the first child of each NavHostFragment and expects every NavHostFragment to
     * have at least one child.
     */
    fun getConferenceFragment(): ConferenceFragment? {
        val fragmentManager = supportFragmentManager
        for (fragment in fragmentManager.fragments) {
            if (fragment is NavHostFragment) {
                val child = fragment.childFragmentManager.fragments[0]
                if (child is ConferenceFragment) {
                    return child
                }
            }
        }
        return null
    }

    /**
     * Same lookup as getConferenceFragment, matching an InboxFragment as the first child instead.
     */
    fun hasInboxFragment(): Boolean {
        val fragmentManager = supportFragmentManager
        for (fragment in fragmentManager.fragments) {
            if (fragment is NavHostFragment && fragment.childFragmentManager.fragments[0] is InboxFragment) {
                return true
            }
        }
        return false
    }

    abstract fun logicUserDrawerLayout()

    /**
     * Built inside initDrawerLayout after dLayout is assigned, because its constructor reads
     * dLayout.
     */
    private inner class BaseDrawerToggle : ActionBarDrawerToggle(
        this@BaseActivityHamburgerBar,
        dLayout,
        R.string.drawer_open,
        R.string.drawer_close
    ) {
        override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
            // Offset 0 means fully closed, so closing from 0.4 through 0.1 to 0 publishes true,
            // true, false; any nonzero offset counts as open.
            if (slideOffset == 0f) {
                appDrawerStateHandler.publishStateChange(false)
            } else {
                appDrawerStateHandler.publishStateChange(true)
            }
            super.onDrawerSlide(drawerView, slideOffset)
        }
    }
}
