/*
 * Resolves a ConferenceStore from Koin each time it is invoked. The lookup uses the component's
 * own scope when it is a KoinScopeComponent and the root scope otherwise. The optional qualifier
 * and parameters are passed through unchanged.
 */
package com.ixrivik.android.conference.ui

import com.ixrivik.android.conference.client.ConferenceStore
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ConferenceFragmentSpecialInlinedInjectDefaultClosure(
  private val component: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?
) : () -> ConferenceStore {
  override fun invoke(): ConferenceStore =
    (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope).get(
      ConferenceStore::class,
      qualifier,
      parameters
    )
}
