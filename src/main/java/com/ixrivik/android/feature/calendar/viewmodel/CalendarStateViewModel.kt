/*
 * Keeps the state behind a paged calendar grid and the appointment editor that opens from it.
 * setPageBounds must first give the page a size the viewport accepts as valid: it resets the
 * cached day lines and lays out the hour lines. After that, each pager position can be turned into
 * day lines and into event blocks. Building the blocks also records a tap rectangle for each block
 * per position, and onSingleTap later checks taps against those rectangles. The same instance also
 * holds participants and recurrence for the appointment being edited, until reset() clears the
 * appointment fields.
 */
package com.ixrivik.android.feature.calendar.viewmodel

import android.content.Context
import android.content.res.Resources
import android.graphics.PointF
import android.graphics.Rect
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixrivik.android.R
import com.ixrivik.android.feature.calendar.day.CalendarUtils
import com.ixrivik.android.feature.calendar.day.DaySelectorItem
import com.ixrivik.android.feature.calendar.model.CalendarEvent
import com.ixrivik.android.feature.calendar.model.EventViewport
import com.ixrivik.android.feature.calendar.model.GridBlock
import com.ixrivik.android.feature.calendar.model.GridBlockGenerator
import com.ixrivik.android.feature.calendar.model.GridEvent
import com.ixrivik.android.feature.calendar.model.PageViewport
import com.ixrivik.android.feature.calendar.model.VisibleDaysPeriod
import com.ixrivik.android.feature.calendar.model.VisiblePeriod
import com.ixrivik.android.feature.calendar.view.GridLineF
import com.ixrivik.android.model.CalendarAppointment
import com.ixrivik.android.util.display.RecurrenceLabelUtil
import com.ixrivik.android.util.logging.Log
import com.ixrivik.android.viewmodel.base.SupplierMutableLiveData
import com.ixrivik.restclient.model.AppointmentParticipant
import com.ixrivik.restclient.model.Recurrence
import com.ixrivik.restclient.model.RecurrenceType
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Calendar
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.roundToInt
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Resolved through Koin, so the recurrenceUtils dependency below is injected lazily on first use.
 */
class CalendarStateViewModel : ViewModel(), KoinComponent {

    companion object {

        private const val TAG = "CalendarStateViewModel"

        /**
         * One line for each hour boundary from 0 through 24, so the list index equals the hour of
         * day.
         */
        const val HOURS_LINES = 25

        const val MENU_SCHEDULE = 0
        const val MENU_WEEK = 1

        const val DEFAULT_VISIBLE_HOURS = 6
        const val DEFAULT_VISIBLE_DAYS = 7

        /**
         * The pager has this many positions, and today sits at the middle one, 1024, so the user
         * can page equally far back and forward.
         */
        const val PERIODS_TOTAL = 2048
        const val TODAY_PERIOD_POSITION = PERIODS_TOTAL / 2

        /**
         * These are positions in the recurrence options array. onNewRecurrence never produces
         * OPTION_CUSTOM; only onRecurrenceOptionSelected can set it.
         */
        const val OPTION_NO_RECURRENCE = 0
        const val OPTION_EVERY_DAY = 1
        const val OPTION_EVERY_WEEK = 2
        const val OPTION_EVERY_MONTH = 3
        const val OPTION_EVERY_YEAR = 4
        const val OPTION_CUSTOM = 5

    }

    private fun getRecurrenceUtils(): RecurrenceLabelUtil {
        return recurrenceUtils
    }

    // Recurrence
    var currentRecurrence: Recurrence? = null
        private set
    var selectedRecurrenceOption: Int = 0
        private set
    /**
     * Renames the JVM getter so it does not clash with the getRecurrenceUtils() method declared
     * above.
     */
    @get:JvmName("recurrenceUtilsDelegate")
    private val recurrenceUtils: RecurrenceLabelUtil by inject()
    // Recurrence options
    private var recurrenceOptions = arrayOf<String>()

