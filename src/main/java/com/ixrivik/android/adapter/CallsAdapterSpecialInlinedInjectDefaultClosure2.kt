/*
 * Resolves the Me instance from Koin whenever it is invoked, with the stored qualifier and
 * parameters.
 */
package com.ixrivik.android.adapter

import com.ixrivik.android.util.data.Me
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class CallsAdapterSpecialInlinedInjectDefaultClosure2(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<Me> {
    override operator fun invoke(): Me {
        // The scope is chosen per call: the component's own scope when it is a KoinScopeComponent,
        // otherwise the Koin root scope.
        return (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope).get<Me>(qualifier = qualifier, parameters = parameters)
    }
}
