/*
 * Looks up a RunningCallsMonitor in Koin when invoked, so it can act as the initializer for a
 * lazily injected monitor. The scope is chosen on each call from the component, and the stored
 * qualifier and parameters are then handed to the lookup.
 */
package com.ixrivik.android.util

import com.ixrivik.android.util.communication.RunningCallsMonitor
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class IxrivikNotificationsSpecialInlinedInjectDefaultClosure5(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?
) :
    () -> RunningCallsMonitor {
    override operator fun invoke(): RunningCallsMonitor {
        val scope = if (component is org.koin.core.component.KoinScopeComponent) {
            (component as KoinScopeComponent).scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        // Each call repeats the lookup; nothing is cached in this object.
        return scope.get(
            clazz = RunningCallsMonitor::class,
            qualifier = qualifier,
            parameters = function
        )
    }
}
