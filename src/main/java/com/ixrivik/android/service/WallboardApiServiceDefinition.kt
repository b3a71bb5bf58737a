/*
 * Creates a WallboardApiService from the IWallboardApiService bound in the Koin scope; parameters
 * supplied at injection are left unread, so each instance depends only on that binding.
 */
package com.ixrivik.android.service

import com.ixrivik.android.server.api.IWallboardApiService
import com.ixrivik.android.server.service.WallboardApiService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object WallboardApiServiceDefinition : Function2<Scope, ParametersHolder, WallboardApiService> {
    override fun invoke(
       scope: Scope,
       parameters: ParametersHolder
   ): WallboardApiService {
        return    WallboardApiService(scope.get<IWallboardApiService>())
    }

}
