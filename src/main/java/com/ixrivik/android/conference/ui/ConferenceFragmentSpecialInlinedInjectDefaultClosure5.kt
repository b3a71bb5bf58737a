/*
 * Resolves the ChatHandler through Koin, choosing the component's scope for a KoinScopeComponent
 * and the root scope otherwise. The optional qualifier and parameters are forwarded to the lookup.
 */
package com.ixrivik.android.conference.ui

import com.ixrivik.android.util.communication.ChatHandler
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ConferenceFragmentSpecialInlinedInjectDefaultClosure5(
  private val component: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?
) : () -> ChatHandler {
  override fun invoke(): ChatHandler =
    (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope).get(
      ChatHandler::class,
      qualifier,
      parameters
    )
}
