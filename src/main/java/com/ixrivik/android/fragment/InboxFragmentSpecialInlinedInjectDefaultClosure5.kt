/*
 * Makes InboxStore obtainable on demand: the Koin lookup runs inside invoke, not at construction.
 */
package com.ixrivik.android.fragment

import com.ixrivik.android.stores.InboxStore
import kotlin.jvm.internal.Lambda
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class InboxFragmentSpecialInlinedInjectDefaultClosure5(
  private val thisInject: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: ParametersDefinition?
) : Lambda<InboxStore>(0), Function0<InboxStore> {
  /**
   * The resolution scope follows the component: its own scope if it implements KoinScopeComponent,
   * otherwise the root scope; parameters may be null, meaning none.
   */
  override fun invoke(): InboxStore = if (thisInject is KoinScopeComponent) {
    thisInject.scope
  } else {
    thisInject.getKoin().scopeRegistry.rootScope
  }.get(qualifier, parameters)
}
