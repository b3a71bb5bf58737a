/*
 * Wraps the ICalendarApiService resolved from the Koin scope in a new CalendarApiService; the
 * parameters holder goes unused, and lookup fails if no binding exists.
 */
package com.ixrivik.android.service

import com.ixrivik.android.server.ICalendarApiService
import com.ixrivik.android.server.service.CalendarApiService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CalendarApiServiceDefinition :
    Function2<Scope, ParametersHolder,
    CalendarApiService> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): CalendarApiService {
      return CalendarApiService(scope.get<ICalendarApiService>())
    }

}
