/*
 * Builds a CalendarStateViewModel with its no-argument constructor, so neither the scope nor the
 * parameters are consulted and no Koin bindings are needed for it.
 */
package com.ixrivik.android.service

import com.ixrivik.android.feature.calendar.viewmodel.CalendarStateViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IxrivikKoinModuleViewModelModuleClosure1x18: Function2<Scope, ParametersHolder, CalendarStateViewModel> {
    override fun invoke(
        scope: Scope,
        parameter: ParametersHolder,
    ): CalendarStateViewModel = CalendarStateViewModel()
}
