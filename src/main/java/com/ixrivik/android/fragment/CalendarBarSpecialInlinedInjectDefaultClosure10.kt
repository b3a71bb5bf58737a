/*
 * Wraps a deferred Koin lookup of AppEventPublisher, so a caller gets the instance only when it
 * invokes this closure.
 */
package com.ixrivik.android.fragment

import com.ixrivik.android.util.publisher.AppEventPublisher
import kotlin.jvm.internal.Lambda
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * A null qualifier selects the unnamed definition, and null parameters passes nothing to the
 * definition's factory.
 */
class CalendarBarSpecialInlinedInjectDefaultClosure10(
  private val component: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?
) : Lambda<AppEventPublisher>(0), Function0<AppEventPublisher> {
  /**
   * Each invoke performs a new lookup; whether the same publisher comes back depends on how its
   * definition is declared in Koin.
   */
  override operator fun invoke(): AppEventPublisher = (if (component is KoinScopeComponent)
      component.scope else component.getKoin().scopeRegistry.rootScope)
      .get<AppEventPublisher>(AppEventPublisher::class, qualifier, parameters)
}
