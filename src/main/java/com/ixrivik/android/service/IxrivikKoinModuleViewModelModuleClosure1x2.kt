/*
 * Builds an AddressableViewModel from six dependencies that Koin resolves from the scope by type
 * and passes by name: two API services, me, mePrefs, an addressable repository and a communication
 * store. Any type without a binding makes its lookup throw.
 */
package com.ixrivik.android.service

import com.ixrivik.android.viewmodel.AddressableViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IxrivikKoinModuleViewModelModuleClosure1x2: Function2<Scope, ParametersHolder, AddressableViewModel> {
    override fun invoke(
        scope: Scope,
        parameter: ParametersHolder
    ): AddressableViewModel = AddressableViewModel(
        communicationApiService = scope.get(),
        chatApiService = scope.get(),
        me = scope.get(),
        mePrefs = scope.get(),
        addressableRepo = scope.get(),
        communicationStore = scope.get()
    )
}
