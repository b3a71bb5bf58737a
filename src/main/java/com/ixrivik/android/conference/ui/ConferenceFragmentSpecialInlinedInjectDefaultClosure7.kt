/*
 * Obtains the AppEventPublisher through Koin, using the scope of a KoinScopeComponent or else the
 * root scope. The lookup also receives the optional qualifier and the parameters supplier.
 */
package com.ixrivik.android.conference.ui

import com.ixrivik.android.util.publisher.AppEventPublisher
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ConferenceFragmentSpecialInlinedInjectDefaultClosure7(
  private val component: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?
) : () -> AppEventPublisher {
  override fun invoke(): AppEventPublisher =
    (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope).get(
      AppEventPublisher::class,
      qualifier,
      parameters
    )
}
