/*
 * Provider that resolves a LegacyCallAudioHandler from Koin whenever it is invoked, using the
 * captured qualifier and parameter definition.
 */
package com.ixrivik.android.activity

import com.ixrivik.android.dialer.LegacyCallAudioHandler
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class IncomingCallActivitySpecialInlinedInjectDefaultClosure4(private val component: KoinComponent,
                                     private val qualifier: Qualifier?,
                                     private val parameters: ParametersDefinition?) : () -> LegacyCallAudioHandler  {
    override fun invoke(): LegacyCallAudioHandler {
        // The type check on component decides the lookup scope. Scope-owning components use their
        // own scope; all others use the root scope of the component's Koin instance.
        val scope = (if (component is KoinScopeComponent) {
            component.scope
        } else component.getKoin().scopeRegistry.rootScope)
        // Koin throws if no LegacyCallAudioHandler definition matches, so the module must declare
        // one.
        return scope.get(LegacyCallAudioHandler::class, qualifier, parameters)
    }

}
