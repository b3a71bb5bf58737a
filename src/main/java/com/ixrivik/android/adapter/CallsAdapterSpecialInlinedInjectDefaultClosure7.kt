/*
 * Resolves StartCallHandler from Koin each time it is invoked, forwarding the stored qualifier and
 * parameter supplier.
 */
package com.ixrivik.android.adapter

import com.ixrivik.android.navigation.StartCallHandler
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class CallsAdapterSpecialInlinedInjectDefaultClosure7(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<StartCallHandler> {
    override operator fun invoke(): StartCallHandler {
        // The component's own scope is used when it is a KoinScopeComponent, the Koin root scope
        // otherwise, so the same closure can serve both kinds of component.
        return (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope).get<StartCallHandler>(qualifier = qualifier, parameters = parameters)
    }
}
