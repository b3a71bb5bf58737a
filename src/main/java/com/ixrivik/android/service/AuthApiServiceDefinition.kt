package com.ixrivik.android.service

import com.ixrivik.android.server.api.IAuthApiService
import com.ixrivik.android.server.service.AuthApiService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin definition of the auth module's [AuthApiService] over the Retrofit [IAuthApiService]. */
internal object AuthApiServiceDefinition : Function2<Scope, ParametersHolder, AuthApiService> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AuthApiService =
        AuthApiService(scope.get<IAuthApiService>())
}
