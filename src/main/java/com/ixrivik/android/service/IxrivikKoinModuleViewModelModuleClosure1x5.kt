/*
 * Builds a WallboardsViewModel for Koin from a wallboard API service and a wallboard store, each
 * fetched from the scope by the type its constructor parameter declares.
 */
package com.ixrivik.android.service

import com.ixrivik.android.viewmodel.WallboardsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IxrivikKoinModuleViewModelModuleClosure1x5: Function2<Scope, ParametersHolder, WallboardsViewModel> {
    override fun invoke(
        scope: Scope,
        parameter: ParametersHolder
    ): WallboardsViewModel = WallboardsViewModel(
        wallboardApiService = scope.get(),
        wallboardStore = scope.get()
    )
}
