/*
 * Builds an IxrivikContactResetTimer whose only constructor argument is the
 * TelephonyManagerWrapper resolved from the same Koin scope.
 */
package com.ixrivik.android.service

import com.ixrivik.android.timer.IxrivikContactResetTimer
import com.ixrivik.android.util.systemservicewrappers.TelephonyManagerWrapper
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * If no TelephonyManagerWrapper definition can be reached from the scope, scope.get throws instead
 * of returning null.
 */
internal object IxrivikKoinModuleIxrivikModuleClosure1x73 : Function2<Scope, ParametersHolder, IxrivikContactResetTimer> {
    override fun invoke(scope: Scope, params: ParametersHolder): IxrivikContactResetTimer = IxrivikContactResetTimer(scope.get<TelephonyManagerWrapper>())
}
