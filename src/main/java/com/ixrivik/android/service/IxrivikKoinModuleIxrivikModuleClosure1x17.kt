/*
 * Constructs a CallManager from the Android Context held by the Koin scope and ignores the
 * parameters argument.
 */
package com.ixrivik.android.service

import com.ixrivik.android.dialer.CallManager
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IxrivikKoinModuleIxrivikModuleClosure1x17 : Function2<Scope, ParametersHolder, CallManager> {
    override fun invoke(scope: Scope, params: ParametersHolder): CallManager {
        return CallManager(scope.androidContext())
    }
}
