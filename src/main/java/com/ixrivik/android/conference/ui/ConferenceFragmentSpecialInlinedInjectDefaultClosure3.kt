/*
 * Fetches IxrivikPreferences from Koin, looking in the component's scope if it has one and
 * otherwise in the root scope. The qualifier and the parameters factory may both be null.
 */
package com.ixrivik.android.conference.ui

import com.ixrivik.android.preferences.IxrivikPreferences
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ConferenceFragmentSpecialInlinedInjectDefaultClosure3(
  private val component: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?
) : () -> IxrivikPreferences {
  override fun invoke(): IxrivikPreferences =
    (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope).get(
      IxrivikPreferences::class,
      qualifier,
      parameters
    )
}
