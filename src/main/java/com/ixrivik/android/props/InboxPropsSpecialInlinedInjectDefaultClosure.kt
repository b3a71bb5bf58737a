/*
 * Packages a Context lookup as a no-argument function, so it can be handed to anything expecting a
 * provider. The qualifier and parameters factory given at construction are forwarded unchanged on
 * each call.
 */
package com.ixrivik.android.props

import android.content.Context
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

// Resolves the Context from the component's own scope, or from the root scope otherwise.
@OptIn(KoinInternalApi::class)
class InboxPropsSpecialInlinedInjectDefaultClosure(
    private val injectedComponent: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Context {

    /**
     * Nothing is cached, so each call repeats the scope choice and the lookup.
     */
    override fun invoke(): Context {
        return (if (this.injectedComponent is KoinScopeComponent) (injectedComponent as KoinScopeComponent).scope else injectedComponent.getKoin().scopeRegistry.rootScope).get(
            Context::class,
            this.qualifier,
            this.parameters
        )
    }

}
