/*
 * Builds a StartChatHandler in the Function2 form Koin uses for definitions: a Scope and a
 * ParametersHolder come in, and a new handler goes out.
 */
package com.ixrivik.android.service

import com.ixrivik.android.navigation.StartChatHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IxrivikKoinModuleIxrivikModuleClosure1x13 : Function2<Scope, ParametersHolder, StartChatHandler> {
    override fun invoke(scope: Scope, params: ParametersHolder): StartChatHandler {
        return StartChatHandler()
    }
}
