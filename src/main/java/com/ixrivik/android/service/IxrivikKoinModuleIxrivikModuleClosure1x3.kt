/*
 * Gives Koin a LegacyCallAudioHandler built from the Android Context registered with Koin, in the
 * same form as the CallAudioHandler definition.
 */
package com.ixrivik.android.service

import com.ixrivik.android.dialer.LegacyCallAudioHandler
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IxrivikKoinModuleIxrivikModuleClosure1x3 : Function2<Scope, ParametersHolder, LegacyCallAudioHandler> {
    override fun invoke(scope: Scope, params: ParametersHolder): LegacyCallAudioHandler {
        return LegacyCallAudioHandler(scope.androidContext())
    }
}
