/*
 * Drives the calendar as a user would. A test signs in, opens the calendar from the calendar bar,
 * taps the week's page with synthetic touches, and reads what the grid draws through reflection on
 * CalendarGridView3's private lists. Appointment times come from today(hour), offset from first,
 * so they fall in the hours the week shows whenever the test runs. Edits happen in the edit card,
 * and for recurrence in a separate recurrence screen that returns to the card. Each change is
 * checked on screen and in the backend's stored appointments.
 */
package com.ixrivik.android.feature.calendar

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.ixrivik.android.R
import com.ixrivik.android.feature.addressable.AddressableScreens
import com.ixrivik.android.StandInTest
import com.ixrivik.android.feature.calendar.day.CalendarUtils
import com.ixrivik.android.feature.calendar.model.GridEvent
import com.ixrivik.android.feature.calendar.viewmodel.CalendarStateViewModel
import com.ixrivik.android.feature.calendar.view.CalendarGridView3
import com.ixrivik.android.feature.calendar.view.GridLineF
import com.ixrivik.android.fragment.CalendarFragment2
import com.ixrivik.android.fragment.dialogs.DialogSearchObjectReference
import android.app.TimePickerDialog
import android.content.DialogInterface
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate
import com.ixrivik.backend.addPerson
import com.ixrivik.backend.addAppointment
import com.ixrivik.backend.storedAppointments
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar
import java.util.Locale
import java.time.DayOfWeek
import android.app.DatePickerDialog
import android.widget.Spinner
import android.widget.TextView
import com.ixrivik.android.fragment.CalendarAppointmentRecurrenceFragment
import org.robolectric.annotation.Config

/**
 * Runs at the default screen size, except tests whose own Config sets a height.
 */
@RunWith(RobolectricTestRunner::class)
class CalendarTest : StandInTest() {

    /** The first hour the week shows: the hour now, at most 17 (the grid shows 6 hours and ends at 24). */
    private val first = minOf(Calendar.getInstance().get(Calendar.HOUR_OF_DAY), 17)

