/*
 * A function object that resolves CapabilityPrefs from Koin on every call. It keeps the component
 * together with an optional qualifier and parameters supplier, and keeps no resolved instance, so
 * repeated invokes repeat the scope lookup.
 */
package com.ixrivik.android.fragment

import com.ixrivik.android.preferences.CapabilityPrefs
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [CapabilityPrefs] from the component's own scope, or from the root scope otherwise.
 */
class SettingsFragmentSpecialInlinedInjectDefaultClosure3(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> CapabilityPrefs {
    override fun invoke(): CapabilityPrefs {
        val component = thisInject
        // get never yields null here. It returns a CapabilityPrefs or throws when no definition
        // matches the type and qualifier.
        return (if (component is KoinScopeComponent) component.scope
                else component.getKoin().scopeRegistry.rootScope)
            .get(CapabilityPrefs::class, qualifier, parameters)
    }
}
