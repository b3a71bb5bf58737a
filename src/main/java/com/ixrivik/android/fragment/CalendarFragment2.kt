/*
 * Shows a calendar for an addressable owner in several views: a week view with a day strip above a
 * paged hour grid, a collapsible month picker, a schedule list, and an inline card for creating,
 * editing and deleting appointments. Page changes, day selections and schedule scrolling each work
 * out a fetch direction, and sometimes an "until" calendar, and pass them to
 * fetchCalendarAppointments. That method asks CalendarViewModel to load appointments for
 * ownerOfCalendar. Loaded appointments come back through LiveData and are mapped to CalendarEvent
 * for stateViewModel and the schedule adapter. The activity-shared stateViewModel holds the
 * selected day, the current appointment oid, its recurrence and its participants. The edit card
 * keeps dates and times only as formatted text, which is parsed back when an appointment is saved.
 * No fetch takes effect until onFullAddressableLoaded has set the owner.
 */
package com.ixrivik.android.fragment

import android.app.AlertDialog
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.TextView
import android.widget.Toast

import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.chip.Chip
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.ui.ViewContainer
import com.kizitonwose.calendarview.utils.Size
import com.kizitonwose.calendarview.utils.yearMonth
import com.ixrivik.android.R
import com.ixrivik.android.databinding.FragmentCalendar2Binding
import com.ixrivik.android.enums.AddressableHeaderFunction
import com.ixrivik.android.feature.calendar.day.CalendarUtils
import com.ixrivik.android.feature.calendar.day.DaySelectorItem
import com.ixrivik.android.feature.calendar.day.fromLocalDate
import com.ixrivik.android.feature.calendar.model.CalendarEvent
import com.ixrivik.android.feature.calendar.model.CalendarFetchDirection
import com.ixrivik.android.feature.calendar.pager.CalendarGridAdapter
import com.ixrivik.android.feature.calendar.schedule.CalendarScheduleContentAdapter
import com.ixrivik.android.feature.calendar.viewmodel.CalendarStateViewModel
import com.ixrivik.android.fragment.dialogs.DialogSearchObjectReference
import com.ixrivik.android.interfaces.CallbackSearchObjectReference
import com.ixrivik.android.model.CalendarAppointment
import com.ixrivik.android.model.IxrivikObjectReference
import com.ixrivik.android.server.model.asRetrofitException
import com.ixrivik.android.util.Flags
import com.ixrivik.android.util.data.Me
import com.ixrivik.android.util.display.StatusUtils
import com.ixrivik.android.util.logging.Log
import com.ixrivik.android.viewmodel.CalendarViewModel
import com.ixrivik.restclient.model.Addressable
import com.ixrivik.restclient.model.AppointmentParticipant
import com.ixrivik.restclient.model.Comment
import com.ixrivik.restclient.model.MonthRecurrenceType
import com.ixrivik.restclient.model.Recurrence
import com.ixrivik.restclient.model.RecurrenceType
import com.ixrivik.restclient.model.TerminationType
import com.ixrivik.restclient.model.XCCAppointment
import com.ixrivik.restclient.model.IxrivikObjectType

import io.reactivex.android.schedulers.AndroidSchedulers

import java.time.LocalDate
import java.time.YearMonth
import java.time.format.TextStyle
import java.time.temporal.ChronoUnit
import java.time.temporal.WeekFields
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.math.abs

import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject

/**
 * Builds the calendar screen on top of BaseAddressableFragment and uses the inherited
 * addressableFull, callback, compositeDisposable and messageListener members. Some members are
 * internal so that other classes in the module can reach binding and the day-selection state; the
 * grid adapter and the init-days layout listener are both given this fragment.
 */
class CalendarFragment2 : BaseAddressableFragment() {

    companion object {
        private const val TAG = "CalendarFragment2"

        // Values to set how much days and months we load at the beginning
        private const val PRELOAD_DAYS = 365L
        /**
         * With current month M, the month picker covers M-12 through M+12, which is 25 months.
         * PRELOAD_DAYS is passed as both arguments when the day strip items are built.
         */
        private const val PRELOAD_MONTHS = 12L

        /**
         * Sets how many day cells share the screen width in the month picker. For example, a 1080
         * px wide display gives 1080 / 7 = 154 px per cell after integer division, and the cell
         * height is 154 * 0.7 = 107 px after truncation.
         */
        private const val VISIBLE_DAYS = 7

        fun View.afterMeasured(function: (View) -> Unit) {
            // The listener object is built from this view and the callback and is added to the
            // view's tree observer, so the callback is tied to global layout passes of that tree.
            viewTreeObserver.addOnGlobalLayoutListener(CalendarFragment2CompanionAfterMeasuredClosure(this, function))
        }
    }

    /**
     * me supplies the signed-in user's addressable, which is added as the default participant of a
     * new appointment. statusUtils supplies the status labels and values used by the status
     * spinner.
     */
    private val me: Me by inject()
    private val statusUtils: StatusUtils by inject()
    /**
     * Scoped to the activity through Koin's sharedViewModel, so the recurrence screen reached by
     * navigation sees the same appointment, recurrence and participant state as this fragment.
     */
    internal val stateViewModel: CalendarStateViewModel by sharedViewModel()
    /**
     * Scoped to this fragment. It performs the appointment fetch, save, update and delete calls
     * and publishes the loaded appointments as LiveData.
     */
    private val viewModel: CalendarViewModel by viewModel()

    /**
     * Set only in onFullAddressableLoaded. fetchCalendarAppointments checks isInitialized, so any
     * fetch requested before the owner is loaded does nothing.
     */
    private lateinit var ownerOfCalendar: Addressable

    internal lateinit var binding: FragmentCalendar2Binding

    /**
     * Created in onViewCreated and attached to the pager. The schedule adapter stays null until
     * schedule mode is first chosen, and the ?. calls skip it while it is null.
     */
    private var calendarGridAdapter: CalendarGridAdapter? = null
    private var calendarScheduleAdapter: CalendarScheduleContentAdapter? = null
    /**
     * Remembers which view lifecycle already has observers, so that onResume registers them only
     * once per created view.
     */
    private var observedViewLifecycleOwner: LifecycleOwner? = null

    /**
     * Positions in this list are the adapter positions of rvCalendarDays, and the selected-day
     * observer notifies and scrolls by these indices. initDaysView rebuilds the list each time
     * week mode is set up.
     */
    internal val daySelectorItems = arrayListOf<DaySelectorItem>()
    /**
     * Starts as today, marked selected. The selected-day observer compares new values against this
     * field and overwrites it only at the end of its handler, so during the handler it still holds
     * the previous day.
     */
    internal var selectedDay = DaySelectorItem(CalendarUtils.getToday(), true)
    /**
     * True only while onPagerScroll runs its scrollBy, so any code that reads the flag sees true
     * only during scrolls driven by the pager.
     */
    internal val canScrollDaysRv = AtomicBoolean(false)

