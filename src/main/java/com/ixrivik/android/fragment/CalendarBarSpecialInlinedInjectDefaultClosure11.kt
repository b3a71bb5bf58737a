/*
 * Builds a zero-argument closure that fetches a StartCallHandler from Koin at the moment it is
 * invoked.
 */
package com.ixrivik.android.fragment

import com.ixrivik.android.navigation.StartCallHandler
import kotlin.jvm.internal.Lambda
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * All three constructor values are stored unchanged and forwarded as-is to the scope lookup.
 */
class CalendarBarSpecialInlinedInjectDefaultClosure11(
  private val component: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?
) : Lambda<StartCallHandler>(0), Function0<StartCallHandler> {
  /**
   * Scope selection: the component's own scope when it is a KoinScopeComponent, otherwise the root
   * scope. Koin throws when no matching definition exists.
   */
  override operator fun invoke(): StartCallHandler = (if (component is KoinScopeComponent)
      component.scope else component.getKoin().scopeRegistry.rootScope)
      .get<StartCallHandler>(StartCallHandler::class, qualifier, parameters)
}
