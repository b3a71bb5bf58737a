package com.ixrivik.android.sip

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the instance from [component]'s Koin scope.
 * [qualifier] selects the named binding, [parameters] forwards creation arguments.
 */
class SIPSessionSpecialInlinedInjectDefaultClosure3(private val component: KoinComponent, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?) : () -> SIPManager {
    /**
     * Resolves on every call, not once at construction. A KoinScopeComponent uses its own scope,
     * anything else uses the root scope. Koin throws if no SIPManager binding matches.
     */
    override fun invoke(): SIPManager =
            (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope)
                    .get(SIPManager::class, qualifier, parameters)
}
