/*
 * Returns a StartAddressableOverviewHandler from Koin on each call. A KoinScopeComponent is
 * resolved in its own scope and any other component in the root scope. Whether calls share one
 * instance depends on how the type is defined in Koin.
 */
package com.ixrivik.android.conference.ui

import com.ixrivik.android.navigation.StartAddressableOverviewHandler
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ConferenceFragmentSpecialInlinedInjectDefaultClosure2(
  private val component: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?
) : () -> StartAddressableOverviewHandler {
  override fun invoke(): StartAddressableOverviewHandler =
    (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope).get(
      StartAddressableOverviewHandler::class,
      qualifier,
      parameters
    )
}
