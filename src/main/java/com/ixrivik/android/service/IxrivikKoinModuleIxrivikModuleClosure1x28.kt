/*
 * Makes a ClearDataJobService by direct construction, taking neither a context nor any other
 * dependency from the scope.
 */
package com.ixrivik.android.service

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IxrivikKoinModuleIxrivikModuleClosure1x28 : Function2<Scope, ParametersHolder, ClearDataJobService> {
    override fun invoke(scope: Scope, params: ParametersHolder): ClearDataJobService {
        return ClearDataJobService()
    }
}
