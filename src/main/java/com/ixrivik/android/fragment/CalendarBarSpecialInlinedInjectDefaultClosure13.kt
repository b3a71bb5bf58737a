/*
 * Holds what is needed to fetch a StartSmsHandler from Koin later, and fetches it each time the
 * closure runs.
 */
package com.ixrivik.android.fragment

import com.ixrivik.android.navigation.StartSmsHandler
import kotlin.jvm.internal.Lambda
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Arity 0: callers invoke it with no arguments, and the stored qualifier and parameters shape the
 * lookup.
 */
class CalendarBarSpecialInlinedInjectDefaultClosure13(
  private val component: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?
) : Lambda<StartSmsHandler>(0), Function0<StartSmsHandler> {
  /**
   * Scoped components read from their own scope; plain ones read from the root scope, and a
   * missing definition makes Koin throw.
   */
  override operator fun invoke(): StartSmsHandler = (if (component is KoinScopeComponent)
      component.scope else component.getKoin().scopeRegistry.rootScope)
      .get<StartSmsHandler>(StartSmsHandler::class, qualifier, parameters)
}
