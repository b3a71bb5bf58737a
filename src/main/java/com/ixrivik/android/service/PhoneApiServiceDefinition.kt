/*
 * Koin definition returning a PhoneApiService built on the IPhoneApiService taken from the scope;
 * injection parameters are ignored and a missing binding makes the lookup throw.
 */
package com.ixrivik.android.service

import com.ixrivik.android.server.api.IPhoneApiService
import com.ixrivik.android.server.service.PhoneApiService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PhoneApiServiceDefinition : Function2<Scope, ParametersHolder, PhoneApiService> {
    override fun invoke(
       scope: Scope,
       parameters: ParametersHolder
   ): PhoneApiService {
        return    PhoneApiService(scope.get<IPhoneApiService>())
    }

}
