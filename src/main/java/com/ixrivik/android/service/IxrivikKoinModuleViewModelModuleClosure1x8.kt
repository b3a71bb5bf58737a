/*
 * Builds a NewAddressableCreatorViewModel for Koin, passing it only an addressable API service
 * resolved from the scope by the type of the constructor parameter.
 */
package com.ixrivik.android.service

import com.ixrivik.android.viewmodel.NewAddressableCreatorViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IxrivikKoinModuleViewModelModuleClosure1x8: Function2<Scope, ParametersHolder, NewAddressableCreatorViewModel> {
    override fun invoke(
        scope: Scope,
        parameter: ParametersHolder,
    ): NewAddressableCreatorViewModel = NewAddressableCreatorViewModel(
        addressableApiService = scope.get()
    )
}
