/*
 * Resolves a RecurrenceLabelUtil from Koin on each invocation, taking it from the component's own
 * scope when the component is a KoinScopeComponent and from the root scope otherwise, and passing
 * along the optional qualifier and parameters.
 */
package com.ixrivik.android.feature.calendar.viewmodel

import com.ixrivik.android.util.display.RecurrenceLabelUtil

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class CalendarStateViewModelSpecialInlinedInjectDefaultClosure(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : (() -> RecurrenceLabelUtil) {

    override fun invoke(): RecurrenceLabelUtil {
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        return scope.get(qualifier = qualifier, parameters = parameters)
    }
}
