/*
 * Supplies the IxrivikPreferences instance from Koin, resolved through the given component with
 * the stored qualifier and parameters.
 */
package com.ixrivik.android.fragment

import com.ixrivik.android.preferences.IxrivikPreferences
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class AddressableCommunicationFragmentSpecialInlinedInjectDefaultClosure(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> IxrivikPreferences {

    override fun invoke(): IxrivikPreferences {
        // Components that carry their own scope resolve from it; every other component falls back
        // to Koin's root scope.
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        // Throws if nothing matches.
        return scope.get(IxrivikPreferences::class, qualifier, parameters)
    }

}
