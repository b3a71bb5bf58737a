/*
 * Holds the qualifier and parameters needed to fetch MePrefs from Koin later, fetching it on each
 * invoke.
 */
package com.ixrivik.android.fragment

import com.ixrivik.android.preferences.MePrefs
import kotlin.jvm.internal.Lambda
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class InboxFragmentSpecialInlinedInjectDefaultClosure4(
  private val thisInject: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: ParametersDefinition?
) : Lambda<MePrefs>(0), Function0<MePrefs> {
  /**
   * Falls back to the root scope unless the component carries its own; a missing definition makes
   * Koin throw.
   */
  override fun invoke(): MePrefs = if (thisInject is KoinScopeComponent) {
    thisInject.scope
  } else {
    thisInject.getKoin().scopeRegistry.rootScope
  }.get(qualifier, parameters)
}
