/*
 * Creates a CallAudioHandler from the Android Context, in the same context-only form as the
 * LegacyCallAudioHandler definition in IxrivikKoinModuleIxrivikModuleClosure1x3.
 */
package com.ixrivik.android.service

import com.ixrivik.android.dialer.CallAudioHandler
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IxrivikKoinModuleIxrivikModuleClosure1x2 : Function2<Scope, ParametersHolder, CallAudioHandler> {
    override fun invoke(scope: Scope, params: ParametersHolder): CallAudioHandler {
        return CallAudioHandler(scope.androidContext())
    }
}
