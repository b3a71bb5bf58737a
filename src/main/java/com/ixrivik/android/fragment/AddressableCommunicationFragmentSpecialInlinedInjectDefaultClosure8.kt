/*
 * Gives back the StringFormatter registered in Koin, with the lookup routed through the given
 * component, qualifier and parameters.
 */
package com.ixrivik.android.fragment

import com.ixrivik.android.util.conversion.StringFormatter
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class AddressableCommunicationFragmentSpecialInlinedInjectDefaultClosure8(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> StringFormatter {

    override fun invoke(): StringFormatter {
        // For the scope, a KoinScopeComponent uses its own scope, while a plain KoinComponent uses
        // the root scope of its Koin instance.
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        return scope.get(StringFormatter::class, qualifier, parameters)
    }

}
