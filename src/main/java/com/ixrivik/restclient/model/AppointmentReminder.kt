/*
 * Keeps a reminder as a preset offset, an explicit Calendar time, or both; either may be null, but
 * oid must not be.
 */
package com.ixrivik.restclient.model

import java.util.Calendar

class AppointmentReminder(oid: String?, val reminderDateEnum: ReminderDateEnum?, val reminderDateTime: Calendar?) : IxrivikObject(oid!!, IxrivikObjectType.XCCAppointmentReminder) {

    enum class ReminderDateEnum {
        _10_MINUTES,
        _30_MINUTES,
        _1_HOUR,
        _3_HOURS,
        _1_DAY,
        MANUAL;
    }
}
