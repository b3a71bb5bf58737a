/*
 * Looks up Me in Koin lazily, each time the closure is invoked with no arguments.
 */
package com.ixrivik.android.fragment

import com.ixrivik.android.util.data.Me
import kotlin.jvm.internal.Lambda
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Keeps the constructor values unchanged and hands them directly to the Koin lookup.
 */
class CalendarBarSpecialInlinedInjectDefaultClosure4(
  private val component: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?
) : Lambda<Me>(0), Function0<Me> {
  /**
   * Components that are KoinScopeComponent resolve from their own scope; all others resolve from
   * the root scope.
   */
  override operator fun invoke(): Me = (if (component is KoinScopeComponent)
      component.scope else component.getKoin().scopeRegistry.rootScope)
      .get<Me>(Me::class, qualifier, parameters)
}
