/*
 * Supplies CapabilityPrefs lazily: each invoke asks Koin for the instance and passes along the
 * optional qualifier and parameter factory given at construction.
 */
package com.ixrivik.android.fragment

import com.ixrivik.android.preferences.CapabilityPrefs
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

// Resolves CapabilityPrefs from the component's own scope, or the root scope otherwise
class ProfileFragmentSpecialInlinedInjectDefaultClosure9(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> CapabilityPrefs {
    override fun invoke(): CapabilityPrefs {
        // A scoped component resolves through its own scope, so its scoped bindings are used;
        // other components fall back to the global root scope.
        val _scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        return _scope.get(CapabilityPrefs::class, qualifier, parameters)
    }
}
