/*
 * Provider that resolves a CallAudioHandler from Koin each time it is invoked, with an optional
 * qualifier and parameters.
 */
package com.ixrivik.android.activity

import com.ixrivik.android.dialer.CallAudioHandler
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class IncomingCallActivitySpecialInlinedInjectDefaultClosure3(private val component: KoinComponent,
                               private val qualifier: Qualifier?,
                               private val parameters: ParametersDefinition?) : () -> CallAudioHandler   {
    override fun invoke(): CallAudioHandler {
        // Same scope rule as the other providers: the component's own scope if it has one,
        // otherwise the Koin root scope.
        val scope = (if (component is KoinScopeComponent) {
            component.scope
        } else component.getKoin().scopeRegistry.rootScope)
        // A null qualifier selects the unqualified definition. Non-null parameters are handed to
        // the definition when it builds an instance.
        return scope.get(CallAudioHandler::class, qualifier, parameters)
    }
}
