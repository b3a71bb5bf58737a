/*
 * Resolves SoftKeyboard from Koin whenever invoked, using the stored qualifier and optional
 * parameter supplier.
 */
package com.ixrivik.android.adapter

import com.ixrivik.android.util.SoftKeyboard
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class CallsAdapterSpecialInlinedInjectDefaultClosure5(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<SoftKeyboard> {
    override operator fun invoke(): SoftKeyboard {
        // Scoped components resolve from their own scope and all others from the Koin root scope;
        // each call does a fresh lookup rather than caching.
        return (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope).get<SoftKeyboard>(qualifier = qualifier, parameters = parameters)
    }
}
