/*
 * Provider that resolves a Me instance from Koin each time it is invoked, using the captured
 * qualifier and parameters.
 */
package com.ixrivik.android.activity

import com.ixrivik.android.util.data.Me
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class IncomingCallActivitySpecialInlinedInjectDefaultClosure(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> Me {
    override fun invoke(): Me {
        // A component that owns a scope resolves from that scope. Any other component falls back
        // to the root scope of its Koin instance.
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else component.getKoin().scopeRegistry.rootScope
        // Koin throws if no Me definition matches the qualifier in the chosen scope.
        return scope.get<Me>(Me::class, qualifier, parameters)
    }
}
