/*
 * Fetches the NavigationManager from Koin when invoked, from the component's scope if it has one,
 * otherwise from the root scope.
 */
package com.ixrivik.android.fragment

import com.ixrivik.android.navigation.NavigationManager
import kotlin.jvm.internal.Lambda
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Zero-argument closure; the stored qualifier and parameters are the only inputs that shape the
 * lookup.
 */
class CalendarBarSpecialInlinedInjectDefaultClosure6(
  private val component: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?
) : Lambda<NavigationManager>(0), Function0<NavigationManager> {
  /**
   * The lookup runs again on each call, so the instance returned follows the definition's own
   * lifetime in Koin.
   */
  override operator fun invoke(): NavigationManager = (if (component is KoinScopeComponent)
      component.scope else component.getKoin().scopeRegistry.rootScope)
      .get<NavigationManager>(NavigationManager::class, qualifier, parameters)
}
