/*
 * Koin definition that builds an IncomingChatHandler with no arguments and ignores both the
 * resolving scope and any injection parameters.
 */
package com.ixrivik.android.service

import com.ixrivik.android.util.communication.IncomingChatHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IxrivikKoinModuleIxrivikModuleClosure1x5 : Function2<Scope, ParametersHolder, IncomingChatHandler> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): IncomingChatHandler =
        IncomingChatHandler()
}
