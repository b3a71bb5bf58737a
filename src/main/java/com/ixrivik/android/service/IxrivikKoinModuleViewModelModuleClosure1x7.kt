/*
 * Builds an InboxViewModel from four scope lookups: a communication API service, a to-do
 * repository, a communication repository and an inbox store, each matched by its constructor
 * parameter type.
 */
package com.ixrivik.android.service

import com.ixrivik.android.viewmodel.InboxViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IxrivikKoinModuleViewModelModuleClosure1x7: Function2<Scope, ParametersHolder, InboxViewModel> {
    override fun invoke(
        scope: Scope,
        parameter: ParametersHolder,
    ): InboxViewModel = InboxViewModel(
        communicationApiService = scope.get(),
        toDoRepo = scope.get(),
        communicationRepo = scope.get(),
        inboxStore = scope.get()
    )
}
