package com.ixrivik.android.service

import com.ixrivik.android.server.api.IAuthApiService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/** Koin definition of the auth module's [IAuthApiService], created by Retrofit. */
internal object IAuthApiServiceDefinition : Function2<Scope, ParametersHolder, IAuthApiService> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): IAuthApiService =
        scope.get<Retrofit>().create(IAuthApiService::class.java)
}
