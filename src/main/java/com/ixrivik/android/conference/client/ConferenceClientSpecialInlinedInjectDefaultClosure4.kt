/*
 * Supplies an IxrivikPreferences from Koin each time it is invoked. The lookup uses the
 * component's own scope when the component is a KoinScopeComponent and the Koin root scope
 * otherwise, and passes on the given qualifier and parameters.
 */
package com.ixrivik.android.conference.client

import com.ixrivik.android.preferences.IxrivikPreferences
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class ConferenceClientSpecialInlinedInjectDefaultClosure4(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> IxrivikPreferences {
    override fun invoke(): IxrivikPreferences {
        val scope =
            if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        return scope.get(IxrivikPreferences::class, qualifier, parameters)
    }
}
