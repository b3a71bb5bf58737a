/*
 * Returns IxrivikAnalytics from Koin when invoked, choosing the component's own scope if it is a
 * KoinScopeComponent and the root scope otherwise.
 */
package com.ixrivik.android.sip

import com.ixrivik.android.util.analytics.IxrivikAnalytics

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class SIPManagerSpecialInlinedInjectDefaultClosure7(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<IxrivikAnalytics> {
    override fun invoke(): IxrivikAnalytics {
        val scope = if (thisInject is KoinScopeComponent)
            thisInject.scope
        else thisInject.getKoin().scopeRegistry.rootScope
        // The qualifier and parameters pass straight through, and if no definition matches, Koin
        // throws rather than returning null.
        return scope.get<com.ixrivik.android.util.analytics.IxrivikAnalytics>(
            clazz = IxrivikAnalytics::class, qualifier, parameters = parameters
        )
    }

}
