/*
 * Supplies an Android Context when invoked, resolving it through Koin each time with the held
 * qualifier and optional parameters factory.
 */
package com.ixrivik.android.props

import android.content.Context
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class GlobalCommunicationPropsSpecialInlinedInjectDefaultClosure(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
): Function0<Context> {
    override fun invoke(): Context {
        // Scope components use their own scope; any other component resolves from the Koin root
        // scope.
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        return scope.get(clazz = Context::class, qualifier = qualifier, parameters = parameters)
    }
}
