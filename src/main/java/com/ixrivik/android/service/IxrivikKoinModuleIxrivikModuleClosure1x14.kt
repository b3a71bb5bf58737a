/*
 * Creates a StartSmsHandler with its no-argument constructor and reads neither the scope nor the
 * parameters, so each call returns a new handler.
 */
package com.ixrivik.android.service

import com.ixrivik.android.navigation.StartSmsHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IxrivikKoinModuleIxrivikModuleClosure1x14 : Function2<Scope, ParametersHolder, StartSmsHandler> {
    override fun invoke(scope: Scope, params: ParametersHolder): StartSmsHandler {
        return StartSmsHandler()
    }
}
