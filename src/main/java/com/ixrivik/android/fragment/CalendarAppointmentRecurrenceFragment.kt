/*
 * Lets the user edit how a calendar appointment repeats, then hands the edited Recurrence back to
 * the previous screen. onCreateView reads the appointment from the arguments and fills in the
 * initial state: the weekday of its start is pre-checked and the end date shows its start day. It
 * also wires the period spinner, the seven weekday toggles and three end-condition radio buttons.
 * Picking an end date goes out to DatePickerFragment and comes back through the "key.date_picked"
 * result listener registered in onViewCreated. On save, generateRecurrence turns the widget state
 * into a Recurrence, which is posted under "key.new_recurrence" before the screen pops itself off
 * the back stack.
 */
package com.ixrivik.android.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import com.bosphere.filelogger.FL
import com.ixrivik.android.databinding.FragmentCalendarAppointmentRecurrenceBinding
import com.ixrivik.android.feature.calendar.day.CalendarUtils
import com.ixrivik.android.feature.calendar.day.dayAsText
import com.ixrivik.android.model.CalendarAppointment
import com.ixrivik.restclient.model.Recurrence
import com.ixrivik.restclient.model.RecurrenceType
import com.ixrivik.restclient.model.TerminationType
import com.ixrivik.restclient.model.WeekDay
import com.ixrivik.restclient.model.WeekRecurrences
import java.util.Calendar

class CalendarAppointmentRecurrenceFragment : BaseFragment() {

    /**
     * Assigned in onCreateView; every listener and onViewCreated read it afterwards.
     */
    private lateinit var binding: FragmentCalendarAppointmentRecurrenceBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCalendarAppointmentRecurrenceBinding.inflate(inflater, container, false)
        // A missing arguments bundle, or a value that is not a CalendarAppointment, makes
        // requireNotNull throw and stops the screen from opening.
        val calendarAppointment = requireNotNull(
            requireNotNull(arguments).get("calendarAppointment") as? CalendarAppointment
        )

        // Save Recurrence event
        binding.btnSaveRecurrence.setOnClickListener {
            // The appointment's current recurrence seeds the builder, so anything this screen does
            // not set still comes from it.
            val newRecurrence = generateRecurrence(calendarAppointment.recurrence, calendarAppointment)
            setFragmentResult("key.new_recurrence", bundleOf("recurrence" to newRecurrence))
            findNavController().popBackStack()
        }

