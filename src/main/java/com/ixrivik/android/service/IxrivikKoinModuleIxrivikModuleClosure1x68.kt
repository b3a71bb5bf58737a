/*
 * Builds a RunningCallsMonitor from Koin's registered Android context, ignoring any parameters
 * supplied at resolution.
 */
package com.ixrivik.android.service

import com.ixrivik.android.util.communication.RunningCallsMonitor
import kotlin.jvm.functions.Function2
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Resolution fails unless Koin was started with an Android context.
 */
internal object IxrivikKoinModuleIxrivikModuleClosure1x68 : Function2<Scope, ParametersHolder, RunningCallsMonitor> {
    override fun invoke(scope: Scope, params: ParametersHolder): RunningCallsMonitor = RunningCallsMonitor(scope.androidContext())
}
