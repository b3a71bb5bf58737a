/*
 * Koin definition that passes the Koin-registered Android context to a new
 * FirebaseAnalyticsWrapper, so it can only resolve after Koin has been started with an Android
 * context.
 */
package com.ixrivik.android.service

import com.ixrivik.android.wrapper.FirebaseAnalyticsWrapper
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IxrivikKoinModuleIxrivikModuleClosure1x64 : Function2<Scope, ParametersHolder, FirebaseAnalyticsWrapper> {
    override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): FirebaseAnalyticsWrapper =
        FirebaseAnalyticsWrapper(scope.androidContext())
}
