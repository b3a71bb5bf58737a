package com.ixrivik.android.fragment

import android.app.Dialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.widget.TimePicker
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult

/**
 * Dialog fragment to show the native Android time picker dialog.
 */
class TimePickerFragment : DialogFragment(), TimePickerDialog.OnTimeSetListener {
  companion object {
    const val TAG = "TimePickerFragment"
    /**
     * Bundle argument for the hour.
     */
    const val ARG_HOUR = "arg.hour"

    /**
     * Bundle argument for the minute.
     */
    const val ARG_MINUTE = "arg.minute"

    /**
     * Bundle argument for whether this time picker is a start time or end time picker.
     */
    const val ARG_START = "arg.start"

    /**
     * Request key under which the picked time is returned through
     * a [setFragmentResult].
     */
    const val KEY_TIME_PICKED = "key.time_picked"
  }

  /**
   * Start or end time.
   */
  private var start: Boolean = false

  /**
   * When the time picker fragment is instantiated, retrieve arguments from the passed
   * [Bundle], and apply them to the time picker fragment.
   */
  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    // Without arguments there is no time to preset, so this fails with IllegalArgumentException
    // instead of showing a default.
    val data = requireNotNull(this.arguments) {
      "No data passed to TimePickerFragment"
    }
    // These casts throw if a key is missing or has another type, so callers must pass ARG_START as
    // Boolean and ARG_HOUR and ARG_MINUTE as Int.
    start = data.get(ARG_START) as Boolean

    // The dialog is created in 24-hour mode, so the hour is expected as 0 to 23, for example 14
    // for two in the afternoon.
    val hour = data.get(ARG_HOUR) as Int
    val minute = data.get(ARG_MINUTE) as Int

    // Create a new instance of TimePickerDialog and return it
    return TimePickerDialog(requireActivity(), this, hour, minute, true)
  }

  /**
   * Callback for when a time has been picked. Return the time through a
   * common [setFragmentResult] call.
   */
  override fun onTimeSet(view: TimePicker, hourOfDay: Int, minute: Int) {
    // ARG_START is sent back so a single listener on KEY_TIME_PICKED can tell the start picker
    // from the end picker.
    val result = bundleOf(
      ARG_START to start,
      ARG_HOUR to hourOfDay,
      ARG_MINUTE to minute
    )
    // The result reaches whichever listener registered this key on the fragment manager that shows
    // this dialog.
    setFragmentResult(KEY_TIME_PICKED, result)
  }
}
