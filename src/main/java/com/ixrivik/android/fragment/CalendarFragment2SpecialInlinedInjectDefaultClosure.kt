/*
 * Resolves Me from Koin on each invoke, using the component's own scope when it is a
 * KoinScopeComponent and the root scope otherwise.
 */
package com.ixrivik.android.fragment

import com.ixrivik.android.util.data.Me
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class CalendarFragment2SpecialInlinedInjectDefaultClosure(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> Me {
  override fun invoke(): Me {
    val scope = if (component is KoinScopeComponent) {
      component.scope
    } else {
      component.getKoin().scopeRegistry.rootScope
    }

    // Qualifier and parameters pass straight through, so a null qualifier selects the unqualified
    // definition.
    return scope.get(Me::class, qualifier, parameters)
  }

}