    // Normalized hour lines of the current view
    private val hourLines = ArrayList<GridLineF>()
    /**
     * Observers receive a copy of hourLines, so later in-place updates do not change a list they
     * already hold.
     */
    val hourLinesLiveData = MutableLiveData<ArrayList<GridLineF>>()
    // Day lines cache
    private val dayLinesCache = ConcurrentHashMap<Int, List<GridLineF>>()

    // Temporary state
    val clickedEventLiveData = MutableLiveData<GridEvent>()
    /**
     * Read once when the view model is created, so the starting scroll hour does not follow the
     * clock afterwards.
     */
    private val hourAsOfNow = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
    private val pageViewport = PageViewport()

    val pageViewportLiveData = MutableLiveData<Boolean>()
    /**
     * For each pager position, the rectangles of each event, keyed by event oid.
     * getGridEventsByPosition fills it and onSingleTap reads it.
     */
    private val clickableAreasByPosition = ConcurrentHashMap<Int, ConcurrentHashMap<String, MutableList<Rect>>>()

    var selectedMenuOption = MENU_WEEK
        private set

    init {
        // Fills all 25 slots with blank lines, so generateHourLines can assign by index before the
        // page has a size.
        for (i in 0 until HOURS_LINES) {
            hourLines += GridLineF()
        }
        pageViewport.apply {
            visibleDaysPeriod = VisibleDaysPeriod.Week
            visibleHours = DEFAULT_VISIBLE_HOURS
        }
    }

    fun getRecurrenceOption(): Array<String> {
        return recurrenceOptions
    }

    fun onMenuOptionSelected(option: Int) {
        selectedMenuOption = option
    }

    private val calendarEvents = ArrayList<CalendarEvent>()
    val calendarEventsLiveData = MutableLiveData<ArrayList<CalendarEvent>>()
    private val selectedDayLiveData = SupplierMutableLiveData {
        DaySelectorItem(CalendarUtils.getToday())
    }

    fun getSelectedDay(): LiveData<DaySelectorItem> {
        return selectedDayLiveData
    }

    /**
     * Publishes whether the new size makes the viewport valid. An invalid size leaves the hour
     * lines unchanged, because generateHourLines returns early.
     */
    fun setPageBounds(gridWidth: Float, gridHeight: Float) {
        pageViewport.apply {
            width = gridWidth
            height = gridHeight
            pageViewportLiveData.value = this.isValid()
        }
        dayLinesCache.clear()
        // Normalize hour lines for this view
        generateHourLines()
    }

    fun setVisibleHours(hours: Int) {
        require(hours > 0)
        pageViewport.visibleHours = hours
    }

    fun setVisibleDays(visibleDaysPeriod: VisibleDaysPeriod) {
        pageViewport.visibleDaysPeriod = visibleDaysPeriod
        dayLinesCache.clear()
    }

    /**
     * Returns null until the viewport is valid. firstHourY comes from the first visible hour line,
     * and `first` throws if no hour line is visible.
     */
    private fun getEventViewport(position: Int): EventViewport? {
        if (!pageViewport.isValid()) {
            return null
        }
        val days = getDayLinesByPosition(position) ?: return null
        return EventViewport(
            startPoint = PointF(0f, 0f),
            endPoint = PointF(pageViewport.width, pageViewport.height),
            deltaX = pageViewport.distanceBetweenDayLines,
            deltaY = pageViewport.distanceBetweenHourLines,
            days = days.mapNotNull { it.date }.toMutableList(),
            firstDayX = 0f,
            hours = hourLines,
            firstHourY = hourLines.first { it.isVisible }.y1,
        )
    }

    fun getPositionByDate(date: LocalDate): Int {
        return PeriodProvider(pageViewport.visibleDaysPeriod).getPositionByDate(date)
    }

    fun getVisiblePeriodByPosition(position: Int): VisiblePeriod {
        return PeriodProvider(pageViewport.visibleDaysPeriod).getPeriodByPosition(position)
    }

    /**
     * Runs on the computation scheduler and fails with IllegalStateException while the viewport is
     * invalid.
     */
    fun observeDayLinesByPosition(position: Int): Single<List<GridLineF>> {
        return Single.create<List<GridLineF>> { single ->
            getDayLinesByPosition(position)?.apply {
                single.onSuccess(this)
            } ?: single.onError(IllegalStateException("PageViewport not valid: $pageViewport"))
        }
            .subscribeOn(Schedulers.computation())
    }

