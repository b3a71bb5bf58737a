/*
 * Supplies Koin with a CalendarRepo built from a CalendarApiService and a CalendarAppointmentUtil,
 * both fetched by type from the resolving scope.
 */
package com.ixrivik.android.service

import com.ixrivik.android.repository.CalendarRepo
import com.ixrivik.android.server.service.CalendarApiService
import com.ixrivik.android.util.CalendarAppointmentUtil
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CalendarRepoDefinition : Function2<Scope, ParametersHolder, CalendarRepo> {
  /**
   * The null qualifier means only the unnamed binding of each type can match.
   */
  override fun invoke(scope: Scope, it: ParametersHolder): CalendarRepo = CalendarRepo(
    scope.get<com.ixrivik.android.server.service.CalendarApiService>(CalendarApiService::class,
        null, null), scope.get<com.ixrivik.android.util.CalendarAppointmentUtil>(CalendarAppointmentUtil::class,
        null, null))
}
