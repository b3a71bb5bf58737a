package com.ixrivik.android.service

import com.ixrivik.android.preferences.IxrivikPreferences
import com.ixrivik.android.server.retrofit.RetrofitFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin definition of the auth module's [RetrofitFactory], built on the app's preferences. */
internal object RetrofitFactoryDefinition : Function2<Scope, ParametersHolder, RetrofitFactory> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RetrofitFactory =
        RetrofitFactory(scope.get<IxrivikPreferences>())
}