        // RepeatsEvery region
        binding.etRepeatsEvery.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                softKeyboard.hide(requireActivity().window, v)
            }
        }
        val adapter =
            ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, items)
        binding.spinnerRepeatsEvery.adapter = adapter
        binding.spinnerRepeatsEvery.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // Only "week" shows the RepeatsOn options
                    val flag = position == 1
                    // Position 1 is "week" in items; any other period hides the weekday header,
                    // card and divider together.
                    binding.tvHeaderRepeatsOnDays.visibility = if (flag) View.VISIBLE else View.GONE
                    binding.cardRepeatsOnDays.visibility = if (flag) View.VISIBLE else View.GONE
                    binding.dividerRepeatsOn.visibility = if (flag) View.VISIBLE else View.GONE
                }
                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }
        // Starts on position 0, "day".
        binding.spinnerRepeatsEvery.setSelection(0)
        // end of RepeatsEvery region

        // RepeatsOn region
        binding.tvEndsOnDate.text = calendarAppointment.startTime.dayAsText()
        // Only the toggle for the start's weekday is set here; a Tuesday start, for example,
        // pre-checks tglRepeatsOnTue and leaves the other six as the layout defines them.
        when (calendarAppointment.startTime.get(Calendar.DAY_OF_WEEK)) {
            Calendar.SUNDAY -> {
                binding.tglRepeatsOnSun.isChecked = true
            }
            Calendar.MONDAY -> {
                binding.tglRepeatsOnMon.isChecked = true
            }
            Calendar.TUESDAY -> {
                binding.tglRepeatsOnTue.isChecked = true
            }
            Calendar.WEDNESDAY -> {
                binding.tglRepeatsOnWed.isChecked = true
            }
            Calendar.THURSDAY -> {
                binding.tglRepeatsOnThu.isChecked = true
            }
            Calendar.FRIDAY -> {
                binding.tglRepeatsOnFri.isChecked = true
            }
            Calendar.SATURDAY -> {
                binding.tglRepeatsOnSat.isChecked = true
            }
        }
        // end of RepeatsOn region

        // EndsOn region
        binding.rbtnEndsNever.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                // The three end options are not in a shared group, so each checked listener clears
                // the other two by hand to keep exactly one selected.
                binding.rbtnEndsOn.isChecked = false
                binding.rbtnEndsAfter.isChecked = false
                binding.etRepeatsEvery.clearFocus()
                binding.etEndsAfter.clearFocus()
                softKeyboard.hide(requireActivity().window, binding.etEndsAfter)
            }
        }
        binding.tvEndsNever.setOnClickListener {
            // Tapping the label routes through the radio button, so its checked listener runs just
            // as on a direct tap.
            binding.rbtnEndsNever.performClick()
        }

        binding.rbtnEndsOn.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                binding.rbtnEndsNever.isChecked = false
                binding.rbtnEndsAfter.isChecked = false
                binding.etRepeatsEvery.clearFocus()
                binding.etEndsAfter.clearFocus()
                softKeyboard.hide(requireActivity().window, binding.etEndsAfter)
            }
        }
        binding.tvEndsOn.setOnClickListener {
            binding.rbtnEndsOn.performClick()
        }
        binding.tvEndsOnDate.setOnClickListener {
            // The first tap on the date only selects "ends on"; the picker opens on a later tap
            // once that option is checked.
            if (binding.rbtnEndsOn.isChecked) {
                val datePickerFragment = DatePickerFragment()
                val dayAsText = binding.tvEndsOnDate.text.toString()
                val date = CalendarUtils.dayFormatter.parse(dayAsText) ?: run {
                    Toast.makeText(
                        datePickerFragment.requireActivity(),
                        "Failed on parsing date: $dayAsText",
                        Toast.LENGTH_LONG
                    ).show()
                    return@setOnClickListener
                }
                val c = Calendar.getInstance()
                // The shown day text is parsed back into a date so the picker opens on it, with
                // month passed 0-based as Calendar.MONTH returns it.
                c.time = date

                // Passing parameters to datePicker
                datePickerFragment.arguments = bundleOf(
                    "arg.year" to c[Calendar.YEAR],
                    "arg.month" to c[Calendar.MONTH],
                    "arg.day" to c[Calendar.DATE]
                )
                // The picked date comes back through the "key.date_picked" listener in
                // onViewCreated, not through a return value.
                datePickerFragment.show(parentFragmentManager, "DatePickerFragment")
            } else {
                binding.rbtnEndsOn.performClick()
            }
        }
        binding.vEndsOn.setOnClickListener {
            binding.rbtnEndsOn.performClick()
        }

        binding.rbtnEndsAfter.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                binding.rbtnEndsNever.isChecked = false
                binding.rbtnEndsOn.isChecked = false
                // Choosing "after" moves focus to the count field and opens the keyboard so it can
                // be typed at once.
                binding.etEndsAfter.requestFocus()
                softKeyboard.show(requireActivity().window, binding.etEndsAfter)
            }
        }
        binding.tvEndsAfter.setOnClickListener {
            binding.rbtnEndsAfter.performClick()
        }
        binding.etEndsAfter.setOnClickListener {
            binding.rbtnEndsAfter.performClick()
        }
        binding.etEndsAfter.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                softKeyboard.hide(requireActivity().window, v)
            } else {
                // Focusing the count field also selects "after". A RadioButton that is already
                // checked does not toggle off when clicked, so this does not loop with the focus
                // request in rbtnEndsAfter's listener.
                binding.rbtnEndsAfter.performClick()
            }
        }
        binding.tvEndsAfterOccurences.setOnClickListener {
            binding.rbtnEndsAfter.performClick()
        }
        // end of EndsOn region

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keys match those sent to DatePickerFragment; month stays 0-based, so 2024, 0, 15 is
        // shown as 15 January.
        setFragmentResultListener("key.date_picked") { _, bundle ->
            val year = bundle.getInt("arg.year")
            val month = bundle.getInt("arg.month")
            val day = bundle.getInt("arg.day")
            val c = Calendar.getInstance()
            // set changes only the date fields, keeping the current time of day, which the day
            // text does not show.
            c.set(year, month, day)
            binding.tvEndsOnDate.text = c.dayAsText()
        }
    }

    /**
     * Reads the widgets in order: period, then end condition, then first date and interval, and
     * builds the result last.
     */
    private fun generateRecurrence(
        originalRecurrence: Recurrence,
        calendarAppointment: CalendarAppointment
    ): Recurrence {
        val builder = initRecurrenceBuilder(originalRecurrence)

        // The spinner adapter is built from items, so the selected position indexes straight into
        // it; position 2 gives "month".
        when(items[binding.spinnerRepeatsEvery.selectedItemPosition]) {
            "day" -> {
                builder.recurrenceType = RecurrenceType.Daily
            }
            "week" -> {
                builder.recurrenceType = RecurrenceType.Weekly
                // All seven days are written explicitly, so an unchecked toggle is stored as false
                // rather than left out.
                val cal = WeekRecurrences()
                cal.setRecurrentOnDay(WeekDay.MONDAY, binding.tglRepeatsOnMon.isChecked)
                cal.setRecurrentOnDay(WeekDay.TUESDAY, binding.tglRepeatsOnTue.isChecked)
                cal.setRecurrentOnDay(WeekDay.WEDNESDAY, binding.tglRepeatsOnWed.isChecked)
                cal.setRecurrentOnDay(WeekDay.THURSDAY, binding.tglRepeatsOnThu.isChecked)
                cal.setRecurrentOnDay(WeekDay.FRIDAY, binding.tglRepeatsOnFri.isChecked)
                cal.setRecurrentOnDay(WeekDay.SATURDAY, binding.tglRepeatsOnSat.isChecked)
                cal.setRecurrentOnDay(WeekDay.SUNDAY, binding.tglRepeatsOnSun.isChecked)
                builder.weekRecurrences = cal
            }
            "year" -> {
                builder.recurrenceType = RecurrenceType.Yearly
            }
            "month" -> {
                builder.recurrenceType = RecurrenceType.Monthly
            }
        }

        when {
            binding.rbtnEndsNever.isChecked -> {
                builder.terminationType = TerminationType.Forever
            }
            binding.rbtnEndsOn.isChecked -> {
                builder.terminationType = TerminationType.EndDate
                // If the shown text does not parse, terminationDate is not set here and the type
                // is still EndDate.
                val date = CalendarUtils.dayFormatter.parse(binding.tvEndsOnDate.text.toString())
                date?.let { d ->
                    builder.terminationDate = Calendar.getInstance().apply {
                        time = d
                    }
                }
                builder.firstDate = calendarAppointment.startTime
            }
            binding.rbtnEndsAfter.isChecked -> {
                builder.terminationType = TerminationType.Count
                try {
                    // Empty or non-numeric input throws, is logged, and count is not set here.
                    builder.count = binding.etEndsAfter.text.toString().toInt()
                } catch (e: Exception) {
                    FL.e(TAG, "Error trying to parse count as Int ${e.message}")
                }
            }
            else -> {
                TerminationType.Forever
            }
        }

        // Runs for every end condition, so the first date is always the appointment's start.
        builder.firstDate = calendarAppointment.startTime

        try {
            // As with count, text that is not an integer, such as an empty field, is logged and
            // interval is left untouched.
            builder.interval = binding.etRepeatsEvery.text.toString().toInt()
        } catch (e: Exception) {
            FL.e(TAG, "Error trying to parse interval as Int ${e.message}")
        }

        return builder.build()
    }

    /**
     * Seeding from the existing recurrence means fields not touched above are whatever
     * Recurrence.Builder takes from it.
     */
    private fun initRecurrenceBuilder(originalRecurrence: Recurrence): Recurrence.Builder {
        return Recurrence.Builder(originalRecurrence)
    }


    companion object {
        private const val TAG = "CalendarAppointmentRecurrenceFragment"

        /**
         * Order must stay as is: the weekday section is shown for position 1 and
         * generateRecurrence maps positions to these strings.
         */
        private val items = listOf("day", "week", "month", "year")

        /**
         * Exposes the same list the spinner uses, so callers see the same order of periods.
         */
        fun getItems(): List<String> {
            return items
        }
    }
}
