/*
 * Provider that resolves the PhoneApiService from Koin each time it is invoked, with an optional
 * qualifier and parameters.
 */
package com.ixrivik.android.activity

import com.ixrivik.android.server.service.PhoneApiService
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class IncomingCallActivitySpecialInlinedInjectDefaultClosure6(private val component: KoinComponent,
                              private val qualifier: Qualifier?,
                              private val parameters: ParametersDefinition?) : () -> PhoneApiService  {
    override fun invoke(): PhoneApiService {
        // Scope-owning components resolve from their own scope. Any other component uses the root
        // scope from its Koin instance.
        val scope = (if (component is KoinScopeComponent) {
            component.scope
        } else component.getKoin().scopeRegistry.rootScope)
        // Whether the same PhoneApiService comes back each time depends on whether its Koin
        // definition is single or factory.
        return scope.get(PhoneApiService::class, qualifier, parameters)
    }
}
