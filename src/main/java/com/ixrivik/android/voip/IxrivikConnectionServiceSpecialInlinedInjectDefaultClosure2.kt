/*
 * Resolves a SIPManager from Koin whenever invoked, passing the stored qualifier and optional
 * parameter supplier to the lookup.
 */
package com.ixrivik.android.voip

import com.ixrivik.android.sip.SIPManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class IxrivikConnectionServiceSpecialInlinedInjectDefaultClosure2(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> SIPManager {

    override fun invoke(): SIPManager {
        // Scope-aware components are resolved within their own scope; all others go to the root
        // scope.
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        return scope.get(qualifier, parameters)
    }
}
