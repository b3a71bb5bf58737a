/*
 * Shows a platform date-picker dialog seeded from its arguments and returns the chosen date
 * through the fragment result API. The caller puts year, month and day under the ARG_ keys, plus
 * ARG_START if needed. onDateSet sends the start flag back with the picked values under
 * KEY_DATE_PICKED, so one listener can tell a start pick from an end pick.
 */
package com.ixrivik.android.fragment

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.DatePicker
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult

/**
 * @remarks This [Fragment] is responsible to display date picker and
 * perform selecting date
 */
class DatePickerFragment : DialogFragment(), DatePickerDialog.OnDateSetListener {
    /** indicates which picker is opened (end/start) */
    private var start = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A missing bundle throws, and a missing start flag defaults to false. Year, month and day
        // must be Ints, or their casts throw.
        val nonNullArgs = arguments ?: throw IllegalArgumentException("No data passed to ${TAG}")
        start = nonNullArgs[ARG_START] as? Boolean ?: false

        return DatePickerDialog(
            requireActivity(),
            this,
            nonNullArgs[ARG_YEAR] as Int,
            nonNullArgs[ARG_MONTH] as Int,
            nonNullArgs[ARG_DAY] as Int
        )
    }

    /**
     * month is zero-based, as DatePicker gives it: March arrives as 2.
     */
    override fun onDateSet(view: DatePicker, year: Int, month: Int, day: Int) {
        setFragmentResult(
            requestKey = KEY_DATE_PICKED,
            result = bundleOf(
                ARG_START to start, ARG_YEAR to year, ARG_MONTH to month, ARG_DAY to day
            )
        )
    }

    companion object {

        /**
         * The request key that the parent's result listener must register for.
         */
        const val KEY_DATE_PICKED = "key.date_picked"

        /** "true" to indicate choosing start date, "false" otherwise */
        const val ARG_START = "arg.start"

        const val ARG_YEAR = "arg.year"

        const val ARG_MONTH = "arg.month"

        const val ARG_DAY = "arg.day"

        const val TAG = "DatePickerFragment"
    }
}
