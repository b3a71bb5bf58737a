/*
 * Looks up a ChatApiService in Koin when invoked. A scoped component uses its own scope and any
 * other component falls back to the root scope. Koin's get fails if no matching definition exists.
 */
package com.ixrivik.android.conference.ui

import com.ixrivik.android.server.service.ChatApiService
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ConferenceFragmentSpecialInlinedInjectDefaultClosure4(
  private val component: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?
) : () -> ChatApiService {
  override fun invoke(): ChatApiService =
    (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope).get(
      ChatApiService::class,
      qualifier,
      parameters
    )
}
