/*
 * Resolves the IxrivikPreferences instance from Koin each time it is invoked, passing on the
 * stored qualifier and parameters, which may be null.
 */
package com.ixrivik.android.feature.startup.screen

import com.ixrivik.android.preferences.IxrivikPreferences
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ManualLoginFragmentSpecialInlinedInjectDefaultClosure (private val component: KoinComponent,
                                 private val qualifier: Qualifier?,
                                 private val parameters: ParametersDefinition?) : Function0<IxrivikPreferences> {
    /**
     * A component with its own scope resolves from that scope, so scope-bound definitions are
     * reachable; any other component falls back to the root scope of its Koin instance.
     */
    override fun invoke(): IxrivikPreferences =
        (if (component is KoinScopeComponent) component.scope
        else component.getKoin().scopeRegistry.rootScope).get(IxrivikPreferences::class, qualifier, parameters)
}