    /**
     * A cache hit skips period resolution. A successful result is stored under the position, even
     * if it is empty.
     */
    private fun getDayLinesByPosition(position: Int): List<GridLineF>? {
        if (dayLinesCache.containsKey(position)) {
            return dayLinesCache[position]
        }
        val p = PeriodProvider(pageViewport.visibleDaysPeriod)
        val period = p.getPeriodByPosition(position)
        return getDayLinesByPeriod(period)?.apply {
            dayLinesCache[position] = this
        }
    }

    /**
     * Emits one line per day from period.start through period.end, both included, spaced by
     * distanceBetweenDayLines starting at x=0. For a 7-day period with spacing 100, the lines sit
     * at x=0, 100 … 600. If a later line still computes to x=0, the spacing is zero, so the method
     * logs and returns an empty list.
     */
    private fun getDayLinesByPeriod(period: VisiblePeriod): List<GridLineF>? {
        if (!pageViewport.isValid()) {
            return null
        }
        val dl = ArrayList<GridLineF>(pageViewport.visibleDaysPeriod.visibleDays)
        var date = LocalDate.from(period.start)
        var it = GridLineF(
            0f, 0f,
            0f, pageViewport.height,
            label = date.toString(), date = LocalDate.from(date)
        )
        dl += it
        var i = 1
        while (date.isBefore(period.end)) {
            date = date.plusDays(1)
            it = GridLineF(
                i * pageViewport.distanceBetweenDayLines, 0f,
                i * pageViewport.distanceBetweenDayLines, pageViewport.height,
                label = date.toString(), date = LocalDate.from(date)
            )
            if (it.x1 == 0f && it.x2 == 0f) {
                Log.e(
                    TAG,
                    "getDayLinesByPeriod()::Failed: " + period + ", " + it + ", " + this.pageViewport
                )
                return emptyList()
            }
            dl += it
            i++
        }
        return dl
    }

    /**
     * Chooses the hour line that sits at y=15 and places every other line relative to it. If the
     * current hour leaves fewer than visibleHours lines below it, the view is pinned to the end of
     * the day. For example, at 20:00 with 6 visible hours, 25-20=5 ≤ 6, so the first line is
     * 25-6-1=18. At 09:00, 16 > 6, so the first line is 9.
     */
    private fun generateHourLines() {
        if (!pageViewport.isValid()) {
            return
        }
        val todayHour = hourAsOfNow
        val firstVisibleHour = if ((hourLines.size - todayHour) <= pageViewport.visibleHours) {
            hourLines.size - pageViewport.visibleHours - 1
        } else {
            todayHour
        }
        Log.i(TAG, "generateHourLines()::todayHour = $hourAsOfNow, firstVisibleHour=$firstVisibleHour")
        var y = 15f
        // Lines from the chosen hour downwards step by one hour spacing each. A line is visible
        // only while its y lies inside the page height.
        for (i in firstVisibleHour until hourLines.size) {
            hourLines[i] = GridLineF(
                0f, y,
                pageViewport.width, y,
                y in 0f..pageViewport.height,
                label = CalendarUtils.getHourOfDayAsText(i))
            y += pageViewport.distanceBetweenHourLines
        }
        y = 15f
        // Earlier hours are placed above the top edge at negative y, so scrolling up can reveal
        // them.
        for (i in firstVisibleHour - 1 downTo 0) {
            y -= pageViewport.distanceBetweenHourLines
            hourLines[i] = GridLineF(
                0f, y,
                pageViewport.width, y,
                y in 0f..pageViewport.height,
                label = CalendarUtils.getHourOfDayAsText(i))
        }
        hourLinesLiveData.value = ArrayList(hourLines)
    }

