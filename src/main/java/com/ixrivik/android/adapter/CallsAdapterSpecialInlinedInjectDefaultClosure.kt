/*
 * Resolves a CallManager from Koin on each invoke, using the stored qualifier and parameter
 * supplier.
 */
package com.ixrivik.android.adapter

import com.ixrivik.android.dialer.CallManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class CallsAdapterSpecialInlinedInjectDefaultClosure(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<CallManager> {
    override operator fun invoke(): CallManager {
        // Components that are KoinScopeComponent use their own scope; all others fall back to the
        // root scope of their Koin instance, so scoped definitions resolve only in the first case.
        return (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope).get<CallManager>(qualifier = qualifier, parameters = parameters)
    }
}
