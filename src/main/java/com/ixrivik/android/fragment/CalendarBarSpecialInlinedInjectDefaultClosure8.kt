/*
 * Resolves IxrivikAnalytics from Koin on demand, reading from the component's own scope when it
 * has one and otherwise from the root scope.
 */
package com.ixrivik.android.fragment

import com.ixrivik.android.util.analytics.IxrivikAnalytics
import kotlin.jvm.internal.Lambda
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Stores its three inputs without change; invoking it takes no arguments.
 */
class CalendarBarSpecialInlinedInjectDefaultClosure8(
  private val component: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?
) : Lambda<IxrivikAnalytics>(0), Function0<IxrivikAnalytics> {
  /**
   * Every call looks the type up again, so sharing depends on how IxrivikAnalytics is defined in
   * Koin.
   */
  override operator fun invoke(): IxrivikAnalytics = (if (component is KoinScopeComponent)
      component.scope else component.getKoin().scopeRegistry.rootScope)
      .get<IxrivikAnalytics>(IxrivikAnalytics::class, qualifier, parameters)
}
