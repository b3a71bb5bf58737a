package com.ixrivik.android.util.communication

import com.ixrivik.android.util.PermissionRequester
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Resolves PermissionRequester from Koin when invoked, using the component's own scope if it has
 * one and the root scope otherwise.
 */
@OptIn(KoinInternalApi::class)
class IxrivikContactManagerSpecialInlinedInjectDefaultClosure(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> PermissionRequester {

    override fun invoke(): PermissionRequester {
        // The type check runs on every call, so a component that has its own scope always resolves
        // there and never directly from root.
        val scope: Scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        // Nothing is cached here, so each call repeats the lookup. Parameters are passed on as a
        // lambda and are not evaluated in this class.
        return scope.get(PermissionRequester::class, qualifier, parameters)
    }
}
