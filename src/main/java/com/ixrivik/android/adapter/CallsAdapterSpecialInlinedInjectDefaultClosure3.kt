/*
 * Supplies IxrivikPreferences from Koin on demand, looking it up again on every invoke with the
 * stored qualifier and parameter supplier.
 */
package com.ixrivik.android.adapter

import com.ixrivik.android.preferences.IxrivikPreferences
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class CallsAdapterSpecialInlinedInjectDefaultClosure3(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<IxrivikPreferences> {
    override operator fun invoke(): IxrivikPreferences {
        // A KoinScopeComponent looks up in its own scope and any other component in the root
        // scope; a missing definition makes get throw.
        return (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope).get<IxrivikPreferences>(qualifier = qualifier, parameters = parameters)
    }
}
