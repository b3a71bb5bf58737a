/*
 * Wraps CalendarAppointmentUtil.compare in one shared Comparator instance, so sorting APIs that
 * need a Comparator object can use the same appointment ordering.
 */
package com.ixrivik.android.util;

import com.ixrivik.android.model.CalendarAppointment;

import java.util.Comparator;

public final class CalendarAppointmentComparator implements Comparator<CalendarAppointment> {

    public static final CalendarAppointmentComparator INSTANCE = new CalendarAppointmentComparator();

    private CalendarAppointmentComparator() {
    }

    @Override
    public int compare(CalendarAppointment a, CalendarAppointment b) {
        return CalendarAppointmentUtil.compare(a, b);
    }

}
