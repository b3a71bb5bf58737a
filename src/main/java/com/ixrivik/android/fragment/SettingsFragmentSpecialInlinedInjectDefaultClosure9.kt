/*
 * A function object that resolves ExternalAppOpener from Koin on each call. It stores only the
 * component, qualifier and parameters supplier, and keeps no resolved instance, so every invoke
 * repeats the lookup in the selected scope.
 */
package com.ixrivik.android.fragment

import com.ixrivik.android.util.ExternalAppOpener
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [ExternalAppOpener] from the component's own scope, or from the root scope otherwise.
 */
class SettingsFragmentSpecialInlinedInjectDefaultClosure9(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ExternalAppOpener {
    override fun invoke(): ExternalAppOpener {
        val component = thisInject
        // get returns a non-null ExternalAppOpener or throws when no definition matches the type
        // and qualifier passed in.
        return (if (component is KoinScopeComponent) component.scope
                else component.getKoin().scopeRegistry.rootScope)
            .get(ExternalAppOpener::class, qualifier, parameters)
    }
}
