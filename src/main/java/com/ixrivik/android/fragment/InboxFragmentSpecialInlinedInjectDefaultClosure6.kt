/*
 * Fetches StartAddressableOverviewHandler from Koin on demand; the component, qualifier and
 * parameters are captured now and used only when invoke runs.
 */
package com.ixrivik.android.fragment

import com.ixrivik.android.navigation.StartAddressableOverviewHandler
import kotlin.jvm.internal.Lambda
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class InboxFragmentSpecialInlinedInjectDefaultClosure6(
  private val thisInject: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: ParametersDefinition?
) : Lambda<StartAddressableOverviewHandler>(0), Function0<StartAddressableOverviewHandler> {
  /**
   * Components with a scope resolve there, others use the root scope; Koin throws when no
   * definition matches.
   */
  override fun invoke(): StartAddressableOverviewHandler = if (thisInject is KoinScopeComponent) {
    thisInject.scope
  } else {
    thisInject.getKoin().scopeRegistry.rootScope
  }.get(qualifier, parameters)
}
