/*
 * Gives Koin an ExitDetector built with no arguments, ignoring both the scope and any parameters.
 */
package com.ixrivik.android.service

import com.ixrivik.android.util.ExitDetector
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IxrivikKoinModuleIxrivikModuleClosure1x63 : Function2<Scope, ParametersHolder, ExitDetector> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ExitDetector = ExitDetector()
}
