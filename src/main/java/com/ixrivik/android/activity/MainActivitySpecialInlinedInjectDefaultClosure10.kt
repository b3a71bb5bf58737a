/*
 * Wraps the Koin lookup of StartCalendarHandler in a no-argument function that resolves only when
 * invoked, not when constructed.
 */
package com.ixrivik.android.activity

import com.ixrivik.android.navigation.StartCalendarHandler
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * The component only decides which scope is searched; qualifier and parameters are kept untouched
 * for the later lookup.
 */
class MainActivitySpecialInlinedInjectDefaultClosure10(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> StartCalendarHandler {

    override fun invoke(): StartCalendarHandler {
        // Resolve from the component's own scope if it has one, otherwise from the root scope
        val scope = if (component is KoinScopeComponent) component.scope
        else component.getKoin().scopeRegistry.rootScope
        // Each invoke runs this lookup again, and Koin raises an error if no matching definition
        // exists.
        return scope.get(StartCalendarHandler::class, qualifier, parameters)
    }
}
