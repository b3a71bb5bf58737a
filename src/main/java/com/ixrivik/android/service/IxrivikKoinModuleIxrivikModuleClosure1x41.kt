/*
 * Builds a fresh AddressableCapabilitiesUtil-style no-argument CalendarAppointmentUtil as a Koin
 * definition, ignoring the scope and parameters.
 */
package com.ixrivik.android.service

import com.ixrivik.android.util.CalendarAppointmentUtil
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IxrivikKoinModuleIxrivikModuleClosure1x41 : Function2<Scope, ParametersHolder, CalendarAppointmentUtil> {
	override fun invoke(
		scope: Scope,
		parameters: ParametersHolder
	) = CalendarAppointmentUtil()
}