    /**
     * The tap point is rounded to match the rounded block rectangles. The first rectangle that
     * contains it wins, and the scan stops there. ConcurrentHashMap has no defined iteration
     * order, so for overlapping events the map's iteration order decides which one is reported. A
     * tap outside every rectangle is treated as a tap on an empty slot.
     */
    fun onSingleTap(position: Int, x: Float, y: Float) {
        Log.v(TAG, "onSingleTapConfirmed()::")
        clickableAreasByPosition[position]?.forEach { (appointmentOid, rects) ->
            rects.forEach { r ->
                if (r.contains(x.roundToInt(), y.roundToInt())) {
                    onEventClicked(appointmentOid)
                    return
                }
            }
        }
        onEmptySpaceClicked(position, x, y)
    }

    /**
     * Publishes an event that carries only its oid. setValue requires the main thread.
     */
    fun onEventClicked(oid: String) {
        val e = GridEvent(oid)
        clickedEventLiveData.value = e
    }

    /**
     * 0..24 hours
     */
    private fun onEmptySpaceClicked(period: Int, x: Float, y: Float) {
        // Takes the pager position as `period`, finds the tapped day column and hour row, and
        // publishes a one-hour GridEvent with an empty oid for that slot.
        if (!pageViewport.isValid()) {
            return
        }
        val lines = getDayLinesByPosition(period) ?: return
        var day = GridLineF()
        var hasNext = (lines.size - 1) >= 0
        var i = 0
        var rx = 0f
        // Linear scan: it stops at the first day whose [x1, x1 + spacing] range contains x, or at
        // the last line. The check after the loop tells a real match apart from simply running out
        // of lines.
        while (hasNext) {
            day = lines[i]
            rx = day.x1 + pageViewport.distanceBetweenDayLines
            hasNext = ((lines.size - 1) >= i + 1) && !(x in day.x1..rx)
            i++
        }
        if (!(x in day.x1..rx)) {
            Log.e(TAG, "getEventByCoordinates()::DAY::Failed: " + x + "," + y + " :: " + lines.joinToString(" | "))
            return
        }
        var hour = GridLineF()
        hasNext = (hourLines.size - 1) >= 0
        i = 0
        var ry = 0f
        // Same scan over the hour lines. Afterwards i is one past the matched index, so i-1 is the
        // hour of day.
        while (hasNext) {
            hour = hourLines[i]
            ry = hour.y1 + pageViewport.distanceBetweenHourLines
            hasNext = ((hourLines.size - 1) >= i + 1) && !(y in hour.y1..ry)
            i++
        }
        if (!(y in hour.y1..ry)) {
            Log.e(TAG, "getEventByCoordinates()::HOUR::Failed: " + x + "," + y + " :: " + hourLines.joinToString(" | "))
            return
        }
        val blocks = ArrayList<GridBlock>(1)
        blocks += GridBlock(left = day.x1, top = hour.y1, right = rx, bottom = ry)
        val date = day.date
        if (date == null) {
            Log.e(TAG, "Failed on event day: [$day]")
            return
        }
        val start = Calendar.getInstance()
        start.set(date.year, date.monthValue-1, date.dayOfMonth, i-1, 0)
        val end = Calendar.getInstance()
        end.set(date.year, date.monthValue-1, date.dayOfMonth, i-1, 0)
        end.add(Calendar.HOUR_OF_DAY, 1)
        clickedEventLiveData.value = GridEvent("", "", 0, blocks, start, end)
    }

    /**
     * Moves every hour line vertically in place. A drag is ignored if it would lift the last line
     * above the bottom edge (15 + height) or push the first line below y=15. With height 600, a
     * drag that would bring the last line to y=610 is rejected.
     */
    fun onExternalScroll(dx: Float, dy: Float) {
        if (!pageViewport.isValid()) {
            return
        }
        // Stop scroll if at the end
        if (hourLines.last().y1 + dy < 15f + pageViewport.height) {
            return
        }
        // Stop scroll if at the start
        if (hourLines.first().y1 + dy > 15f) {
            return
        }
        // Update hour lines - take only dy (vertical) scrolling
        hourLines.forEachIndexed { idx, el ->
            el.y1 += dy
            el.y2 += dy
            // Visibility is recomputed after each shift, so getEventViewport picks up the new
            // first visible hour.
            el.isVisible = el.y1 in 0f..pageViewport.height
        }
        hourLinesLiveData.value = ArrayList(hourLines)
    }

