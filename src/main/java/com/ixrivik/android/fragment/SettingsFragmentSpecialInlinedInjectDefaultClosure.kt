/*
 * A function object that looks up Me in Koin each time it is invoked. It keeps the component, the
 * qualifier and the optional parameters supplier, and caches no result, so repeated calls repeat
 * the lookup.
 */
package com.ixrivik.android.fragment

import com.ixrivik.android.util.data.Me
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [Me] from the component's own scope, or from the root scope otherwise.
 */
class SettingsFragmentSpecialInlinedInjectDefaultClosure(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Me {
    override fun invoke(): Me {
        val component = thisInject
        // Scope.get returns a non-null Me or throws when no definition matches, so callers never
        // receive null.
        return (if (component is KoinScopeComponent) component.scope
                else component.getKoin().scopeRegistry.rootScope)
            .get(Me::class, qualifier, parameters)
    }
}
