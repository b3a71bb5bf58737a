/*
 * Looks up CapabilityPrefs in Koin each time it is called, scoped by the component and filtered by
 * the optional qualifier and parameters.
 */
package com.ixrivik.android.fragment

import com.ixrivik.android.preferences.CapabilityPrefs
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class AddressableCommunicationFragmentSpecialInlinedInjectDefaultClosure7(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> CapabilityPrefs {

    override fun invoke(): CapabilityPrefs {
        // A scoped component answers from its own scope; any other component answers from the root
        // scope.
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        return scope.get(CapabilityPrefs::class, qualifier, parameters)
    }

}
