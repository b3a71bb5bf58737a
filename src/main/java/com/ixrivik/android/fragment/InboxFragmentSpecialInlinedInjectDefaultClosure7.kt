/*
 * Supplies CommunicationStore through a deferred Koin lookup wrapped as a no-argument function.
 */
package com.ixrivik.android.fragment

import com.ixrivik.android.stores.CommunicationStore
import kotlin.jvm.internal.Lambda
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class InboxFragmentSpecialInlinedInjectDefaultClosure7(
  private val thisInject: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: ParametersDefinition?
) : Lambda<CommunicationStore>(0), Function0<CommunicationStore> {
  /**
   * The component's own scope wins when present, else the root scope is asked; with no matching
   * definition Koin throws rather than returning null.
   */
  override fun invoke(): CommunicationStore = if (thisInject is KoinScopeComponent) {
    thisInject.scope
  } else {
    thisInject.getKoin().scopeRegistry.rootScope
  }.get(qualifier, parameters)
}
