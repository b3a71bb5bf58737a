/*
 * Builds a ConferenceViewModel for Koin by resolving its conference API service and conference
 * store from the given scope, each matched by the type of its constructor parameter.
 */
package com.ixrivik.android.service

import com.ixrivik.android.viewmodel.ConferenceViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IxrivikKoinModuleViewModelModuleClosure1x13: Function2<Scope, ParametersHolder, ConferenceViewModel> {
    override fun invoke(
        scope: Scope,
        parameter: ParametersHolder
    ): ConferenceViewModel = ConferenceViewModel(
        conferenceApiService = scope.get(),
        conferenceStore = scope.get()
    )
}
