/*
 * Provides an ExternalAppOpener looked up in Koin through the given component, passing along the
 * optional qualifier and parameters.
 */
package com.ixrivik.android.fragment

import com.ixrivik.android.util.ExternalAppOpener
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class AddressableCommunicationFragmentSpecialInlinedInjectDefaultClosure4(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> ExternalAppOpener {

    override fun invoke(): ExternalAppOpener {
        // Scoped components search their own scope and others use the root scope, so the
        // definition must be reachable from whichever one is picked.
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        return scope.get(ExternalAppOpener::class, qualifier, parameters)
    }

}
