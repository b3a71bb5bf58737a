/*
 * A function object that obtains TelephonyManagerWrapper from Koin whenever it is invoked. Only
 * the lookup inputs are kept: the component, the qualifier and the parameters supplier. No result
 * is held, so each call triggers a fresh lookup in the selected scope.
 */
package com.ixrivik.android.fragment

import com.ixrivik.android.util.systemservicewrappers.TelephonyManagerWrapper
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [TelephonyManagerWrapper] from the component's own scope, or from the root scope otherwise.
 */
class SettingsFragmentSpecialInlinedInjectDefaultClosure2(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> TelephonyManagerWrapper {
    override fun invoke(): TelephonyManagerWrapper {
        val component = thisInject
        // The scope is read at call time, and the qualifier and parameters supplier, which may be
        // null, are forwarded as given.
        return (if (component is KoinScopeComponent) component.scope
                else component.getKoin().scopeRegistry.rootScope)
            .get(TelephonyManagerWrapper::class, qualifier, parameters)
    }
}
