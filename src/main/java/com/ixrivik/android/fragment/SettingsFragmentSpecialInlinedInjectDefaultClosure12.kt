/*
 * A function object that resolves IxrivikPreferences through Koin each time it is invoked. It
 * stores the component, the optional qualifier and the optional parameters supplier, and caches
 * nothing, so the lookup runs again on every call.
 */
package com.ixrivik.android.fragment

import com.ixrivik.android.preferences.IxrivikPreferences
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [IxrivikPreferences] from the component's own scope, or from the root scope otherwise.
 */
class SettingsFragmentSpecialInlinedInjectDefaultClosure12(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> IxrivikPreferences {
    override fun invoke(): IxrivikPreferences {
        val component = thisInject
        // Scope.get gives back a non-null IxrivikPreferences or throws if no matching definition
        // exists in that scope chain.
        return (if (component is KoinScopeComponent) component.scope
                else component.getKoin().scopeRegistry.rootScope)
            .get(IxrivikPreferences::class, qualifier, parameters)
    }
}
