package com.ixrivik.android.sip

import com.ixrivik.android.util.publisher.AppEventPublisher

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class SIPManagerSpecialInlinedInjectDefaultClosure(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<AppEventPublisher> {
    override fun invoke(): AppEventPublisher {
        val scope = if (thisInject is KoinScopeComponent)
            thisInject.scope
        else thisInject.getKoin().scopeRegistry.rootScope
        // A null qualifier matches the unqualified definition, and Koin throws if no definition
        // fits.
        return scope.get<com.ixrivik.android.util.publisher.AppEventPublisher>(
            clazz = AppEventPublisher::class, qualifier, parameters = parameters
        )
    }


}
