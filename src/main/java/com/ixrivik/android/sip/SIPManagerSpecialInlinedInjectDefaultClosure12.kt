/*
 * Resolves CapabilityPrefs through Koin each time it is invoked, using the same scope choice and
 * lookup as the other closures in this package.
 */
package com.ixrivik.android.sip

import com.ixrivik.android.preferences.CapabilityPrefs

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class SIPManagerSpecialInlinedInjectDefaultClosure12(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<CapabilityPrefs> {
    override fun invoke(): CapabilityPrefs {
        // Only a KoinScopeComponent has a scope of its own, so a plain component resolves from the
        // root scope.
        val scope = if (thisInject is KoinScopeComponent)
            thisInject.scope
        else thisInject.getKoin().scopeRegistry.rootScope
        return scope.get<com.ixrivik.android.preferences.CapabilityPrefs>(
            clazz = CapabilityPrefs::class, qualifier, parameters = parameters
        )
    }

}
