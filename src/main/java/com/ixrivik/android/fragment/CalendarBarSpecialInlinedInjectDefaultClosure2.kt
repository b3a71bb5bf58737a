/*
 * Resolves IxrivikPreferences through Koin only when this zero-argument closure is invoked.
 */
package com.ixrivik.android.fragment

import com.ixrivik.android.preferences.IxrivikPreferences
import kotlin.jvm.internal.Lambda
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * The component, qualifier and parameter factory are kept as given; either of the last two may be
 * null.
 */
class CalendarBarSpecialInlinedInjectDefaultClosure2(
  private val component: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?
) : Lambda<IxrivikPreferences>(0), Function0<IxrivikPreferences> {
  /**
   * Scope choice rests on the component's kind: a KoinScopeComponent uses its own scope, others
   * the root scope. A missing definition causes Koin to throw.
   */
  override operator fun invoke(): IxrivikPreferences = (if (component is KoinScopeComponent)
      component.scope else component.getKoin().scopeRegistry.rootScope)
      .get<IxrivikPreferences>(IxrivikPreferences::class, qualifier, parameters)
}
