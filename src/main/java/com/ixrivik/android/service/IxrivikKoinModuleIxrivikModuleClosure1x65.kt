/*
 * Koin definition that creates a Me with no arguments, ignoring the scope and parameters.
 */
package com.ixrivik.android.service

import com.ixrivik.android.util.data.Me
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IxrivikKoinModuleIxrivikModuleClosure1x65 : Function2<Scope, ParametersHolder, Me> {
    override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): Me =
        Me()
}
