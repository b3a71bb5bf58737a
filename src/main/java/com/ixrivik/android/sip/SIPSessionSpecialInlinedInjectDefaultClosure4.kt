package com.ixrivik.android.sip

import com.ixrivik.android.dialer.CallManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the instance from [component]'s Koin scope.
 * [qualifier] selects the named binding, [parameters] forwards creation arguments.
 */
class SIPSessionSpecialInlinedInjectDefaultClosure4(private val component: KoinComponent, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?) : () -> CallManager {
    /**
     * The scope is picked per call: a KoinScopeComponent's own scope, otherwise the root scope. If
     * no CallManager binding matches the qualifier, Koin throws instead of returning null.
     */
    override fun invoke(): CallManager =
            (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope)
                    .get(CallManager::class, qualifier, parameters)
}
