/*
 * Produces a RunningCallJobService from Koin on each invoke, and the lookup scope depends on
 * whether the stored component is a KoinScopeComponent.
 */
package com.ixrivik.android.sip

import com.ixrivik.android.service.RunningCallJobService

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class SIPManagerSpecialInlinedInjectDefaultClosure4(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<RunningCallJobService> {
    override fun invoke(): RunningCallJobService {
        val scope = if (thisInject is KoinScopeComponent)
            thisInject.scope
        else thisInject.getKoin().scopeRegistry.rootScope
        // A null parameters function means no injection parameters are passed, and a null
        // qualifier selects the unqualified definition of this service.
        return scope.get<com.ixrivik.android.service.RunningCallJobService>(
            clazz = RunningCallJobService::class, qualifier, parameters = parameters
        )
    }

}
