/*
 * Provides an AddressableCapabilitiesUtil from Koin on every call. The lookup scope is the
 * component's own scope when it is a KoinScopeComponent and the global root scope otherwise. The
 * qualifier selects among several definitions when one is given.
 */
package com.ixrivik.android.conference.ui

import com.ixrivik.android.util.AddressableCapabilitiesUtil
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ConferenceFragmentSpecialInlinedInjectDefaultClosure6(
  private val component: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?
) : () -> AddressableCapabilitiesUtil {
  override fun invoke(): AddressableCapabilitiesUtil =
    (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope).get(
      AddressableCapabilitiesUtil::class,
      qualifier,
      parameters
    )
}
