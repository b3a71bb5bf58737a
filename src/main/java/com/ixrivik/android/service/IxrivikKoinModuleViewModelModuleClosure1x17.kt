/*
 * Builds a CalendarViewModel whose single repository dependency Koin resolves from the scope,
 * matched by the type of the repo constructor parameter.
 */
package com.ixrivik.android.service

import com.ixrivik.android.viewmodel.CalendarViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IxrivikKoinModuleViewModelModuleClosure1x17: Function2<Scope, ParametersHolder, CalendarViewModel> {
    override fun invoke(
        scope: Scope,
        parameter: ParametersHolder
    ): CalendarViewModel = CalendarViewModel(
        repo = scope.get()
    )
}
