package com.ixrivik.android.fragment

import com.ixrivik.android.util.display.StatusUtils
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * class to delegate the [StatusUtils] class
 *
 * @property: [component] - the [KoinComponent] whose scope resolves [StatusUtils]
 * @property: [qualifier] - the [Qualifier] to resolve [StatusUtils]
 * @property: [parameters] - the [ParametersDefinition] to resolve [StatusUtils]
 */
class CalendarFragment2SpecialInlinedInjectDefaultClosure2(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> StatusUtils {
  override fun invoke(): StatusUtils {
    // The scope is looked up on each invoke. A scoped component gives StatusUtils from its own
    // scope; otherwise it comes from the root scope of the component's Koin instance.
    val scope = if (component is KoinScopeComponent) {
      component.scope
    } else {
      component.getKoin().scopeRegistry.rootScope
    }

    return scope.get<StatusUtils>(StatusUtils::class, qualifier, parameters)
  }
}
