/*
 * Adapts an XCCAppointment into a Period that spans its start and end times. It classifies the
 * appointment as internal or external, with a localized label and colour. Identity rests on the
 * wrapped appointment alone.
 */
package com.ixrivik.android.model

import com.ixrivik.android.App
import com.ixrivik.android.R
import com.ixrivik.restclient.model.XCCAppointment
import java.util.Calendar
import org.koin.core.component.KoinComponent

open class XCCAppointmentPeriod : Period {
    val xccAppointment: XCCAppointment

    /**
     * Builds a fresh appointment from the two times, then delegates to the appointment
     * constructor.
     */
    constructor(startTime: Calendar, endTime: Calendar) : this(
        XCCAppointment.Builder(startTime, endTime).build()
    )

    /**
     * Throws NullPointerException if the appointment lacks a start or end time.
     */
    constructor(xccAppointment: XCCAppointment) : super(
        xccAppointment.startTime!!,
        xccAppointment.endTime!!
    ) {
        this.xccAppointment = xccAppointment
    }

    enum class AppointmentType(stringRes: Int, colorRes: Int) : KoinComponent {
        Internal(R.string.internal, R.color.ixrivikMediumGrey),
        External(R.string.external, R.color.ixrivikRed);

        /**
         * The label and colour are resolved from App.res once, when the enum is first initialized.
         */
        private val string = App.res.getString(stringRes)
        val color = App.res.getColor(colorRes)

        override fun toString() = string
    }

    val appointmentType
        get() = if (xccAppointment.isInternal) AppointmentType.Internal else AppointmentType.External

    override fun toString(): String =
        "${this::class.java.simpleName}[${xccAppointment.subject}, ${super.toString()}]"

    override fun equals(other: Any?): Boolean {
        if (other === this)
            return true
        if (other?.javaClass != this.javaClass)
            return false

        other as XCCAppointmentPeriod

        return xccAppointment == other.xccAppointment
    }

    override fun hashCode(): Int {
        return xccAppointment.hashCode()
    }
}
