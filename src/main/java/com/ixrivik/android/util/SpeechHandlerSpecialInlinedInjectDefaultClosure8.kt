/*
 * Resolves IxrivikAnalytics through Koin on each invocation. Being a Function0, it lets a caller
 * hold the dependency as a deferred supplier instead of resolving it eagerly.
 */
package com.ixrivik.android.util

import com.ixrivik.android.util.analytics.IxrivikAnalytics

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class SpeechHandlerSpecialInlinedInjectDefaultClosure8(private val component: KoinComponent, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?) :
        Function0<IxrivikAnalytics> {
    override fun invoke(): IxrivikAnalytics {
        // A component that owns a scope resolves from it, so scope-bound definitions apply, and
        // all others use the root scope.
        val scope = when (component) {
            is KoinScopeComponent -> {
                component.scope
            }
            else -> {
                component.getKoin().scopeRegistry.rootScope
            }
        }
        // The parameters lambda, when present, supplies values to the definition's factory.
        return scope.get(IxrivikAnalytics::class, qualifier, parameters)
    }
}
