/*
 * Obtains DoNotDisturbToggle from Koin when invoked and forwards the stored qualifier and optional
 * parameters unchanged.
 */
package com.ixrivik.android.fragment

import com.ixrivik.android.util.media.DoNotDisturbToggle
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class ProfileFragmentSpecialInlinedInjectDefaultClosure7(private val thisInject: KoinComponent,
              private val qualifier:Qualifier?,
              private val parameters: (() -> ParametersHolder)?) : Function0<Any?> {
    override fun invoke(): Any? {
        // The lookup scope is the component's own one when it has a scope, and the Koin root scope
        // for any other component.
        val scope:Scope = if(thisInject is KoinScopeComponent) thisInject.scope else thisInject.getKoin().scopeRegistry.rootScope
        return scope.get<DoNotDisturbToggle>(DoNotDisturbToggle::class,qualifier, parameters)
    }
}
