/*
 * Obtains the SmsHandler from Koin on demand, using the component together with the stored
 * qualifier and parameters.
 */
package com.ixrivik.android.fragment

import com.ixrivik.android.util.communication.SmsHandler
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class AddressableCommunicationFragmentSpecialInlinedInjectDefaultClosure6(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> SmsHandler {

    override fun invoke(): SmsHandler {
        // When the component has no scope of its own, resolution falls back to the root scope
        // registered with its Koin instance.
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        return scope.get(SmsHandler::class, qualifier, parameters)
    }

}
