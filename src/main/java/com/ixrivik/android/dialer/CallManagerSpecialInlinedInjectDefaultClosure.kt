/*
 * Resolves a SIPManager from Koin when invoked, using the given qualifier and parameters.
 */
package com.ixrivik.android.dialer

import com.ixrivik.android.sip.SIPManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class CallManagerSpecialInlinedInjectDefaultClosure
    constructor(
        private val thisInject: KoinComponent,
        private val qualifier: Qualifier?,
        private val parameters: (() -> ParametersHolder)?
        ) :
        () -> SIPManager {
        override fun invoke(): SIPManager {
                // The scope is chosen again on every invoke: a KoinScopeComponent uses its own
                // scope, and any other component uses the root scope.
                return (if (thisInject is KoinScopeComponent) thisInject.scope else thisInject.getKoin().scopeRegistry.rootScope).get(SIPManager::class, qualifier, parameters)
        }
}
