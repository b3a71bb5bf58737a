/*
 * Resolves the StringFormatter instance from Koin on each invocation, using the qualifier and
 * parameters captured at construction, either of which may be null.
 */
package com.ixrivik.android.feature.startup.screen

import com.ixrivik.android.util.conversion.StringFormatter
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ManualLoginFragmentSpecialInlinedInjectDefaultClosure2 (private val component: KoinComponent,
                               private val qualifier: Qualifier?,
                               private val parameters: ParametersDefinition?) : Function0<StringFormatter> {
    /**
     * The lookup uses the component's own scope when it is a KoinScopeComponent, so scope-bound
     * definitions are found; any other component reads from the root scope.
     */
    override fun invoke(): StringFormatter =
        (if (component is KoinScopeComponent) component.scope
        else component.getKoin().scopeRegistry.rootScope).get(StringFormatter::class, qualifier, parameters)
}
