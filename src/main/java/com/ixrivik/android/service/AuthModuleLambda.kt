/*
 * Registers the Retrofit and auth API bindings on a Koin module by handing stored definition
 * objects to single and factory. Nothing is built here, because Koin runs each definition only
 * when its type is first requested.
 */
package com.ixrivik.android.service

import com.ixrivik.android.server.api.IAuthApiService
import com.ixrivik.android.server.retrofit.RetrofitFactory
import com.ixrivik.android.server.service.AuthApiService
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object AuthModuleLambda : Function1<Module, Unit> {
  override fun invoke(module: Module) {
    val retrofitFactoryDefinition: Function2<Scope, ParametersHolder,
        RetrofitFactory> = RetrofitFactoryDefinition
    val retrofitDefinition: Function2<Scope, ParametersHolder,
        Retrofit> = RetrofitDefinition
    val authApiDefinition: Function2<Scope, ParametersHolder,
        IAuthApiService> = IAuthApiServiceDefinition
    val authApiServiceDefinition: Function2<Scope, ParametersHolder,
        AuthApiService> = AuthApiServiceDefinition

    module.single<RetrofitFactory>(definition = retrofitFactoryDefinition)
    // Unlike the single bindings around it, factory hands out a new Retrofit on every request,
    // while RetrofitFactory, IAuthApiService and AuthApiService are each kept as one shared
    // instance per Koin container.
    module.factory<Retrofit>(definition = retrofitDefinition)
    module.single<IAuthApiService>(definition = authApiDefinition)
    module.single<AuthApiService>(definition = authApiServiceDefinition)
  }
}
