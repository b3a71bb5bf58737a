/*
 * Looks up DisplayUtil in Koin when invoked, forwarding the stored qualifier and parameter
 * supplier to the lookup.
 */
package com.ixrivik.android.adapter

import com.ixrivik.android.util.display.DisplayUtil
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class CallsAdapterSpecialInlinedInjectDefaultClosure4(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<DisplayUtil> {
    override operator fun invoke(): DisplayUtil {
        // The lookup uses the component's own scope if it is a KoinScopeComponent and the root
        // scope otherwise, and runs again on each call.
        return (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope).get<DisplayUtil>(qualifier = qualifier, parameters = parameters)
    }
}
