/*
 * Builds an AddressableApiService for Koin by wrapping the IAddressableApiService resolved from
 * the given scope; the injection parameters are ignored, so no caller can change how it is built.
 */
package com.ixrivik.android.service

import com.ixrivik.android.server.api.IAddressableApiService
import com.ixrivik.android.server.service.AddressableApiService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AddressableApiServiceDefinition : Function2<Scope, ParametersHolder, AddressableApiService> {
    override fun invoke(
      scope: Scope, parameters: ParametersHolder
    ): AddressableApiService = AddressableApiService(scope.get<IAddressableApiService>(
        )
      )
}
