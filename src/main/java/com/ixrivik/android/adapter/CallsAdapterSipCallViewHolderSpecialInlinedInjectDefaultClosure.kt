/*
 * Resolves CapabilityPrefs from Koin each time it is invoked, holding the component, qualifier and
 * parameter supplier that select the definition.
 */
package com.ixrivik.android.adapter

import com.ixrivik.android.preferences.CapabilityPrefs
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class CallsAdapterSipCallViewHolderSpecialInlinedInjectDefaultClosure(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<CapabilityPrefs> {
    override operator fun invoke(): CapabilityPrefs {
        // A KoinScopeComponent resolves from its own scope, any other component from its Koin root
        // scope; whether calls share one instance depends on the definition.
        return (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope).get<CapabilityPrefs>(qualifier = qualifier, parameters = parameters)
    }
}
