/*
 * Fetches the AddressableApiService from Koin on each invoke, resolving in the component's own
 * scope when it has one and in the root scope otherwise.
 */
package com.ixrivik.android.sip

import com.ixrivik.android.server.service.AddressableApiService

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class SIPManagerSpecialInlinedInjectDefaultClosure8(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<AddressableApiService> {
    override fun invoke(): AddressableApiService {
        val scope = if (thisInject is KoinScopeComponent)
            thisInject.scope
        else thisInject.getKoin().scopeRegistry.rootScope
        // The qualifier selects a named binding, while a non-null parameters function supplies
        // arguments to the definition.
        return scope.get<com.ixrivik.android.server.service.AddressableApiService>(
            clazz = AddressableApiService::class, qualifier, parameters = parameters
        )
    }

}
