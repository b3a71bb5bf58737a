/*
 * A function object that fetches IdentityStore from Koin whenever it is called. It holds only the
 * lookup inputs (component, qualifier, parameters supplier), and keeps no fetched value, so every
 * invoke asks the chosen scope again.
 */
package com.ixrivik.android.fragment

import com.ixrivik.android.viewmodel.stores.IdentityStore
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [IdentityStore] from the component's own scope, or from the root scope otherwise.
 */
class SettingsFragmentSpecialInlinedInjectDefaultClosure11(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> IdentityStore {
    override fun invoke(): IdentityStore {
        val component = thisInject
        // The scope is chosen on each call, not at construction, so it follows whatever scope the
        // component exposes at that moment.
        return (if (component is KoinScopeComponent) component.scope
                else component.getKoin().scopeRegistry.rootScope)
            .get(IdentityStore::class, qualifier, parameters)
    }
}
