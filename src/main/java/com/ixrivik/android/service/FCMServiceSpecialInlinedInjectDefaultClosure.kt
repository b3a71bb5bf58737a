/*
 * A factory that resolves IxrivikPreferences from Koin for the given component, passing along the
 * optional qualifier and parameters each time it is invoked.
 */
package com.ixrivik.android.service

import com.ixrivik.android.preferences.IxrivikPreferences
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * The opt-in is needed because scopeRegistry is marked as internal Koin API.
 */
@OptIn(KoinInternalApi::class)
class FCMServiceSpecialInlinedInjectDefaultClosure(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> IxrivikPreferences
{
    override fun invoke(): IxrivikPreferences
    {
        // Resolve from the component's own scope if it has one, otherwise from the root scope
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        // The return type is non-null, so a missing definition surfaces from scope.get rather than
        // as a null result.
        return scope.get(IxrivikPreferences::class, qualifier, parameters)
    }
}
