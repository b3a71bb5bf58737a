/*
 * Koin definition that creates a RunningCallViewUtil with no arguments, taking nothing from the
 * resolving scope or the injection parameters.
 */
package com.ixrivik.android.service

import com.ixrivik.android.view.util.RunningCallViewUtil
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IxrivikKoinModuleIxrivikModuleClosure1x55 : Function2<Scope, ParametersHolder, RunningCallViewUtil> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): RunningCallViewUtil =
        RunningCallViewUtil()
}