    /**
     * The replacement happens under the calendarEvents lock because getEventsByPeriod copies the
     * list from computation threads. Observers get a separate copy.
     */
    fun setEvents(events: List<CalendarEvent>) {
        synchronized(calendarEvents) {
            this.calendarEvents.clear()
            this.calendarEvents.addAll(events)
        }
        this.calendarEventsLiveData.value = ArrayList(this.calendarEvents)
    }

    fun getEvents(): List<CalendarEvent> {
        return ArrayList(calendarEvents)
    }

    /***
     * PRE: Wait to have all day and hour lines, then call this to obtain a block-lines for your page
     */
    fun observeGridEventsByPosition(position: Int): Single<List<com.ixrivik.android.feature.calendar.model.GridEvent>> {
        return Single.create<List<com.ixrivik.android.feature.calendar.model.GridEvent>> { single ->
            getGridEventsByPosition(position)?.apply {
                single.onSuccess(this)
            } ?: single.onError(IllegalStateException("PageViewport not valid: $pageViewport"))
        }
            .subscribeOn(Schedulers.computation())
    }

    /**
     * Installs a fresh rectangle map for the position before filling it, so rectangles from an
     * earlier build of that position are dropped.
     */
    private fun getGridEventsByPosition(position: Int): List<GridEvent>? {
        val viewport = getEventViewport(position) ?: return null
        val events = getEventsByPosition(position)
        val result = generateEventBlocks(viewport, events)
        val clickableAreas = ConcurrentHashMap<String, MutableList<Rect>>()
        clickableAreasByPosition[position] = clickableAreas
        result.forEach { event ->
            event.blocks.forEach { block ->
                var rects = clickableAreas[event.oid]
                if (null == rects) {
                    rects = ArrayList()
                    // Every event that has blocks needs a non-null oid here, otherwise `!!`
                    // throws.
                    clickableAreas[event.oid!!] = rects
                }
                rects.add(
                    Rect(
                        block.left.roundToInt(), block.top.roundToInt(),
                        block.right.roundToInt(), block.bottom.roundToInt()
                    )
                )
            }
        }
        return result
    }

    private fun getEventsByPosition(position: Int): List<CalendarEvent> {
        val p = PeriodProvider(pageViewport.visibleDaysPeriod)
        return getEventsByPeriod(p.getPeriodByPosition(position))
    }

    /**
     * Converts each event's start and end to dates in the device's time zone. An event is kept if
     * its start or end date falls within the period, both ends included, or if it starts before
     * and ends after the period. For a period running Monday to Sunday, an event from the previous
     * Friday to the following Tuesday is kept only by the covering test.
     */
    private fun getEventsByPeriod(period: VisiblePeriod): List<CalendarEvent> {
        val result = ArrayList<CalendarEvent>()
        synchronized(calendarEvents) { ArrayList(this.calendarEvents) }.forEach {
            val startTime = LocalDateTime.ofInstant(
                it.startTime.toInstant(),
                ZoneId.systemDefault()
            ).toLocalDate()
            val endTime = LocalDateTime.ofInstant(
                it.endTime.toInstant(),
                ZoneId.systemDefault()
            ).toLocalDate()
            val adjacentToStart = startTime.isAfter(period.start) && startTime.isBefore(period.end)
                    || startTime.isEqual(period.start)
                    || startTime.isEqual(period.end)
            val adjacentToEnd = endTime.isAfter(period.start) && endTime.isBefore(period.end)
                    || endTime.isEqual(period.start)
                    || endTime.isEqual(period.end)
            val coveringPeriod = startTime.isBefore(period.start) && endTime.isAfter(period.end)
            if (adjacentToStart || adjacentToEnd || coveringPeriod) {
                result.add(it)
            }
        }
        return result
    }

