/*
 * Builds a ChatApiService through Koin each time it is invoked, using the given component, an
 * optional qualifier and optional parameters.
 */
package com.ixrivik.android.util.communication

import com.ixrivik.android.server.service.ChatApiService
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class ChatHandlerSpecialInlinedInjectDefaultClosure3(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> ChatApiService {
    override fun invoke(): ChatApiService {
        // Resolve from the component's own scope when it has one, otherwise from the root scope
        val scope = if (thisInject is KoinScopeComponent) {
            thisInject.scope
        } else {
            thisInject.getKoin().scopeRegistry.rootScope
        }
        // The qualifier and parameters may be null and are passed on unchanged. The definition
        // Koin picks depends on the class and qualifier.
        return scope.get(ChatApiService::class, qualifier, parameters)
    }
}
