/*
 * Supplies a StartAddressableOverviewHandler on demand from Koin. Because it is a Function0, it
 * can be passed wherever a () -> StartAddressableOverviewHandler is expected, for example to lazy,
 * so nothing is resolved until it is invoked.
 */
package com.ixrivik.android.util

import com.ixrivik.android.navigation.StartAddressableOverviewHandler

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class SpeechHandlerSpecialInlinedInjectDefaultClosure(private val component: KoinComponent, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?) :
        Function0<StartAddressableOverviewHandler> {
    /**
     * Uses the component's own scope if it has one and otherwise the root scope. The opt-in allows
     * reading scopeRegistry.
     */
    override fun invoke(): StartAddressableOverviewHandler {
        val scope = when (component) {
            is KoinScopeComponent -> {
                component.scope
            }
            else -> {
                component.getKoin().scopeRegistry.rootScope
            }
        }
        return scope.get(StartAddressableOverviewHandler::class, qualifier, parameters)
    }
}
