/*
 * Looks up the CallManager in Koin whenever it is invoked, repeating the scope selection and
 * lookup on every call rather than holding the result.
 */
package com.ixrivik.android.sip

import com.ixrivik.android.dialer.CallManager

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class SIPManagerSpecialInlinedInjectDefaultClosure5(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<CallManager> {
    override fun invoke(): CallManager {
        // Scope components resolve locally, while other KoinComponents use the root scope of their
        // Koin instance.
        val scope = if (thisInject is KoinScopeComponent)
            thisInject.scope
        else thisInject.getKoin().scopeRegistry.rootScope
        return scope.get<com.ixrivik.android.dialer.CallManager>(
            clazz = CallManager::class, qualifier, parameters = parameters
        )
    }

}
