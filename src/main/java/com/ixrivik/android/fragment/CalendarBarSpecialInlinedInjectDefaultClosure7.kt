/*
 * Defers resolving StatusUtils through Koin until this closure is invoked.
 */
package com.ixrivik.android.fragment

import com.ixrivik.android.util.display.StatusUtils
import kotlin.jvm.internal.Lambda
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * The component decides the scope, while the qualifier and parameter factory, either possibly
 * null, are passed through unchanged.
 */
class CalendarBarSpecialInlinedInjectDefaultClosure7(
  private val component: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?
) : Lambda<StatusUtils>(0), Function0<StatusUtils> {
  /**
   * A KoinScopeComponent supplies its own scope and any other component the root scope; Koin
   * throws when nothing matches.
   */
  override operator fun invoke(): StatusUtils = (if (component is KoinScopeComponent)
      component.scope else component.getKoin().scopeRegistry.rootScope)
      .get<StatusUtils>(StatusUtils::class, qualifier, parameters)
}