    /**
     * Today at hour:00:00.000 in the default time zone. Each call builds a new Calendar, so
     * callers may change it freely. For example, with first = 9, today(first + 2) is 11:00 today.
     */
    private fun today(hour: Int) = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }

    /** Opens my calendar with the calendar bar's calendar button, as the user does from the inbox. */
    private fun openCalendar(main: Activity): CalendarFragment2 {
        driver.click(main, R.id.calendarBar)
        // Set inside the wait lambda, because the calendar fragment only exists once navigation
        // has finished.
        var calendar: CalendarFragment2? = null
        // Each poll looks up the primary navigation fragment again. The as? cast gives null while
        // another screen is still in front.
        driver.settle {
            calendar = (main as FragmentActivity).supportFragmentManager.findFragmentById(R.id.activity_main_fragment_container)
                ?.childFragmentManager?.primaryNavigationFragment as? CalendarFragment2
            calendar?.view?.isShown == true
        }
        // If the wait times out with no shown calendar, the !! throws here, failing the test at
        // the navigation step.
        return calendar!!
    }

    /** The screen the main navigation shows. */
    private fun current(main: Activity) = (main as FragmentActivity).supportFragmentManager
        .findFragmentById(R.id.activity_main_fragment_container)?.childFragmentManager?.primaryNavigationFragment

    /** The week's page on screen. */
    private fun page(calendar: CalendarFragment2): CalendarGridView3? {
        // ViewPager2 keeps its pages in an internal RecyclerView, its first child. The current
        // item's view holder holds the grid.
        val pager = calendar.binding.pagerCalendarGrid
        // Null while the current page is not yet bound, which drawn turns into an empty list.
        return (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)
            ?.itemView?.findViewById(R.id.viewCalendarGrid)
    }

    /** What the week's page draws: its [field] ("gridEvents", "dayLines"). */
    @Suppress("UNCHECKED_CAST")
    private fun <T> drawn(calendar: CalendarFragment2, field: String): List<T> = page(calendar)?.let { grid ->
        CalendarGridView3::class.java.getDeclaredField(field).apply { isAccessible = true }.get(grid) as List<T>
    }?.toList() ?: emptyList()

    /**
     * The appointments the page draws, read from the private gridEvents list.
     */
    private fun shown(calendar: CalendarFragment2): List<GridEvent> = drawn(calendar, "gridEvents")

    /** Taps today's column in the band of the first whole hour shown; answers that hour. */
    private fun tapEmptySlot(calendar: CalendarFragment2): Int {
        // Day lines exist only after the page is laid out, so this wait must come before today's
        // column is looked up.
        driver.settle { drawn<GridLineF>(calendar, "dayLines").isNotEmpty() }
        // Throws if the week shown does not contain today.
        val day = drawn<GridLineF>(calendar, "dayLines").first { it.date == LocalDate.now() }
        // The hour lines come from the view model, not from the grid.
        val hours = calendar.stateViewModel.hourLinesLiveData.value!!
        // The first visible hour line below the top edge. Its index is used as the hour of day,
        // and the start-time assertions compare against today(hour).
        val hour = hours.indexOfFirst { it.isVisible && it.y1 > 0f }
        // 5 px inside the column's left line and the hour's top line, so the tap lands in that
        // cell rather than on a line. Example: a column at x1 = 40 and a line at y1 = 200 give a
        // tap at (45, 205).
        tap(calendar, day.x1 + 5f, hours[hour].y1 + 5f)
        return hour
    }

    /** The text of the dialog fragment shown last, or null. */
    private fun dialogTexts(main: Activity): List<String>? =
        (main as FragmentActivity).supportFragmentManager.fragments
            .lastOrNull { it is DialogFragment && it.dialog?.isShowing == true }
            ?.let { driver.visibleTexts((it as DialogFragment).dialog!!.window!!.decorView) }

    /** Taps the week's page at ([x], [y]). */
    private fun tap(calendar: CalendarFragment2, x: Float, y: Float) {
        // The touch goes to the pager's inner RecyclerView, which passes it to the page under the
        // point.
        val page = calendar.binding.pagerCalendarGrid.getChildAt(0)
        // Both events share one down time, and the up comes 50 ms later at the same point, so the
        // pair reads as a tap rather than a drag.
        val time = SystemClock.uptimeMillis()
        page.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        page.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        // Every tap waits for the edit card, so tap is only used where a tap shows the card.
        driver.settle { calendar.binding.cardEditAppointment.visibility == View.VISIBLE }
    }

    private fun tapEvent(calendar: CalendarFragment2, title: String) {
        // The centre of the appointment's first block. The lookup throws if no appointment with
        // that title is drawn.
        val block = shown(calendar).first { it.title == title }.blocks.first()
        tap(calendar, (block.left + block.right) / 2, (block.top + block.bottom) / 2)
        // The card can show before its fields are filled, so the wait is on the subject matching
        // the tapped title.
        driver.settle { calendar.binding.etAppointmentSubject.text.toString() == title }
    }

    /** Opens the appointment [title] and picks the custom recurrence: returns the recurrence screen's view. */
    private fun openCustomRecurrence(main: Activity, calendar: CalendarFragment2, title: String): View {
        tapEvent(calendar, title)
        driver.click(main, R.id.tvAppointmentReccurence)
        // The recurrence choices are a list AlertDialog. clickOnItem picks by position, using the
        // view model's OPTION_CUSTOM index.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(CalendarStateViewModel.OPTION_CUSTOM)
        driver.settle { current(main) is CalendarAppointmentRecurrenceFragment }
        // The view of the recurrence screen, which the caller fills in directly.
        return current(main)!!.requireView()
    }

    @Test
    fun theWeekShowsTheStandInsAppointmentsInTheirSlots() {
        // Starts two hours after first and lasts one hour, so it lies inside the six hours the
        // week shows.
        backend.addAppointment(account.personOid, "Ada Lovelace", "Design review", today(first + 2), today(first + 3))
        val main = driver.loginAndOpenMain("acme", "ada", "secret")
        val calendar = openCalendar(main)
        driver.settle { shown(calendar).any { it.title == "Design review" } }
        // This is the only appointment, so the whole drawn list is compared.
        assertEquals(listOf("Design review"), shown(calendar).map { it.title })

        tapEvent(calendar, "Design review")
        assertEquals("Design review", calendar.binding.etAppointmentSubject.text.toString())
        // The expected text goes through the app's own time formatter, so the check does not
        // depend on the locale's time format.
        assertEquals(CalendarUtils.timeFormatter.format(today(first + 2).time), calendar.binding.tvAppointmentStartTime.text.toString())
        assertEquals(CalendarUtils.timeFormatter.format(today(first + 3).time), calendar.binding.tvAppointmentEndTime.text.toString())
    }

    @Test
    fun aNewAppointmentIsPostedAndShownInItsSlot() {
        backend.addPerson("acme", "Charles Babbage", "+31205550199")
        val main = driver.loginAndOpenMain("acme", "ada", "secret")
        val calendar = openCalendar(main)
        val hour = tapEmptySlot(calendar)
        // The start time shows the tapped hour, which confirms tapEmptySlot's index-to-hour
        // mapping.
        assertEquals(CalendarUtils.timeFormatter.format(today(hour).time), calendar.binding.tvAppointmentStartTime.text.toString())

        calendar.binding.etAppointmentSubject.setText("Lunch with Charles")
        // Charles joins through the participants' search dialog
        driver.click(main, R.id.containerAppointmentParticipants)
        // Re-evaluated on each poll: it stays null until the participants dialog, its list and the
        // matching row all exist.
        val charles = {
            (main as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<DialogSearchObjectReference>().firstOrNull()
                ?.dialog?.findViewById<RecyclerView>(R.id.rvSearchResults)
                ?.let { list -> (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { "Charles Babbage" in driver.visibleTexts(it) } }
        }
        driver.settle { charles() != null }
        charles()!!.performClick()
        // Waits until the choice shows in the card before saving, so the save includes the
        // participant.
        driver.settle { driver.visibleTexts(calendar.binding.containerAppointmentParticipants).contains("Charles Babbage") }
        driver.click(main, R.id.btnSaveAppointment)
        driver.settle { shown(calendar).any { it.title == "Lunch with Charles" } }
        assertEquals(listOf("Lunch with Charles"), shown(calendar).map { it.title })
        // The card closes after a successful save.
        assertEquals(View.GONE, calendar.binding.cardEditAppointment.visibility)
        val stored = backend.storedAppointments().single()
        // The server keeps local wall-clock time in this pattern, so the tapped hour has to come
        // back unchanged. Example: a tap at hour 14 expects "... 14:00:00".
        assertEquals(java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US).format(today(hour).time), stored.get("starttime").asString)
        // The signed-in user comes first, then the added participant.
        assertEquals(listOf("Ada Lovelace", "Charles Babbage"),
            stored.getAsJsonArray("participants").map { it.asJsonObject.getAsJsonObject("person").get("commonName").asString })
    }

    @Test
    fun anAppointmentEndingBeforeItStartsIsRefused() {
        val main = driver.loginAndOpenMain("acme", "ada", "secret")
        val calendar = openCalendar(main)
        val hour = tapEmptySlot(calendar)
        calendar.binding.etAppointmentSubject.setText("Backwards")
        driver.click(main, R.id.tvAppointmentStartTime)
        // The start-time field opens a platform TimePickerDialog. updateTime plus the positive
        // button is what a user picking and confirming a time does.
        val picker = ShadowDialog.getLatestDialog() as TimePickerDialog
        // Moves the start to hour + 2:30, past the end the tap gave, so the save below must be
        // refused.
        picker.updateTime(hour + 2, 30)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        driver.settle()
        assertEquals(CalendarUtils.timeFormatter.format(today(hour + 2).apply { set(Calendar.MINUTE, 30) }.time),
            calendar.binding.tvAppointmentStartTime.text.toString())

        driver.click(main, R.id.btnSaveAppointment)
        // dialogTexts stays null until a dialog fragment is showing.
        driver.settle { dialogTexts(main) != null }
        assertTrue(dialogTexts(main)!!.contains(main.getString(R.string.starttime_should_be_before_endtime)))
        // No POST to the appointments path was recorded, so the refusal happens in the app before
        // any request is sent.
        assertFalse(backend.requests.any { it.startsWith("POST") && it.endsWith("/appointments") })
        assertTrue(backend.storedAppointments().isEmpty())
    }

    @Test
    fun aDeletedAppointmentIsRemovedFromTheServerAndTheWeek() {
        backend.addAppointment(account.personOid, "Ada Lovelace", "Design review", today(first + 2), today(first + 3))
        backend.addAppointment(account.personOid, "Ada Lovelace", "Stand-up", today(first + 1), today(first + 2))
        val main = driver.loginAndOpenMain("acme", "ada", "secret")
        val calendar = openCalendar(main)
        // Both appointments have to be drawn before tapping, or the count below could drop from a
        // partial load rather than a delete.
        driver.settle { shown(calendar).size == 2 }
        tapEvent(calendar, "Design review")

        driver.click(main, R.id.btnRemoveAppointment)
        driver.settle { shown(calendar).size == 1 }
        assertEquals(listOf("Stand-up"), shown(calendar).map { it.title })
        // The backend keeps only the other appointment.
        assertEquals(listOf("Stand-up"), backend.storedAppointments().map { it.get("subject").asString })
    }

    @Test
    @Config(qualifiers = "h1000dp") // the week keeps room for the appointment's hours beside the open edit card
    fun aWeeklyAppointmentRecurringOnTwoDaysUntilAnEndDateShowsOnThoseDays() {
        // An existing appointment is made weekly (PATCHed)
        backend.addAppointment(account.personOid, "Ada Lovelace", "Weekly sync", today(first + 2), today(first + 3))
        val main = driver.loginAndOpenMain("acme", "ada", "secret")
        val calendar = openCalendar(main)
        driver.settle { shown(calendar).any { it.title == "Weekly sync" } }
        tapEvent(calendar, "Weekly sync")
        driver.click(main, R.id.tvAppointmentReccurence)
        // Picks the weekly option by its view model index, without opening the custom screen.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(CalendarStateViewModel.OPTION_EVERY_WEEK)
        driver.settle()
        driver.click(main, R.id.btnSaveAppointment)
        driver.settle { calendar.binding.cardEditAppointment.visibility == View.GONE }
        // The stored appointment now carries the weekly recurrence.
        assertEquals("weekly", backend.storedAppointments().single().get("recurrenceType").asString)

        // One page forward shows the next week.
        calendar.binding.pagerCalendarGrid.currentItem += 1
        driver.settle { shown(calendar).any { it.title == "Weekly sync" } }
        val block = shown(calendar).single { it.title == "Weekly sync" }.blocks.first()
        // The block's column is the last day line at or left of its centre. Example: lines at x =
        // 0, 50 and 100 with a centre of 75 give the line at 50.
        val column = drawn<GridLineF>(calendar, "dayLines").last { it.x1 <= (block.left + block.right) / 2 }
        // A weekly repeat falls on the same weekday seven days on.
        assertEquals(LocalDate.now().plusDays(7), column.date)

        // The recurrence screen: every week on that day and another day of that week, ending on the week's last day, is PATCHed
        val week = drawn<GridLineF>(calendar, "dayLines").mapNotNull { it.date }
        // Any other day of that week. Only its weekday toggle is clicked below; the final check
        // expects the appointment's own day to stay on.
        val other = week.first { it != column.date }
        val screen = openCustomRecurrence(main, calendar, "Weekly sync")
        // Selection 1 is the choice that shows the days card, and the wait below confirms it.
        screen.findViewById<Spinner>(R.id.spinnerRepeatsEvery)!!.setSelection(1)
        driver.settle { screen.findViewById<View>(R.id.cardRepeatsOnDays)!!.visibility == View.VISIBLE }
        // Maps each weekday to its toggle, so the click follows the date the test picked whatever
        // day it runs.
        val toggles = mapOf(DayOfWeek.MONDAY to R.id.tglRepeatsOnMon, DayOfWeek.TUESDAY to R.id.tglRepeatsOnTue,
            DayOfWeek.WEDNESDAY to R.id.tglRepeatsOnWed, DayOfWeek.THURSDAY to R.id.tglRepeatsOnThu, DayOfWeek.FRIDAY to R.id.tglRepeatsOnFri,
            DayOfWeek.SATURDAY to R.id.tglRepeatsOnSat, DayOfWeek.SUNDAY to R.id.tglRepeatsOnSun)
        screen.findViewById<View>(toggles.getValue(other.dayOfWeek))!!.performClick()
        // Chooses ending on a date, then opens that date's picker.
        screen.findViewById<View>(R.id.tvEndsOn)!!.performClick()
        screen.findViewById<View>(R.id.tvEndsOnDate)!!.performClick()
        driver.settle { ShadowDialog.getLatestDialog() is DatePickerDialog }
        // The last date of the week shown. DatePickerDialog months count from zero, hence
        // monthValue - 1.
        val last = week.max()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(last.year, last.monthValue - 1, last.dayOfMonth) }
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        driver.settle()
        screen.findViewById<View>(R.id.btnSaveRecurrence)!!.performClick()
        // Saving the recurrence goes back to the calendar with the card open. The appointment
        // still has to be saved for the change to reach the server.
        driver.settle { current(main) is CalendarFragment2 && calendar.binding.cardEditAppointment.isShown }
        driver.click(main, R.id.btnSaveAppointment)
        driver.settle { calendar.binding.cardEditAppointment.visibility == View.GONE }
        // The stored recurrence now ends on a date.
        assertEquals("endDate", backend.storedAppointments().single().get("recurrenceTerminationType").asString)

        // next week shows it on both days
        calendar.binding.pagerCalendarGrid.currentItem += 1
        // Maps every block of the appointment to its column's date. The set counts each day once,
        // even when one day has several blocks.
        val days = { shown(calendar).filter { it.title == "Weekly sync" }.flatMap { it.blocks }
            .map { b -> drawn<GridLineF>(calendar, "dayLines").last { it.x1 <= (b.left + b.right) / 2 }.date }.toSet() }
        // Waits for the page to draw both days before comparing.
        driver.settle { days().size == 2 }
        assertEquals(setOf(column.date, other), days())
    }

    @Test
    fun aRecurrenceEndingAfterACountLeftEmptyIsSavedBackToTheEditCard() {
        backend.addAppointment(account.personOid, "Ada Lovelace", "Weekly sync", today(first + 2), today(first + 3))
        val main = driver.loginAndOpenMain("acme", "ada", "secret")
        val calendar = openCalendar(main)
        driver.settle { shown(calendar).any { it.title == "Weekly sync" } }
        val screen = openCustomRecurrence(main, calendar, "Weekly sync")
        // Chooses ending after a count but leaves the count empty, then saves.
        screen.findViewById<View>(R.id.tvEndsAfter)!!.performClick()
        screen.findViewById<View>(R.id.btnSaveRecurrence)!!.performClick()
        // Even with the count empty, saving returns to the calendar with the card still open.
        driver.settle { current(main) is CalendarFragment2 && calendar.binding.cardEditAppointment.isShown }
        assertTrue(current(main) is CalendarFragment2 && calendar.binding.cardEditAppointment.isShown)
    }

    @Test
    fun aDayPickedInTheMonthViewOpensItsWeekWithItsAppointments() {
        // A day 14 days away in the same month: on the 10th it is the 24th, on the 20th it is the
        // 6th. A day of 14 or less plus 14 is at most 28, and a later day minus 14 is at least 1.
        val target = LocalDate.now().let { if (it.dayOfMonth <= 14) it.plusDays(14) else it.minusDays(14) }
        // The target day at first + 1, shifted by the whole-day difference from today.
        val start = today(first + 1).apply { add(Calendar.DAY_OF_YEAR, (target.toEpochDay() - LocalDate.now().toEpochDay()).toInt()) }
        backend.addAppointment(account.personOid, "Ada Lovelace", "Board meeting", start, (start.clone() as Calendar).apply { add(Calendar.HOUR_OF_DAY, 1) })
        val main = driver.loginAndOpenMain("acme", "ada", "secret")
        val calendar = openCalendar(main)
        driver.click(main, R.id.btnMonthPicker)
        driver.settle { calendar.binding.rvCalendarMonths.isShown }
        // Collects every shown TextView under the month list, depth first.
        fun days(view: View): List<TextView> = if (view is ViewGroup) (0 until view.childCount).flatMap { days(view.getChildAt(it)) }
            else listOfNotNull((view as? TextView)?.takeIf { it.isShown })
        // The first shown cell whose text is the target's day number.
        days(calendar.binding.rvCalendarMonths).first { it.text == target.dayOfMonth.toString() }.performClick()
        driver.settle { shown(calendar).any { it.title == "Board meeting" } }
        // The week opened contains the picked day.
        assertTrue(target in drawn<GridLineF>(calendar, "dayLines").map { it.date })
        assertEquals(listOf("Board meeting"), shown(calendar).map { it.title })
    }

    @Test
    @Config(qualifiers = "w360dp-h1000dp")
    fun theCalendarOpenedFromAPersonInTheSearchShowsTheirAppointments() {
        // The returned id makes this person the owner of the appointment below.
        val grace = backend.addPerson("acme", "Grace Hopper", "+31205550123")
        backend.addAppointment(grace, "Grace Hopper", "Compiler talk", today(first + 1), today(first + 2))
        backend.addAppointment(account.personOid, "Ada Lovelace", "Design review", today(first + 2), today(first + 3))
        val main = driver.loginAndOpenMain("acme", "ada", "secret")
        val screens = AddressableScreens(driver, main)
        screens.openSearch()
        screens.search("Grace", "Grace Hopper")
        // The row's calendar action opens that person's calendar instead of the user's own.
        screens.tapAction("Grace Hopper", R.id.ivMainSearchCalendar)
        driver.settle { (current(main) as? CalendarFragment2)?.let { c -> shown(c).isNotEmpty() } == true }
        // Only the searched person's appointment shows, not the signed-in user's.
        assertEquals(listOf("Compiler talk"), shown(current(main) as CalendarFragment2).map { it.title })
    }

    @Test
    @Config(qualifiers = "h1000dp")
    fun theScheduleListsTheAppointmentsWithTheirDayUnderAHeaderPerMonth() {
        // 11:00 twenty days ahead if that is another month, otherwise twenty days back. Example:
        // on the 5th of a month, +20 stays in the month, so the date 20 days earlier is used.
        // Staying in the month means the day is at most 11, so going back always reaches the
        // previous month.
        val otherMonth = today(11).apply { add(Calendar.DAY_OF_YEAR, 20) }.takeIf { it.get(Calendar.MONTH) != today(11).get(Calendar.MONTH) }
            ?: today(11).apply { add(Calendar.DAY_OF_YEAR, -20) }
        // 14:00 is added before 9:00, so the expected order shows the schedule sorts by time and
        // not by insertion.
        backend.addAppointment(account.personOid, "Ada Lovelace", "Design review", today(14), today(15))
        backend.addAppointment(account.personOid, "Ada Lovelace", "Stand-up", today(9), today(10))
        backend.addAppointment(account.personOid, "Ada Lovelace", "Planning", otherMonth, (otherMonth.clone() as Calendar).apply { add(Calendar.HOUR_OF_DAY, 1) })
        val main = driver.loginAndOpenMain("acme", "ada", "secret")
        val calendar = openCalendar(main)
        // Waits until all three appointments are loaded, including the one in the other month.
        driver.settle { calendar.stateViewModel.getEvents().size == 3 }
        driver.click(main, R.id.btnCalendarMenu)
        // The calendar menu's first item opens the schedule list this test reads.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
        driver.settle()

        val list = calendar.binding.rvCalendarSchedule
        // Header rows give their month text. Other rows give "day title", read from the day and
        // title views.
        val rows = (0 until list.childCount).map { list.getChildAt(it) }.map { row ->
            row.findViewById<TextView>(R.id.tvHeader)?.text?.toString()
                ?: "${row.findViewById<TextView>(R.id.tvScheduleItemMonthDay)!!.text} ${row.findViewById<TextView>(R.id.tvScheduleAppointmentTitle)!!.text}"
        }
        // Month names in the default locale, as the headers are expected to show them.
        fun month(c: Calendar) = c.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault())!!
        val day = today(9).get(Calendar.DAY_OF_MONTH)
        val thisMonth = listOf(month(today(9)), "$day Stand-up", "$day Design review")
        val others = listOf(month(otherMonth), "${otherMonth.get(Calendar.DAY_OF_MONTH)} Planning")
        // The other month's group comes first only when its date is before today.
        assertEquals(if (otherMonth.before(today(9))) others + thisMonth else thisMonth + others, rows)
    }
}
