/*
 * Builds a SettingsApiService by wrapping the ISettingsApiService resolved from the Koin scope;
 * the parameters holder is never consulted, so injection arguments cannot alter the result.
 */
package com.ixrivik.android.service

import com.ixrivik.android.server.api.ISettingsApiService
import com.ixrivik.android.server.service.SettingsApiService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SettingsApiServiceDefinition : Function2<Scope, ParametersHolder, SettingsApiService> {
    override fun invoke(
       scope: Scope,
       parameters: ParametersHolder
   ): SettingsApiService {
        return    SettingsApiService(scope.get<ISettingsApiService>())
    }

}
