/*
 * Resolves a StringFormatter instance from Koin when invoked, so the lookup is deferred until the
 * closure is called.
 */
package com.ixrivik.android.util

import com.ixrivik.android.util.conversion.StringFormatter
import kotlin.jvm.internal.Lambda
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class ExternalAppOpenerSpecialInlinedInjectDefaultClosure4(private val component: KoinComponent, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?): Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        // A KoinScopeComponent resolves from its own scope; any other component falls back to the
        // root scope of its Koin instance, with the stored qualifier and parameters passed through
        // unchanged.
        return (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope).get(StringFormatter::class, qualifier, parameters)
    }
}
