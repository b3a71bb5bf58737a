/*
 * Returns a RunningCallJobService through its no-argument constructor and ignores both the scope
 * and the parameters.
 */
package com.ixrivik.android.service

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IxrivikKoinModuleIxrivikModuleClosure1x29 : Function2<Scope, ParametersHolder, RunningCallJobService> {
    override fun invoke(scope: Scope, params: ParametersHolder): RunningCallJobService {
        return RunningCallJobService()
    }
}
