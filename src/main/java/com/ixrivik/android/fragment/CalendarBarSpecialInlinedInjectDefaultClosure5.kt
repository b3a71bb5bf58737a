/*
 * Gets a DoNotDisturbToggle from Koin on invocation, so nothing is resolved while the closure is
 * only being constructed.
 */
package com.ixrivik.android.fragment

import com.ixrivik.android.util.media.DoNotDisturbToggle
import kotlin.jvm.internal.Lambda
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Qualifier and parameter factory are optional; both go unchanged to Koin to select and build the
 * definition.
 */
class CalendarBarSpecialInlinedInjectDefaultClosure5(
  private val component: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?
) : Lambda<DoNotDisturbToggle>(0), Function0<DoNotDisturbToggle> {
  /**
   * Scope used is the component's own for a KoinScopeComponent, else the root scope; an unknown
   * type or qualifier makes Koin throw.
   */
  override operator fun invoke(): DoNotDisturbToggle = (if (component is KoinScopeComponent)
      component.scope else component.getKoin().scopeRegistry.rootScope)
      .get<DoNotDisturbToggle>(DoNotDisturbToggle::class, qualifier, parameters)
}
