/*
 * A factory that resolves AddressableApiService from Koin for the given component, passing along
 * the optional qualifier and parameters each time it is invoked.
 */
package com.ixrivik.android.service

import com.ixrivik.android.server.service.AddressableApiService
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * The opt-in is required because the fallback lookup reads scopeRegistry, which Koin marks as
 * internal.
 */
@OptIn(KoinInternalApi::class)
class FCMServiceSpecialInlinedInjectDefaultClosure9(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> AddressableApiService
{
    override fun invoke(): AddressableApiService
    {
        // Resolve from the component's own scope if it has one, otherwise from the root scope
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        // The result is non-null, so a missing AddressableApiService definition surfaces from
        // scope.get instead of as a null result.
        return scope.get(AddressableApiService::class, qualifier, parameters)
    }
}
