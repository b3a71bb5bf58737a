/*
 * Resolves a StringFormatter from Koin each time it is invoked, for use as the initializer of a
 * property owned by a KoinComponent.
 */
package com.ixrivik.android.fragment

import com.ixrivik.android.util.conversion.StringFormatter
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Helper to delegate resolution of property implementation out of KoinComponent
 */
class WallboardFragmentSpecialInlinedInjectDefaultClosure(private val component: KoinComponent, private val qualifier : Qualifier?, private val parameters : (() -> ParametersHolder)?) : Function0<StringFormatter> {
    /**
     * A scope component resolves from its own scope, and any other component resolves from the
     * root scope of its Koin instance. The qualifier and the parameters factory pass through
     * unchanged.
     */
    override fun invoke() = (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope).get<StringFormatter>(StringFormatter::class, qualifier, parameters)
}
