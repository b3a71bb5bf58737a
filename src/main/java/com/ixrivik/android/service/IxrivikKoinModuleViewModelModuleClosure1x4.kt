/*
 * Builds a FavouritesViewModel for Koin by resolving its favourites API service and favourites
 * store from the scope. Named arguments keep the mapping independent of parameter order.
 */
package com.ixrivik.android.service

import com.ixrivik.android.viewmodel.FavouritesViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IxrivikKoinModuleViewModelModuleClosure1x4: Function2<Scope, ParametersHolder, FavouritesViewModel> {
    override fun invoke(
        scope: Scope,
        parameter: ParametersHolder,
    ): FavouritesViewModel = FavouritesViewModel(
        favouritesApiService = scope.get(),
        favouritesStore = scope.get()
    )
}
