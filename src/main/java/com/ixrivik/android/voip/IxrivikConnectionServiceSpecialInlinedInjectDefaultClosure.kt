/*
 * Resolves an IxrivikAnalytics from Koin on each invoke, using the qualifier and parameter
 * supplier captured at construction.
 */
package com.ixrivik.android.voip

import com.ixrivik.android.util.analytics.IxrivikAnalytics
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class IxrivikConnectionServiceSpecialInlinedInjectDefaultClosure(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> IxrivikAnalytics {

    override fun invoke(): IxrivikAnalytics {
        // A component that has its own scope resolves from it; any other KoinComponent uses the
        // Koin root scope.
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        return scope.get(qualifier, parameters)
    }
}
