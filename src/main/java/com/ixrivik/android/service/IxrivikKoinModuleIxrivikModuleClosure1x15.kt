/*
 * Hands Koin a WakeLockHandler wrapped around the Android Context registered with Koin.
 */
package com.ixrivik.android.service

import com.ixrivik.android.util.WakeLockHandler
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IxrivikKoinModuleIxrivikModuleClosure1x15 : Function2<Scope, ParametersHolder, WakeLockHandler> {
    override fun invoke(scope: Scope, params: ParametersHolder): WakeLockHandler {
        // androidContext() resolves only if Koin was started with a context, and otherwise this
        // lookup fails.
        return WakeLockHandler(scope.androidContext())
    }
}
