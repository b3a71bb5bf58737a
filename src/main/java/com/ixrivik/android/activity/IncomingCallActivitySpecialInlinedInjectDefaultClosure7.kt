/*
 * Provider that resolves the SIPManager from Koin on each invocation, using the captured qualifier
 * and parameters.
 */
package com.ixrivik.android.activity

import com.ixrivik.android.sip.SIPManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class IncomingCallActivitySpecialInlinedInjectDefaultClosure7(private val component: KoinComponent,
                         private val qualifier: Qualifier?,
                         private val parameters: ParametersDefinition?) : () -> SIPManager {
    override fun invoke(): SIPManager {
        // The component's own scope is used when it has one, otherwise the root scope, so scoped
        // definitions resolve only for scope-owning components.
        val scope = (if (component is KoinScopeComponent) {
            component.scope
        } else component.getKoin().scopeRegistry.rootScope)
        // Koin throws if no matching SIPManager definition is found.
        return scope.get(SIPManager::class, qualifier, parameters)
    }
}
