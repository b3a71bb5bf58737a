/*
 * Resolves a StartChatHandler through Koin only when the closure is invoked, which keeps
 * construction of the owner free of that dependency.
 */
package com.ixrivik.android.fragment

import com.ixrivik.android.navigation.StartChatHandler
import kotlin.jvm.internal.Lambda
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Qualifier and parameter factory may both be null and are forwarded unchanged to the lookup.
 */
class CalendarBarSpecialInlinedInjectDefaultClosure12(
  private val component: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?
) : Lambda<StartChatHandler>(0), Function0<StartChatHandler> {
  /**
   * Lookup target follows the component's kind: its own scope for a KoinScopeComponent, the root
   * scope otherwise.
   */
  override operator fun invoke(): StartChatHandler = (if (component is KoinScopeComponent)
      component.scope else component.getKoin().scopeRegistry.rootScope)
      .get<StartChatHandler>(StartChatHandler::class, qualifier, parameters)
}
