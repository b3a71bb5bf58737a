/*
 * Hands out a SIPManager by asking Koin for it each time the function runs.
 */
package com.ixrivik.android.util.communication

import com.ixrivik.android.sip.SIPManager
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class IxrivikDialerManagerSpecialInlinedInjectDefaultClosure12(private val component: KoinComponent,
                       private val qualifier: Qualifier?,
                       private val parameters: (() -> ParametersHolder)?) : () -> SIPManager {
    override fun invoke(): SIPManager {
        // Scoped components resolve locally; anything else goes to the root scope.
        val scope = when (component) {
            is KoinScopeComponent -> component.scope
            else -> component.getKoin().scopeRegistry.rootScope
        }

        // A null qualifier selects the unqualified definition, and a non-null parameters function
        // is given to Koin to build the definition's arguments.
        return scope.get(SIPManager::class, qualifier, parameters)
    }
}
