/*
 * Holds the nullable CalendarAppointment navigation argument and converts it to and from a Bundle
 * under the key "calendarAppointment". toBundle and fromBundle use the same key and the same
 * Parcelable-or-Serializable check.
 */
package com.ixrivik.android.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.ixrivik.android.model.CalendarAppointment
import java.io.Serializable

data class CalendarAppointmentRecurrenceFragmentArgs(
  val calendarAppointment: CalendarAppointment?
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked before Serializable. A null appointment is still written, so the key
    // exists and fromBundle accepts it.
    if (Parcelable::class.java.isAssignableFrom(CalendarAppointment::class.java)) {
      result.putParcelable("calendarAppointment", this.calendarAppointment as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(CalendarAppointment::class.java)) {
      result.putSerializable("calendarAppointment", this.calendarAppointment as
          Serializable?)
    } else {
      throw UnsupportedOperationException(CalendarAppointment::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CalendarAppointmentRecurrenceFragmentArgs {
      // Sets the bundle's class loader to the app's own loader so stored Parcelable values can be
      // rebuilt as app classes when read.
      bundle.classLoader = CalendarAppointmentRecurrenceFragmentArgs::class.java.classLoader
      val __calendarAppointment : CalendarAppointment?
      if (bundle.containsKey("calendarAppointment")) {
        if (Parcelable::class.java.isAssignableFrom(CalendarAppointment::class.java) ||
            Serializable::class.java.isAssignableFrom(CalendarAppointment::class.java)) {
          // The cast is to a nullable type, so a stored null gives args whose appointment is null.
          __calendarAppointment = bundle.get("calendarAppointment") as CalendarAppointment?
        } else {
          throw UnsupportedOperationException(CalendarAppointment::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"calendarAppointment\" is missing and does not have an android:defaultValue")
      }
      return CalendarAppointmentRecurrenceFragmentArgs(__calendarAppointment)
    }
  }
}
