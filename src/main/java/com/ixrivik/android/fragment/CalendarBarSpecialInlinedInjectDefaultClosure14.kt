/*
 * Delays the Koin lookup of a StartCalendarHandler until invocation, resolving it against the
 * component's scope or the root scope.
 */
package com.ixrivik.android.fragment

import com.ixrivik.android.navigation.StartCalendarHandler
import kotlin.jvm.internal.Lambda
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * The parameter factory, when given, is handed to Koin for the definition to read its arguments;
 * null means no parameters.
 */
class CalendarBarSpecialInlinedInjectDefaultClosure14(
  private val component: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?
) : Lambda<StartCalendarHandler>(0), Function0<StartCalendarHandler> {
  /**
   * Every call repeats the lookup, so caching, if any, comes from the Koin definition rather than
   * from this closure.
   */
  override operator fun invoke(): StartCalendarHandler = (if (component is KoinScopeComponent)
      component.scope else component.getKoin().scopeRegistry.rootScope)
      .get<StartCalendarHandler>(StartCalendarHandler::class, qualifier, parameters)
}
