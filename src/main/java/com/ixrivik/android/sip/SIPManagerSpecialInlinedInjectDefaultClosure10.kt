/*
 * Returns a CallAudioHandler from Koin whenever it is invoked; no result is cached, so every
 * invoke performs a fresh scope lookup.
 */
package com.ixrivik.android.sip

import com.ixrivik.android.dialer.CallAudioHandler

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class SIPManagerSpecialInlinedInjectDefaultClosure10(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<CallAudioHandler> {
    override fun invoke(): CallAudioHandler {
        // A KoinScopeComponent supplies its own scope, while any other component falls back to the
        // root scope of its Koin instance.
        val scope = if (thisInject is KoinScopeComponent)
            thisInject.scope
        else thisInject.getKoin().scopeRegistry.rootScope
        return scope.get<com.ixrivik.android.dialer.CallAudioHandler>(
            clazz = CallAudioHandler::class, qualifier, parameters = parameters
        )
    }

}