    private fun generateEventBlocks(
        viewport: EventViewport,
        events: List<CalendarEvent>
    ): List<com.ixrivik.android.feature.calendar.model.GridEvent> {
        val result = ArrayList<com.ixrivik.android.feature.calendar.model.GridEvent>()
        val blockGenerator = GridBlockGenerator(viewport)
        // The block generator turns each event's times into blocks against the shared viewport. A
        // blank title is shown as "(No title)".
        events.forEach {
            val gridEvent = com.ixrivik.android.feature.calendar.model.GridEvent(
                oid = it.oid,
                title = (if (it.title.isNotBlank()) {
                    it.title
                } else {
                    "(No title)"
                }),
                color = it.color,
                blocks = blockGenerator.getBlocks(it.startTime, it.endTime)
            )
            result.add(gridEvent)
        }
        return result
    }

    fun setSelectedDate(date: DaySelectorItem) {
        // An unchanged selection returns early, so observers are not notified again.
        if (date == selectedDayLiveData.value) {
            return
        }
        this.selectedDayLiveData.setValue(CalendarStateViewModelSetSelectedDateClosure(date))
    }

    val currentParticipants = ArrayList<AppointmentParticipant>()
    /**
     * Replaces the list contents in place. Callers that hold currentParticipants see the new
     * entries.
     */
    fun setParticipants(alreadyAdded: List<AppointmentParticipant>) {
        this.currentParticipants.clear()
        this.currentParticipants.addAll(alreadyAdded)
    }

    /**
     * @return true if participant added, false otherwise
     */
    fun addParticipant(newParticipant: AppointmentParticipant): Boolean {
        val userOid = newParticipant.addressableReference.oid
        val oids = ArrayList<String>(currentParticipants.size)
        val it = currentParticipants.iterator()
        while (it.hasNext()) {
            oids += (it.next().addressableReference.oid)
        }
        if (oids.contains(userOid)) {
            return false
        }
        return currentParticipants.add(newParticipant)
    }

    fun initRecurrenceOptions(res: Resources) {
        // Must run before getRecurrenceAsText is called without a recurrence, otherwise the array
        // is empty and indexing fails.
        recurrenceOptions = res.getStringArray(R.array.default_recurrence_options)
    }

    /**
     * @return false if only one left, true if removed
     */
    fun removeParticipant(participant: AppointmentParticipant): Boolean {
        // Refuses to remove the last remaining participant. Removal itself matches by equals.
        if (currentParticipants.size <= 1) {
            return false
        }
        return currentParticipants.remove(participant)
    }


    var currentAppointmentOid : String? = null
        private set

    /**
     * Clears the appointment, the clicked event and the recurrence state. The participant list is
     * left as it is.
     */
    fun reset() {
        this.clickedEventLiveData.value = null
        this.currentAppointmentOid = null
        this.currentRecurrence = null
        this.currentAppointment = null
        this.selectedRecurrenceOption = 0
    }

    fun onNewAppointmentOid() {
        // An empty oid, unlike the null left by reset(), marks that an appointment is in progress
        // with no server oid yet.
        this.currentAppointmentOid = ""
    }

    fun onExistingAppointmentOid(oid: String) {
        this.currentAppointmentOid = oid
    }

    fun onNewRecurrence(recurrence: Recurrence?) {
        this.currentRecurrence = recurrence
        // A null recurrence and NoRecurrence map to the same option.
        this.selectedRecurrenceOption = when (currentRecurrence?.recurrenceType) {
            RecurrenceType.NoRecurrence, null -> OPTION_NO_RECURRENCE
            RecurrenceType.Daily -> OPTION_EVERY_DAY
            RecurrenceType.Weekly -> OPTION_EVERY_WEEK
            RecurrenceType.Monthly -> OPTION_EVERY_MONTH
            RecurrenceType.Yearly -> OPTION_EVERY_YEAR
        }
    }

    fun onRecurrenceOptionSelected(option: Int) {
        selectedRecurrenceOption = option
    }

    var currentAppointment: CalendarAppointment? = null
        private set

    fun onNewAppointment(appointment: CalendarAppointment?) {
        currentAppointment = appointment
    }

    /**
     * Without a recurrence object, the label comes from the options array at the selected index.
     * Otherwise the injected label utility formats it.
     */
    fun getRecurrenceAsText(context: Context): String {
        val recurrence = currentRecurrence
        if (null == recurrence) {
            return recurrenceOptions[selectedRecurrenceOption]
        }
        return getRecurrenceUtils().getLabel(context, recurrence)
    }

}
