/*
 * Creates a FavouritesApiService around the IFavouritesApiService resolved from the Koin scope;
 * the parameters holder is unused, so every call depends solely on that one binding.
 */
package com.ixrivik.android.service

import com.ixrivik.android.server.api.IFavouritesApiService
import com.ixrivik.android.server.service.FavouritesApiService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FavouritesApiServiceDefinition : Function2<Scope, ParametersHolder, FavouritesApiService> {
    override fun invoke(
      scope: Scope, parameters: ParametersHolder
    ): FavouritesApiService = FavouritesApiService(scope.get<IFavouritesApiService>(
        )
      )
}
