/*
 * Supplies Koin with an IntentHandler built with no arguments, reading neither the scope nor the
 * parameters.
 */
package com.ixrivik.android.service

import com.ixrivik.android.util.IntentHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IxrivikKoinModuleIxrivikModuleClosure1x6 : Function2<Scope, ParametersHolder, IntentHandler> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): IntentHandler = IntentHandler()
}
