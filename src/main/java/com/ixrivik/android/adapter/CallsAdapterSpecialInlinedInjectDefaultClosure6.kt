/*
 * Fetches the RunningCallsMonitor from Koin on every invoke, with the qualifier and parameter
 * supplier given at construction.
 */
package com.ixrivik.android.adapter

import com.ixrivik.android.util.communication.RunningCallsMonitor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class CallsAdapterSpecialInlinedInjectDefaultClosure6(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<RunningCallsMonitor> {
    override operator fun invoke(): RunningCallsMonitor {
        // When the component is a KoinScopeComponent its own scope is searched, otherwise the root
        // scope of its Koin instance; an unresolvable definition makes get throw.
        return (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope).get<RunningCallsMonitor>(qualifier = qualifier, parameters = parameters)
    }
}
