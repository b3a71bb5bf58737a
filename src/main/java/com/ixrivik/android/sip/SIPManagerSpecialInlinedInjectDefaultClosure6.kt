/*
 * Resolves IxrivikNotifications through Koin on invoke, from either the stored component's scope
 * or the root scope.
 */
package com.ixrivik.android.sip

import com.ixrivik.android.util.IxrivikNotifications

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class SIPManagerSpecialInlinedInjectDefaultClosure6(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<IxrivikNotifications> {
    override fun invoke(): IxrivikNotifications {
        // The type check decides the scope: a KoinScopeComponent exposes scope directly, while a
        // plain KoinComponent only reaches Koin through getKoin, so the root scope is used.
        val scope = if (thisInject is KoinScopeComponent)
            thisInject.scope
        else thisInject.getKoin().scopeRegistry.rootScope
        return scope.get<com.ixrivik.android.util.IxrivikNotifications>(
            clazz = IxrivikNotifications::class, qualifier, parameters = parameters
        )
    }

}
