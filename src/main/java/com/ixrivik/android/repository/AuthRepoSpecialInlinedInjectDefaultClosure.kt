/*
 * Acts as a zero-argument function that looks up a SIPManager through Koin when invoked. It
 * forwards the given qualifier and the optional parameters supplier.
 */
package com.ixrivik.android.repository

import com.ixrivik.android.sip.SIPManager
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import kotlin.jvm.internal.Lambda

// Resolves the SIPManager from the component's own scope, or from the root scope otherwise
@OptIn(KoinInternalApi::class)
class AuthRepoSpecialInlinedInjectDefaultClosure(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        // The scope is chosen on every invoke, and this object caches no result.
        return (if (component is KoinScopeComponent) component.scope else component.getKoin()
            .scopeRegistry.rootScope)
            .get(
                SIPManager::class,
                qualifier,
                parameters
            )
    }
}
