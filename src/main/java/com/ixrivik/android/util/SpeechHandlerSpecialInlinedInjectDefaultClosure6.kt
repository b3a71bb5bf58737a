/*
 * Lazily obtains an IxrivikDialerManager from Koin. Invoking it resolves from the component's own
 * scope or the root scope, applying the captured qualifier and parameter supplier.
 */
package com.ixrivik.android.util

import com.ixrivik.android.util.communication.IxrivikDialerManager

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class SpeechHandlerSpecialInlinedInjectDefaultClosure6(private val component: KoinComponent, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?) :
        Function0<IxrivikDialerManager> {
    override fun invoke(): IxrivikDialerManager {
        // Scoped components resolve from their own scope, and plain KoinComponents resolve from
        // the root scope, where single definitions are registered.
        val scope = when (component) {
            is KoinScopeComponent -> {
                component.scope
            }
            else -> {
                component.getKoin().scopeRegistry.rootScope
            }
        }
        // A missing matching definition makes this call fail rather than return null.
        return scope.get(IxrivikDialerManager::class, qualifier, parameters)
    }
}