    /**
     * startX and startY hold the previous touch position. inVerticalScroll moves them forward on
     * every move event, so each comparison uses the step since the last event and not since the
     * finger went down.
     */
    private var startX = 0f
    private var startY = 0f
    /**
     * Once a gesture is judged horizontal, it stays horizontal until ACTION_UP or ACTION_CANCEL,
     * and its move events are left to the pager.
     */
    private var isHorizontalScroll: Boolean = false

    /**
     * Kept in step with the visibility of the weekday header and the months grid by
     * showMonthPickerView and hideMonthPickerView.
     */
    private var isMonthPickerOpen = false

    override fun getCurrentAddressableHeaderFunction(): AddressableHeaderFunction =
        AddressableHeaderFunction.CALENDAR

    private val gestureDetector =
        GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            // While the month picker is open, a tap only closes it. Otherwise the tap position and
            // the current pager page go to stateViewModel.onSingleTap. The tap is reported as
            // handled in both cases.
            override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
                if (isMonthPickerOpen) hideMonthPickerView()
                else {
                    stateViewModel.onSingleTap(binding.pagerCalendarGrid.currentItem, event.x, event.y)
                }
                return true
            }
        })

    /**
     * False when the full addressable or its permissions are not loaded yet. Only the save path
     * for new appointments checks this.
     */
    private val isAllowedToCreateAppointment: Boolean
        get() = addressableFull?.permissions?.hasWritePermission() ?: false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Recurrence option labels come from resources and must be in place before any recurrence
        // dialog asks for them.
        stateViewModel.initRecurrenceOptions(resources)

        // Drops any previously registered back callback, so only one callback from this fragment
        // is active at a time.
        callback?.remove()
        callback = requireActivity().onBackPressedDispatcher.addCallback(this) {
            // While the edit card is shown, Back acts like the cancel button: its listener resets
            // the state and hides the card.
            if (binding.cardEditAppointment.visibility == View.VISIBLE) {
                binding.btnCancelAppointment.performClick()
            } else {
                // The callback must be removed before onBackPressed is called. Otherwise the
                // dispatcher would hand the press straight back to this callback and loop.
                callback?.remove()
                stateViewModel.reset()
                requireActivity().onBackPressed()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The init calls below need the binding, so the binding is inflated first. initWeekUi
        // makes week mode the starting layout, whatever option stateViewModel last recorded.
        binding = FragmentCalendar2Binding.inflate(inflater, container, false)
        initMenuView()
        initWeekUi()
        initMonthPickerView()
        initMonthsView()
        initEditView()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new grid adapter is built for each created view and receives this fragment.
        calendarGridAdapter = CalendarGridAdapter(this)
        binding.pagerCalendarGrid.adapter = calendarGridAdapter

        // Force the pager to the correct item
        binding.pagerCalendarGrid.post {
            // Posting delays the jump until the pager has taken its adapter. Passing false skips
            // the scroll animation across the pages in between. Each page position is turned into
            // a date period through stateViewModel.getVisiblePeriodByPosition.
            binding.pagerCalendarGrid.setCurrentItem(1024, false)
        }
        // Child 0 is the pager's inner RecyclerView. Every event is first given to the gesture
        // detector to catch taps. The returned value then decides whether the inner RecyclerView
        // still receives the event.
        binding.pagerCalendarGrid.getChildAt(0).setOnTouchListener { _, event: MotionEvent ->
            gestureDetector.onTouchEvent(event)

            val handled: Boolean = when (event.actionMasked) {
                // The down event is not consumed, so the pager can still start its own horizontal
                // drag.
                MotionEvent.ACTION_DOWN -> {
                    startX = event.x
                    startY = event.y
                    false
                }

                MotionEvent.ACTION_POINTER_DOWN -> false
                // When the step is mostly vertical, the parent is told not to intercept, the step
                // is forwarded as an external scroll, and the event is consumed so the pager does
                // not page. For example, a step of dx=3, dy=-12 forwards onExternalScroll(0, -12).
                MotionEvent.ACTION_MOVE -> {
                    if (isHorizontalScroll) {
                        false
                    } else {
                        val y = inVerticalScroll(event)

                        if (y != null) {
                            binding.pagerCalendarGrid.requestDisallowInterceptTouchEvent(true)

                            stateViewModel.onExternalScroll(0f, y)

                            true
                        } else {
                            // When the step is not vertical, only this event is consumed. Later
                            // moves in the same gesture pass straight to the pager because of the
                            // flag.
                            isHorizontalScroll = true
                            true
                        }
                    }
                }

                // Clears the tracking and lets the parent intercept again, so the next gesture
                // starts unclassified.
                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                    startX = 0f
                    startY = 0f
                    isHorizontalScroll = false

                    binding.pagerCalendarGrid.requestDisallowInterceptTouchEvent(false)
                    false
                }

                else -> false
            }

            return@setOnTouchListener handled
        }

        // Passes the inner RecyclerView's oldScrollX to onPagerScroll, which mirrors it onto the
        // day strip.
        binding.pagerCalendarGrid.getChildAt(0).setOnScrollChangeListener { _, _, _, oldScrollX, _ ->
            onPagerScroll(oldScrollX)
        }

        binding.pagerCalendarGrid.registerOnPageChangeCallback(object: ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                // The month button and the month picker follow the first day of the visible
                // period, so a page that spans two months shows the earlier month.
                val visibleCalendarDays = stateViewModel.getVisiblePeriodByPosition(position)
                binding.btnMonthPicker.text = visibleCalendarDays.start.month.getDisplayName(TextStyle.FULL, Locale.getDefault())
                binding.rvCalendarMonths.scrollToMonth(visibleCalendarDays.start.yearMonth)

                // The LocalDate bounds are copied into Calendar objects because getFetchDirection
                // and the fetch call work with Calendar.
                val startCalendar = Calendar.getInstance()
                startCalendar.fromLocalDate(visibleCalendarDays.start)
                val endCalendar = Calendar.getInstance()
                endCalendar.fromLocalDate(visibleCalendarDays.end)

                val direction = viewModel.getFetchDirection(startCalendar, endCalendar)
                // A future fetch runs up to the end of the page and a past fetch back to its
                // start. Any other direction is logged, and nothing is fetched for this page.
                val until = when(direction) {
                    CalendarFetchDirection.Future -> endCalendar
                    CalendarFetchDirection.Past -> startCalendar
                    else -> {
                        Log.e(TAG, "onPageSelected()::Failed to get fetch direction for $visibleCalendarDays")
                        return
                    }
                }

                fetchCalendarAppointments(direction, until)
            }
        })
    }

    /**
     * Runs on every resume, so returning from the recurrence screen reopens the edit card whenever
     * stateViewModel still holds a current appointment.
     */
    override fun onResume() {
        super.onResume()

        stateViewModel.currentAppointment?.let { editAppointment(it) }

        // Once per view: its observers stay while it lives, across pauses
        if (observedViewLifecycleOwner != viewLifecycleOwner) {
            // A recreated view has a new lifecycle owner and gets fresh observers. Observers tied
            // to the old owner are removed with it, so a resume of the same view adds no
            // duplicates.
            observedViewLifecycleOwner = viewLifecycleOwner
            observeViewModel()
        }

        // The flag is off only while this fragment is resumed. onPause must restore it to keep the
        // pair balanced.
        Flags.swipeToOpenCardsEnabled = false
    }

    override fun onPause() {
        super.onPause()

        Flags.swipeToOpenCardsEnabled = true
    }

    /**
     * This is the earliest point at which a fetch can take effect, because ownerOfCalendar is set
     * here.
     */
    override fun onFullAddressableLoaded(fullAddressable: Addressable) {
        ownerOfCalendar = fullAddressable

        fetchCalendarAppointments(CalendarFetchDirection.Initial)
    }

    /**
     * Only tells when the touch event is determined to be vertical scrolling
     */
    private fun inVerticalScroll(event: MotionEvent): Float? {
        // The deltas are measured from the previous event because the start position is
        // overwritten just below.
        val x = event.x - startX
        val y = event.y - startY

        startX = event.x
        startY = event.y

        Log.i(TAG, "inVerticalScroll()::TOUCH::X distance = $x, Y distance = $y")

        // A tie counts as horizontal. A move with zero change in both axes also returns null and
        // therefore marks the gesture as horizontal.
        return if (abs(x) < abs(y)) y else null
    }

    /**
     * The pager's scroll value is applied to the day strip with its sign flipped. The flag is
     * raised only for the length of this call.
     */
    private fun onPagerScroll(dx: Int) {
        // Allow days RV to scroll as long as that view is changing
        canScrollDaysRv.set(true)
        binding.rvCalendarDays.scrollBy(-dx, 0)
        canScrollDaysRv.set(false)
    }

    private fun initMenuView() {
        binding.btnCalendarMenu.setOnClickListener {
            // The dialog marks the option last stored in stateViewModel. The choice is stored
            // before the layout switches, and only the schedule and week constants change the UI.
            AlertDialog.Builder(requireActivity())
                .setSingleChoiceItems(
                    arrayOf("Schedule", "Week"),
                    stateViewModel.selectedMenuOption
                ) { di, item ->
                    stateViewModel.onMenuOptionSelected(item)

                    when (item) {
                        CalendarStateViewModel.MENU_SCHEDULE -> initScheduleUi()
                        CalendarStateViewModel.MENU_WEEK -> initWeekUi()
                        else -> {}
                    }

                    di.dismiss()
                }
                .create()
                .show()
        }
    }

    /**
     * Hides every part of the week view and builds a new schedule adapter each time. The adapter
     * is filled at once with the events already held in stateViewModel.
     */
    private fun initScheduleUi() {
        binding.rvCalendarDays.visibility = View.GONE
        binding.vCalendarHours.visibility = View.GONE
        binding.pagerCalendarGrid.visibility = View.GONE

        binding.rvCalendarSchedule.visibility = View.VISIBLE
        calendarScheduleAdapter = CalendarScheduleContentAdapter(stateViewModel)
        binding.rvCalendarSchedule.adapter = calendarScheduleAdapter
        binding.rvCalendarSchedule.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)

        calendarScheduleAdapter?.updateData(stateViewModel.getEvents())

        // When scrolling settles at the top, older appointments are fetched; at the bottom, newer
        // ones are fetched. The top is checked first, so a list too short to scroll in either
        // direction fetches the past. No until calendar is passed.
        binding.rvCalendarSchedule.addOnScrollListener(object: RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                val direction = if (!recyclerView.canScrollVertically(-1)) {
                    CalendarFetchDirection.Past
                } else if (!recyclerView.canScrollVertically(1)) {
                    CalendarFetchDirection.Future
                } else return

                fetchCalendarAppointments(direction)
            }
        })
    }

    /**
     * Detaches the schedule adapter and rebuilds the day strip. This runs at view creation and
     * whenever week mode is chosen from the menu.
     */
    private fun initWeekUi() {
        binding.rvCalendarSchedule.visibility = View.GONE
        binding.rvCalendarSchedule.adapter = null

        initDaysView()
        binding.vCalendarHours.visibility = View.VISIBLE
        binding.pagerCalendarGrid.visibility = View.VISIBLE
    }

    /**
     * The button starts with today's month name. onPageSelected and the month scroll listener then
     * keep it in sync.
     */
    private fun initMonthPickerView() {
        binding.btnMonthPicker.text =
            CalendarUtils.getToday().month.getDisplayName(TextStyle.FULL, Locale.getDefault())

        binding.btnMonthPicker.setOnClickListener {
            if (!isMonthPickerOpen) showMonthPickerView() else hideMonthPickerView()
        }
    }

    /**
     * The weekday header and the months grid are always shown and hidden together, along with the
     * flag.
     */
    private fun showMonthPickerView() {
        binding.headerWeekDays.visibility = View.VISIBLE
        binding.rvCalendarMonths.visibility = View.VISIBLE
        isMonthPickerOpen = true
    }

    private fun hideMonthPickerView() {
        binding.headerWeekDays.visibility = View.GONE
        binding.rvCalendarMonths.visibility = View.GONE
        isMonthPickerOpen = false
    }

    private fun initMonthsView() {
        // The header labels follow CalendarUtils' locale order, while the grid's first column
        // comes from WeekFields for the default locale. The two must start on the same day, or the
        // labels will not line up with the columns.
        CalendarUtils.getDaysOfWeekFromLocale().forEach { dayOfWeek ->
            val textView = layoutInflater.inflate(R.layout.week_day_label, binding.headerWeekDays, false) as TextView
            textView.text = dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.getDefault()).uppercase(Locale.getDefault())
            binding.headerWeekDays.addView(textView)
        }

        // The range is built around YearMonth.now(), which is the same current month that
        // scrollToMonth opens on below.
        val currentMonth = YearMonth.now()
        val firstMonth = currentMonth.minusMonths(PRELOAD_MONTHS)
        val lastMonth = currentMonth.plusMonths(PRELOAD_MONTHS)
        val firstDayOfWeek = WeekFields.of(Locale.getDefault()).firstDayOfWeek
        binding.rvCalendarMonths.setup(firstMonth, lastMonth, firstDayOfWeek)

        // Set the width of the days
        val displayMetrics = DisplayMetrics()
        // Cell size comes from the full display width, not from the view's own width, so the
        // picker assumes it spans the whole screen.
        val windowManager = requireContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        @Suppress("DEPRECATION")
        windowManager.defaultDisplay.getMetrics(displayMetrics)

        val daySize = displayMetrics.widthPixels / VISIBLE_DAYS
        binding.rvCalendarMonths.daySize = Size(daySize, (daySize * .7).toInt())

        binding.rvCalendarMonths.scrollToMonth(currentMonth)

        // Day containers are recycled, so each branch sets typeface, text color and background
        // every time to avoid carrying over another day's style.
        binding.rvCalendarMonths.dayBinder = object : DayBinder<MonthDayViewContainer> {
            override fun create(view: View): MonthDayViewContainer {
                return MonthDayViewContainer(view)
            }

            override fun bind(container: MonthDayViewContainer, day: CalendarDay) {
                container.day = day
                val dayTextView = container.dayView
                dayTextView.text = day.date.dayOfMonth.toString()

                // Days from the neighbouring months stay INVISIBLE rather than GONE, so their
                // cells keep the grid aligned.
                if (day.owner == DayOwner.THIS_MONTH) {
                    dayTextView.visibility = View.VISIBLE

                    // The selected style is checked before the today style, so when today is
                    // selected it gets the inverted selected colors.
                    if (selectedDay.date == day.date) {
                        dayTextView.typeface = Typeface.DEFAULT_BOLD
                        dayTextView.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.calendar_background
                            )
                        )
                        dayTextView.background = ContextCompat.getDrawable(
                            requireContext(),
                            R.color.calendar_tint
                        )
                    } else if (CalendarUtils.getToday() == day.date) {
                        dayTextView.typeface = Typeface.DEFAULT_BOLD
                        dayTextView.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.calendar_tint
                            )
                        )
                        dayTextView.background = ContextCompat.getDrawable(
                            requireContext(),
                            R.color.calendar_background
                        )
                    } else {
                        dayTextView.typeface = Typeface.DEFAULT
                        dayTextView.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.calendar_tint
                            )
                        )
                        dayTextView.background = ContextCompat.getDrawable(
                            requireContext(),
                            R.color.calendar_background
                        )
                    }
                } else {
                    dayTextView.visibility = View.INVISIBLE
                }
            }
        }

        // Updates the button as the user swipes between months in the picker.
        binding.rvCalendarMonths.monthScrollListener = {
            binding.btnMonthPicker.text =
                it.yearMonth.month.getDisplayName(TextStyle.FULL, Locale.getDefault())
        }
    }

    /**
     * Rebuilding the list resets every item's selected state to whatever getCalendarDayItems
     * returns, centred on today with PRELOAD_DAYS on each side.
     */
    private fun initDaysView() {
        daySelectorItems.clear()
        daySelectorItems.addAll(CalendarUtils.getCalendarDayItems(PRELOAD_DAYS, PRELOAD_DAYS))

        val root = binding.root
        // The rest of the strip setup runs in a global-layout listener given the root view and
        // this fragment, so it runs once the root has been laid out.
        root.viewTreeObserver.addOnGlobalLayoutListener(CalendarFragment2InitDaysViewInlinedAfterMeasuredClosure(root, this))
    }

    private fun initEditView() {
        // Cancel clears all of the appointment state in stateViewModel, not just the card's
        // visibility.
        binding.btnCancelAppointment.setOnClickListener {
            stateViewModel.reset()

            binding.cardEditAppointment.visibility = View.GONE
        }

        // The time fields are made INVISIBLE, not GONE, and keep their text.
        // getAppointmentCalendar still parses them for all-day appointments.
        binding.switchAllDayAppointment.setOnCheckedChangeListener { _, isChecked ->
            binding.tvAppointmentStartTime.visibility =
                if (isChecked) View.INVISIBLE else View.VISIBLE
            binding.tvAppointmentEndTime.visibility = if (isChecked) View.INVISIBLE else View.VISIBLE
        }

        initEditDay()
        initEditTime()

        // The spinner shows the status text options, while generateAppointment reads
        // userStatusOptions at the selected position. Both lists must have the same order and
        // length.
        binding.spinnerAppointmentStatus.setAdapter(
            ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, statusUtils.userStatusTextOptions)
        )
    }

    private fun initEditDay() {
        binding.tvAppointmentStartDay.setOnClickListener {
            showEditDayDialog(binding.tvAppointmentStartDay.text.toString(), start = true)
        }

        binding.tvAppointmentEndDay.setOnClickListener {
            showEditDayDialog(binding.tvAppointmentEndDay.text.toString(), start = false)
        }

        // Only one listener per request key is kept, so registering again on view recreation
        // replaces the earlier one. The arg.start flag sent by showEditDayDialog decides which
        // field gets the picked date.
        setFragmentResultListener("key.date_picked") { _, bundle ->
            val isStart = bundle.getBoolean("arg.start")
            val year = bundle.getInt("arg.year")
            val month = bundle.getInt("arg.month")
            val day = bundle.getInt("arg.day")

            val dayFormatter = CalendarUtils.dayFormatter

            val newDate = Calendar.getInstance()
            // The month is zero-based, as showEditDayDialog sent it from Calendar.MONTH. The time
            // fields keep the current time, but only the day is formatted.
            newDate.set(year, month, day)

            val textToSet = dayFormatter.format(newDate.time)

            if (isStart) binding.tvAppointmentStartDay.text = textToSet
            else binding.tvAppointmentEndDay.text = textToSet
        }
    }

    private fun initEditTime() {
        binding.tvAppointmentStartTime.setOnClickListener {
            showEditTimeDialog(binding.tvAppointmentStartTime.text.toString(), start = true)
        }

        binding.tvAppointmentEndTime.setOnClickListener {
            showEditTimeDialog(binding.tvAppointmentEndTime.text.toString(), start = false)
        }

        // The date part of newDate stays today. Only the hour and minute reach the formatted text.
        setFragmentResultListener("key.time_picked") { _, bundle ->
            val isStart = bundle.getBoolean("arg.start")
            val hour = bundle.getInt("arg.hour")
            val minute = bundle.getInt("arg.minute")

            val timeFormatter = CalendarUtils.timeFormatter

            val newDate = Calendar.getInstance()
            newDate.set(Calendar.HOUR_OF_DAY, hour)
            newDate.set(Calendar.MINUTE, minute)

            val textToSet = timeFormatter.format(newDate.time)

            if (isStart) binding.tvAppointmentStartTime.text = textToSet
            else binding.tvAppointmentEndTime.text = textToSet
        }
    }

    /**
     * Retrieves the date from the text view and opens a dialog to change it
     */
    private fun showEditDayDialog(dateAsText: String, start: Boolean) {
        // Get the date to show in the dialog
        val formatter = CalendarUtils.dayFormatter
        // The day picker opens only if the field's current text can be parsed. Otherwise the raw
        // text is shown in a toast.
        val date = formatter.parse(dateAsText) ?: run {
            Toast.makeText(requireActivity(), "Failed on parsing date: $dateAsText", Toast.LENGTH_LONG).show()
            return
        }

        val dialog = DatePickerFragment()

        // The parsed Date is turned into separate year, zero-based month and day arguments. The
        // start flag travels with them so the picker's result can be routed back to the right
        // field.
        Calendar.getInstance().apply {
            time = date
            dialog.arguments = bundleOf(
                "arg.start" to start,
                "arg.year" to get(Calendar.YEAR),
                "arg.month" to get(Calendar.MONTH),
                "arg.day" to get(Calendar.DAY_OF_MONTH)
            )
        }

        dialog.show(parentFragmentManager, "DatePickerFragment")
    }

    private fun showEditTimeDialog(timeAsText: String, start: Boolean) {
        // Get the time to show in the dialog
        val formatter = CalendarUtils.timeFormatter
        // The time text is parsed with the time formatter, and only HOUR_OF_DAY and MINUTE of the
        // result are passed to the picker.
        val date = formatter.parse(timeAsText) ?: run {
            Toast.makeText(requireActivity(), "Failed on parsing time: $timeAsText", Toast.LENGTH_LONG).show()
            return
        }

        val dialog = TimePickerFragment()

        Calendar.getInstance().apply {
            time = date
            dialog.arguments = bundleOf(
                "arg.start" to start,
                "arg.hour" to get(Calendar.HOUR_OF_DAY),
                "arg.minute" to get(Calendar.MINUTE)
            )
        }

        dialog.show(parentFragmentManager, "TimePickerFragment")
    }

    /**
     * Fills the edit card for either a new or an existing appointment. An empty oid means a new
     * appointment from onEmptyEventClicked, and any other oid means a stored one. A null
     * appointment or oid returns before the card is shown. Every call replaces the save and remove
     * listeners, so the buttons always act on the appointment shown last.
     */
    private fun editAppointment(originalAppointment: CalendarAppointment?) {
        if (originalAppointment == null) return

        val editAppointmentOid = originalAppointment.oid ?: return

        binding.cardEditAppointment.visibility = View.VISIBLE

        if (editAppointmentOid.isEmpty()) {
            binding.btnSaveAppointment.setOnClickListener {
                // The write permission is checked only when creating. The update and delete paths
                // below do not check it.
                if (!isAllowedToCreateAppointment) {
                    this.messageListener.showErrorDialog(getString(R.string.need_permission))
                    return@setOnClickListener
                }

                // Returns with no message when the state holds no oid. Returns after a toast when
                // the card's dates or times cannot be parsed.
                val appointmentToSave = generateAppointment(
                    stateViewModel.currentAppointmentOid,
                    stateViewModel.currentRecurrence
                ) ?: return@setOnClickListener

                if (!appointmentToSave.isPeriodValid) {
                    messageListener.showErrorDialog(getString(R.string.starttime_should_be_before_endtime))
                    return@setOnClickListener
                }

                // doOnComplete resets the state before the success lambda hides the card. Only
                // recurring appointments trigger a Refresh fetch.
                compositeDisposable.addAll(
                    viewModel.saveNewAppointment(appointmentToSave)
                        .doOnComplete { stateViewModel.reset() }
                        .subscribe({
                            binding.cardEditAppointment.visibility = View.GONE

                            if (appointmentToSave.recurrence.isRecurrence) {
                                fetchCalendarAppointments(CalendarFetchDirection.Refresh)
                            }
                        }, { e ->
                            messageListener.showRetrofitErrorDialog(e.asRetrofitException())
                        })
                )
            }

            // New appointments start with no remove button, an empty subject, timed mode and the
            // internal switch on.
            binding.btnRemoveAppointment.visibility = View.GONE
            binding.etAppointmentSubject.setText("")
            binding.switchAllDayAppointment.isChecked = false
            binding.switchInternal.isChecked = true

            val startDate = originalAppointment.xccAppointment.startTime?.time
            val endDate = originalAppointment.xccAppointment.endTime?.time
            // When either bound is missing, a toast is shown and the method returns. By then the
            // card is already visible and its defaults are set.
            if (startDate == null || endDate == null) {
                Toast.makeText(
                    requireActivity(),
                    "Failed on date: $startDate, $endDate",
                    Toast.LENGTH_LONG
                ).show()
                return
            }

            // Calendar.MONTH is zero-based, hence the +1. For example, a start in March gives
            // get(MONTH)=2 and LocalDate month 3.
            val selectedLocalDate = LocalDate.of(
                originalAppointment.xccAppointment.startTime.get(Calendar.YEAR),
                originalAppointment.xccAppointment.startTime.get(Calendar.MONTH)+1,
                originalAppointment.xccAppointment.startTime.get(Calendar.DAY_OF_MONTH)
            )
            // This moves the day selection to the appointment's start day. The selected-day
            // observer handles it only if that day differs from the current one.
            stateViewModel.setSelectedDate(DaySelectorItem(selectedLocalDate))

            binding.tvAppointmentStartTime.text = CalendarUtils.timeFormatter.format(startDate)
            binding.tvAppointmentStartDay.text = CalendarUtils.dayFormatter.format(startDate)
            binding.tvAppointmentEndTime.text = CalendarUtils.timeFormatter.format(endDate)
            binding.tvAppointmentEndDay.text = CalendarUtils.dayFormatter.format(endDate)
            binding.tvAppointmentReccurence.text = stateViewModel.getRecurrenceAsText(requireContext())
            binding.tvAppointmentReccurence.setOnClickListener {
                showDefaultRecurrenceOptionsDialog(originalAppointment)
            }

            // The participant list restarts with the signed-in user as its only member.
            stateViewModel.setParticipants(listOf())
            stateViewModel.addParticipant(
                AppointmentParticipant(me.addressable.oid, me.addressable)
            )
            populateParticipants()

            binding.etAppointmentNotes.setText("")
        } else {
            binding.btnSaveAppointment.setOnClickListener {
                // Keeps the stored oid and sends both the edited and the original appointment to
                // the update call, so the view model can compare the two.
                val updatedAppointment = generateAppointment(
                    editAppointmentOid,
                    stateViewModel.currentRecurrence
                ) ?: return@setOnClickListener

                if (!updatedAppointment.isPeriodValid) {
                    messageListener.showErrorDialog(getString(R.string.starttime_should_be_before_endtime))
                    return@setOnClickListener
                }

                compositeDisposable.addAll(
                    viewModel.updateExistingAppointment(
                        updatedAppointment,
                        originalAppointment
                    )
                        .doOnComplete { stateViewModel.reset() }
                        .subscribe({
                            binding.cardEditAppointment.visibility = View.GONE

                            if (updatedAppointment.recurrence.isRecurrence) {
                                fetchCalendarAppointments(CalendarFetchDirection.Refresh)
                            }
                        }, { e ->
                            messageListener.showRetrofitErrorDialog(e.asRetrofitException())
                        })
                )
            }

            binding.btnRemoveAppointment.visibility = View.VISIBLE
            // Deletion sends only the oid. On success the card is hidden and the state is reset,
            // but no fetch is started here.
            binding.btnRemoveAppointment.setOnClickListener {
                compositeDisposable.addAll(
                    viewModel.deleteAppointment(editAppointmentOid)
                        .doOnComplete { stateViewModel.reset() }
                        .subscribe({
                            binding.cardEditAppointment.visibility = View.GONE
                        }, { e ->
                            messageListener.showRetrofitErrorDialog(e.asRetrofitException())
                        })
                )
            }

            binding.etAppointmentSubject.setText(originalAppointment.subject)
            // A null all-day value counts as false.
            binding.switchAllDayAppointment.isChecked = originalAppointment.isAllDay == true

            val startDate = originalAppointment.startTime.time
            binding.tvAppointmentStartTime.text = CalendarUtils.timeFormatter.format(startDate)
            binding.tvAppointmentStartDay.text = CalendarUtils.dayFormatter.format(startDate)

            val endDate = originalAppointment.endTime.time
            binding.tvAppointmentEndTime.text = CalendarUtils.timeFormatter.format(endDate)
            binding.tvAppointmentEndDay.text = CalendarUtils.dayFormatter.format(endDate)

            binding.tvAppointmentReccurence.text = stateViewModel.getRecurrenceAsText(requireContext())
            binding.tvAppointmentReccurence.setOnClickListener {
                showDefaultRecurrenceOptionsDialog(originalAppointment)
            }

            stateViewModel.setParticipants(originalAppointment.participants)
            populateParticipants()

            binding.switchInternal.isChecked = originalAppointment.xccAppointment.isInternal

            val userStatusString = statusUtils.getUserStatusString(originalAppointment.status, false)

            // The status is mapped to its display string and then to that string's position in the
            // spinner options.
            binding.spinnerAppointmentStatus.setSelection(statusUtils.userStatusTextOptions.indexOf(userStatusString))

            binding.etAppointmentNotes.setText(originalAppointment.note)
        }
    }

    private fun populateParticipants() {
        // Chips are rebuilt from scratch after each change rather than removed one at a time. The
        // container's click listener is set again on every rebuild.
        binding.containerAppointmentParticipants.removeAllViews()

        binding.containerAppointmentParticipants.setOnClickListener {
            manageParticipants()
        }

        stateViewModel.currentParticipants.forEach { participant ->
            val chip = Chip(requireContext())
            chip.text = participant.addressableReference.commonName
            chip.setTextColor(resources.getColor(R.color.white, requireContext().theme))
            chip.setChipBackgroundColorResource(R.color.colorPrimaryDark)
            chip.isCloseIconVisible = true
            chip.closeIconTint =
                ColorStateList.valueOf(resources.getColor(R.color.white, requireContext().theme))
            chip.setOnCloseIconClickListener {
                // When the view model refuses a removal, only a toast is shown. Otherwise the chip
                // row is redrawn from the updated list.
                val wasRemoved = stateViewModel.removeParticipant(participant)
                if (!wasRemoved)
                    Toast.makeText(requireActivity(), "Appointment must have at least one participant", Toast.LENGTH_SHORT).show()
                else populateParticipants()
            }

            binding.containerAppointmentParticipants.addView(chip)
        }
    }

    /**
     * Opens a popup to manage the participants for the calendar appointment
     */
    private fun manageParticipants() {
        DialogSearchObjectReference.newInstance(
            requireContext(),
            IxrivikObjectType.Addressable,
            true,
            null,
            true
        )
            .setCallback(object : CallbackSearchObjectReference {
                // References without an addressable are ignored. A refused add, such as a
                // duplicate, shows a toast; otherwise the chips are redrawn.
                override fun onObjectReferenceSelected(ixrivikObjectReference: IxrivikObjectReference) {
                    ixrivikObjectReference.addressableReference?.let {
                        val wasAdded = stateViewModel.addParticipant(
                            AppointmentParticipant(
                                ixrivikObjectReference.oid,
                                it
                            )
                        )

                        if (!wasAdded)
                            Toast.makeText(
                                requireActivity(),
                                "${it.commonName} is already added",
                                Toast.LENGTH_SHORT
                            ).show()
                        else populateParticipants()
                    }
                }
            })
            .show(requireActivity())
    }

    private fun observeViewModel() {
        // Four observers are registered: selected day, loaded appointments, hour lines and clicked
        // event. All are bound to the view lifecycle.
        stateViewModel.getSelectedDay().observe(viewLifecycleOwner) { newSelectedDay: DaySelectorItem ->
            if (newSelectedDay == selectedDay) return@observe

            // Handle de-selecting the previous selected day item
            daySelectorItems.apply {
                // Each pass over the strip deselects any other selected item and selects the
                // matching one. The strip and the month picker are notified for both changes.
                for (dayIndex in indices) {
                    // Deselect the previous selected day
                    this[dayIndex].apply {
                        if (selected && this != newSelectedDay) {
                            selected = false
                            binding.rvCalendarDays.adapter?.notifyItemChanged(dayIndex)
                            binding.rvCalendarMonths.notifyDateChanged(date)
                        }
                    }

                    if (this[dayIndex] == newSelectedDay) {
                        // Select the new day
                        this[dayIndex].apply {
                            selected = true

                            // Both positions use the same date-to-page mapping. selectedDay still
                            // holds the previous day here.
                            val oldPosition = stateViewModel.getPositionByDate(selectedDay.date)
                            val newPosition = stateViewModel.getPositionByDate(date)

                            val offset: Int
                            if (oldPosition != newPosition) {
                                val visibleCalendarDays = stateViewModel.getVisiblePeriodByPosition(newPosition)

                                // When the page changes, the strip is scrolled to the edge of the
                                // new period in the direction of travel. For example, moving
                                // forward to a Wednesday whose period ends on Sunday gives
                                // between(end, date) = -4, so the strip scrolls to dayIndex + 4,
                                // the Sunday. Moving back to a Wednesday whose period starts on
                                // Monday gives 2, so it scrolls to dayIndex - 2, the Monday.
                                offset = if (date.isAfter(selectedDay.date)) {
                                    ChronoUnit.DAYS.between(visibleCalendarDays.end, date)
                                } else {
                                    ChronoUnit.DAYS.between(visibleCalendarDays.start, date)
                                }.toInt()
                            } else offset = 0

                            binding.rvCalendarDays.scrollToPosition(dayIndex - offset)
                            binding.rvCalendarDays.adapter?.notifyItemChanged(dayIndex)
                            binding.rvCalendarMonths.notifyDateChanged(date)
                            binding.rvCalendarMonths.scrollToMonth(date.yearMonth)
                            // The grid jumps to the new page without animation.
                            binding.pagerCalendarGrid.setCurrentItem(newPosition, false)

                            // A day equal to or after the previous one fetches the future.
                            // untilCalendar keeps the current time of day with the date moved to
                            // the selected day.
                            val direction = if (date.isBefore(selectedDay.date)) CalendarFetchDirection.Past else CalendarFetchDirection.Future
                            val untilCalendar = Calendar.getInstance()
                            untilCalendar.set(Calendar.DAY_OF_YEAR, date.dayOfYear)
                            untilCalendar.set(Calendar.YEAR, date.year)
                            Log.d(TAG, "getSelectedDay()::$direction - ${untilCalendar.time}, $date")
                            fetchCalendarAppointments(direction, untilCalendar)
                        }
                    }
                }
            }

            // If we have an appointment that isn't saved yet, change its date as well
            if (stateViewModel.currentAppointmentOid != null) {
                // Make sure that when we are editing an empty appointment that we close this first before displaying a new one
                if (stateViewModel.currentAppointmentOid?.isEmpty() == true) {
                    // A new, unsaved appointment keeps its start and end times and moves to the
                    // selected day. onEmptyEventClicked then rebuilds the card from the moved
                    // times. If either field cannot be parsed, nothing changes.
                    val startCalendar = getAppointmentCalendar(true)
                    if (startCalendar != null) {
                        val endCalendar = getAppointmentCalendar(false)
                        if (endCalendar != null) {
                            // Calendar months are zero-based, so LocalDate's monthValue is reduced
                            // by one.
                            startCalendar.set(
                                newSelectedDay.date.year,
                                newSelectedDay.date.monthValue - 1,
                                newSelectedDay.date.dayOfMonth
                            )
                            endCalendar.set(
                                newSelectedDay.date.year,
                                newSelectedDay.date.monthValue - 1,
                                newSelectedDay.date.dayOfMonth
                            )

                            onEmptyEventClicked(startCalendar, endCalendar)
                        }
                    }
                } else {
                    // An existing appointment's card is closed through the cancel button, which
                    // also resets the state.
                    binding.btnCancelAppointment.performClick()
                }
            }
            // Updated last, so the comparisons above all used the old day.
            selectedDay = newSelectedDay
        }

        // Each load replaces the events in stateViewModel and in the schedule adapter when it
        // exists.
        viewModel.getCalendarAppointments().observe(viewLifecycleOwner) { appointments ->
            val events = appointments.map { CalendarEvent.from(it) }
            stateViewModel.setEvents(events)

            calendarScheduleAdapter?.updateData(events)
        }

        stateViewModel.hourLinesLiveData.observe(viewLifecycleOwner) {
            binding.vCalendarHours.setTimestampLines(it)
        }

        // A clicked event with a non-empty oid opens the stored appointment. An empty oid with
        // both times opens a new one. An empty oid with a missing time does nothing.
        stateViewModel.clickedEventLiveData.observe(viewLifecycleOwner) { event ->
            if (event == null) return@observe

            val appointmentOid = event.oid
            val newStartTime = event.startDate
            val newEndTime = event.endDate

            if (appointmentOid.isNotEmpty()) {
                onExistingEventClicked(appointmentOid)
            } else if (newStartTime != null && newEndTime != null) {
                onEmptyEventClicked(newStartTime, newEndTime)
            }
        }
    }

    /**
     * The old state is cleared first. The result is observed on the main thread because it updates
     * views.
     */
    private fun onExistingEventClicked(appointmentOid: String) {
        stateViewModel.reset()
        compositeDisposable.addAll(
            viewModel.fetchCalendarAppointment(appointmentOid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ appointment ->
                    stateViewModel.onExistingAppointmentOid(appointmentOid)
                    // The oid and recurrence are stored before editAppointment runs, because the
                    // card reads the recurrence text and the save listener reads the recurrence
                    // from stateViewModel.
                    stateViewModel.onNewRecurrence(appointment.recurrence)
                    editAppointment(appointment)
                },
                    { e ->
                        messageListener.showRetrofitErrorDialog(e.asRetrofitException())
                    })
        )
    }

    /**
     * Resets the state and starts a new appointment oid before the card is filled from an empty
     * appointment spanning the given times.
     */
    private fun onEmptyEventClicked(startDate: Calendar, endDate: Calendar) {
        stateViewModel.reset()
        stateViewModel.onNewAppointmentOid()

        editAppointment(CalendarAppointment.newEmptyAppointment(startDate, endDate))
    }

    private fun fetchCalendarAppointments(direction: CalendarFetchDirection, until: Calendar? = null) {
        Log.d(TAG, "fetchCalendarAppointments()::$direction - ${until?.time}")

        // Requests made before the owner is known are dropped without a message. Failures are
        // logged and shown with the calendar-load error text.
        if (this::ownerOfCalendar.isInitialized) {
            compositeDisposable.addAll(
                viewModel.fetchCalendarAppointments(direction, until, ownerOfCalendar)
                    .subscribe({
                        Log.v(TAG, "fetchCalendarAppointments()::Success")
                    }, { e ->
                        Log.e(TAG, "fetchCalendarAppointments()::Failed: ${e.asRetrofitException()}")

                        messageListener.showRetrofitErrorDialog(
                            e.asRetrofitException(),
                            requireActivity().getString(R.string.error_message_load_calendar_appointments)
                        )
                    })
            )
        }
    }

    /**
     * Builds the appointment purely from what the card shows and what stateViewModel holds. It
     * returns null for a null oid or unparsable dates.
     */
    private fun generateAppointment(oid: String?, recurrence: Recurrence?): CalendarAppointment? {
        oid ?: return null

        val startCalendar = getAppointmentCalendar(true)
        val endCalendar = getAppointmentCalendar(false)
        if (startCalendar == null || endCalendar == null) return null

        val subject = binding.etAppointmentSubject.text.toString()
        val isAllDay = binding.switchAllDayAppointment.isChecked
        val isInternal = binding.switchInternal.isChecked
        val notes = binding.etAppointmentNotes.text.toString()
        val comment = Comment(notes)
        // The spinner position is used directly as an index into userStatusOptions.
        val status = statusUtils.userStatusOptions[binding.spinnerAppointmentStatus.selectedItemPosition]

        val xccAppointment = XCCAppointment.Builder(
            startCalendar,
            endCalendar
        )
            .setOid(oid)
            .setSubject(subject)
            .setAllDay(isAllDay)
            .setParticipants(stateViewModel.currentParticipants)
            .setInternal(isInternal)
            .setUserStatus(status)
            .setComment(comment)

        // The recurrence is set only when one exists, so a null leaves the builder's default in
        // place.
        recurrence?.let { xccAppointment.setRecurrence(recurrence) }

        return CalendarAppointment(xccAppointment.build())
    }

    /**
     * Combines the day field and the time field into one Calendar. The date comes from the day
     * text and the hour and minute from the time text. For example, if the day text parses to some
     * date at midnight and the time text to 14:30, the result is that date at 14:30. When either
     * field fails to parse, a toast is shown and null is returned.
     */
    private fun getAppointmentCalendar(startDate: Boolean): Calendar? {
        val dateAsText = if (startDate) binding.tvAppointmentStartDay.text.toString()
        else binding.tvAppointmentEndDay.text.toString()
        val timeAsText = if (startDate) binding.tvAppointmentStartTime.text.toString()
        else binding.tvAppointmentEndTime.text.toString()

        val dateFormat = CalendarUtils.dayFormatter
        val timeFormat = CalendarUtils.timeFormatter

        val day = dateFormat.parse(dateAsText)
        val time = timeFormat.parse(timeAsText)

        if (day == null || time == null) {
            Toast.makeText(
                requireActivity(),
                "Failed on parsing: $dateAsText, $$timeAsText",
                Toast.LENGTH_LONG
            ).show()
            return null
        }

        // Seconds and milliseconds stay as the day parse left them. Only hour and minute are
        // copied from the time.
        val timeCalendar = Calendar.getInstance()
        timeCalendar.time = time

        val calendar = Calendar.getInstance()
        calendar.time = day
        calendar.set(Calendar.HOUR_OF_DAY, timeCalendar.get(Calendar.HOUR_OF_DAY))
        calendar.set(Calendar.MINUTE, timeCalendar.get(Calendar.MINUTE))

        return calendar
    }

    /**
     * Shows a dialog with the default recurrence options
     */
    private fun showDefaultRecurrenceOptionsDialog(appointment: CalendarAppointment? = null) {
        // The dialog marks the recurrence option stored in stateViewModel.
        AlertDialog.Builder(requireActivity())
            .setSingleChoiceItems(
                stateViewModel.getRecurrenceOption(),
                stateViewModel.selectedRecurrenceOption
            ) { di, item ->
                stateViewModel.onRecurrenceOptionSelected(item)

                // The last option opens the custom recurrence screen
                if (item == CalendarStateViewModel.OPTION_CUSTOM) {
                    // The custom option leaves this dialog and navigates to the recurrence screen
                    // instead of building a recurrence here.
                    showCustomRecurrenceOptions(appointment)
                } else {
                    // Preset recurrences repeat every single period, never end and use the day of
                    // the month. Their first date is the appointment's start, or null when no
                    // appointment was passed.
                    val recurrence = Recurrence.Builder(Recurrence.noRecurrence)
                    recurrence.monthRecurrenceType = MonthRecurrenceType.DayOfMonth
                    recurrence.interval = 1
                    recurrence.terminationType = TerminationType.Forever
                    recurrence.firstDate = appointment?.startTime

                    // This reads selectedRecurrenceOption rather than item, so it maps the new
                    // choice only after onRecurrenceOptionSelected has stored it. Unknown options
                    // map to no recurrence.
                    recurrence.recurrenceType = when (stateViewModel.selectedRecurrenceOption) {
                        CalendarStateViewModel.OPTION_EVERY_DAY -> RecurrenceType.Daily
                        CalendarStateViewModel.OPTION_EVERY_WEEK -> RecurrenceType.Weekly
                        CalendarStateViewModel.OPTION_EVERY_MONTH -> RecurrenceType.Monthly
                        CalendarStateViewModel.OPTION_EVERY_YEAR -> RecurrenceType.Yearly
                        else -> RecurrenceType.NoRecurrence
                    }

                    val recurrenceObject = recurrence.build()
                    // Applied to the built object, so the weekly pattern follows the first date
                    // set above.
                    recurrenceObject.setWeekRecurrenceBasedOnFirstDate()

                    // The new recurrence is stored and the label is refreshed. Nothing is saved
                    // until the save button is pressed.
                    stateViewModel.onNewRecurrence(recurrenceObject)
                    binding.tvAppointmentReccurence.text = stateViewModel.getRecurrenceAsText(requireContext())
                }

                di.dismiss()
            }.create().show()
    }

    private fun showCustomRecurrenceOptions(appointment: CalendarAppointment?) {
        // The result listener is registered before navigating, so the recurrence screen's result
        // reaches stateViewModel. A missing or non-Recurrence value shows a toast instead.
        setFragmentResultListener("key.new_recurrence") { _, bundle ->
            val recurrence = bundle.getSerializable("recurrence") as? Recurrence ?: run {
                Toast.makeText(
                    requireActivity(),
                    "Failed on saving new recurrence",
                    Toast.LENGTH_LONG
                ).show()
                return@setFragmentResultListener
            }

            stateViewModel.onNewRecurrence(recurrence)
        }

        // The card's current contents are stored in stateViewModel before leaving, so onResume can
        // reopen them. When the card cannot be parsed, null is stored.
        stateViewModel.onNewAppointment(generateAppointment(
            stateViewModel.currentAppointmentOid,
            stateViewModel.currentRecurrence,
        ))

        val extras = bundleOf("calendarAppointment" to appointment)
        // Navigation uses the activity's main NavController and passes the appointment as the
        // calendarAppointment argument.
        requireActivity()
            .findNavController(R.id.activity_main_fragment_container)
            .navigate(R.id.to_calendar_appointment_recurrence_dest, extras)
    }

    /**
     * The class is inner so it can reach stateViewModel. The day binder creates one of these per
     * cell and rebinds it as months scroll.
     */
    inner class MonthDayViewContainer(itemView: View) : ViewContainer(itemView) {
        /**
         * Assigned in bind before the cell is shown, so a click always reads the day currently
         * bound to this cell.
         */
        lateinit var day: CalendarDay
        val dayView = itemView as TextView

        init {
            dayView.setOnClickListener {
                // Days from the neighbouring months are invisible and ignore clicks. Other clicks
                // set the selected date, which the selected-day observer then handles.
                if (day.owner == DayOwner.THIS_MONTH) {
                    stateViewModel.setSelectedDate(DaySelectorItem(day.date))
                }
            }
        }
    }
}
