/*
 * Resolves the IxrivikNotifications dependency from Koin on each call, using the component,
 * qualifier and parameters fixed at construction.
 */
package com.ixrivik.android.fragment

import com.ixrivik.android.util.IxrivikNotifications
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class AddressableCommunicationFragmentSpecialInlinedInjectDefaultClosure2(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> IxrivikNotifications {

    override fun invoke(): IxrivikNotifications {
        // A KoinScopeComponent lends its own scope; for a plain KoinComponent, the lookup goes to
        // the root scope instead.
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        return scope.get(IxrivikNotifications::class, qualifier, parameters)
    }

}
