/*
 * Resolves a PermissionRequester from Koin each time it is called, using the stored qualifier and
 * optional parameter factory.
 */
package com.ixrivik.android.util.communication

import com.ixrivik.android.util.PermissionRequester
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class IxrivikDialerManagerSpecialInlinedInjectDefaultClosure3(private val component: KoinComponent,
                                private val qualifier: Qualifier?,
                                private val parameters: (() -> ParametersHolder)?) : () -> PermissionRequester {
    override fun invoke(): PermissionRequester {
        // The component decides the scope: its own when it implements KoinScopeComponent,
        // otherwise its Koin root scope.
        val scope = when (component) {
            is KoinScopeComponent -> component.scope
            else -> component.getKoin().scopeRegistry.rootScope
        }

        // Fresh lookup per call; whether the same requester comes back depends on how Koin
        // registers it.
        return scope.get(PermissionRequester::class, qualifier, parameters)
    }
}
