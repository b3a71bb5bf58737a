/*
 * Produces a StartAddressableOverviewHandler from Koin on demand, reading from the component's own
 * scope when it has one and from the root scope otherwise.
 */
package com.ixrivik.android.fragment

import com.ixrivik.android.navigation.StartAddressableOverviewHandler
import kotlin.jvm.internal.Lambda
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Qualifier picks among several definitions of the same type; leaving it null selects the
 * unqualified one.
 */
class CalendarBarSpecialInlinedInjectDefaultClosure15(
  private val component: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?
) : Lambda<StartAddressableOverviewHandler>(0), Function0<StartAddressableOverviewHandler> {
  /**
   * A new lookup runs on each call; if no definition of this type is visible in the chosen scope,
   * Koin throws instead of returning null.
   */
  override operator fun invoke(): StartAddressableOverviewHandler = (if (component is KoinScopeComponent)
      component.scope else component.getKoin().scopeRegistry.rootScope)
      .get<StartAddressableOverviewHandler>(StartAddressableOverviewHandler::class,
      qualifier, parameters)
}
