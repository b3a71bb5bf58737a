/*
 * Function0 that looks up a StartCallHandler through Koin when called, so the lookup can be
 * deferred until a call is actually needed.
 */
package com.ixrivik.android.util

import com.ixrivik.android.navigation.StartCallHandler

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class SpeechHandlerSpecialInlinedInjectDefaultClosure3(private val component: KoinComponent, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?) :
        Function0<StartCallHandler> {
    override fun invoke(): StartCallHandler {
        // Scope selection: a scoped component uses its scope, and any other component uses the
        // Koin root scope.
        val scope = when (component) {
            is KoinScopeComponent -> {
                component.scope
            }
            else -> {
                component.getKoin().scopeRegistry.rootScope
            }
        }
        // Koin fails with its no-definition error if no StartCallHandler matches the qualifier.
        return scope.get(StartCallHandler::class, qualifier, parameters)
    }
}
