package com.ixrivik.android.service

import com.ixrivik.android.server.retrofit.RetrofitFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/** Koin definition of the auth module's [Retrofit]: a new instance from the [RetrofitFactory] on every lookup. */
internal object RetrofitDefinition : Function2<Scope, ParametersHolder, Retrofit> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Retrofit =
        scope.get<RetrofitFactory>().getRetrofit()
}
