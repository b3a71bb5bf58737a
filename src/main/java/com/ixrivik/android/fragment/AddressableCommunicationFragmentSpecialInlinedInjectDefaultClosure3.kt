/*
 * Fetches the SpeechHandler from Koin whenever invoked, with the qualifier and parameters given at
 * construction.
 */
package com.ixrivik.android.fragment

import com.ixrivik.android.util.SpeechHandler
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class AddressableCommunicationFragmentSpecialInlinedInjectDefaultClosure3(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> SpeechHandler {

    override fun invoke(): SpeechHandler {
        // The scope depends on the component: its own scope when it implements KoinScopeComponent,
        // otherwise the root scope of its Koin instance.
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        return scope.get(SpeechHandler::class, qualifier, parameters)
    }

}
