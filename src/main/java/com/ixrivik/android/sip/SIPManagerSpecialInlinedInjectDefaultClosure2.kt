/*
 * Resolves IxrivikPreferences from Koin on invoke, using the component's scope when it is a
 * KoinScopeComponent and the root scope otherwise.
 */
package com.ixrivik.android.sip

import com.ixrivik.android.preferences.IxrivikPreferences

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class SIPManagerSpecialInlinedInjectDefaultClosure2(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<IxrivikPreferences> {
    override fun invoke(): IxrivikPreferences {
        val scope = if (thisInject is KoinScopeComponent)
            thisInject.scope
        else thisInject.getKoin().scopeRegistry.rootScope
        // Resolution fails with a Koin exception when no definition matches the requested type and
        // qualifier.
        return scope.get<com.ixrivik.android.preferences.IxrivikPreferences>(
            clazz = IxrivikPreferences::class, qualifier, parameters = parameters
        )
    }

}
