/*
 * Same deferred Koin lookup, here for IxrivikNotifications, kept as a zero-argument function
 * returning that type.
 */
package com.ixrivik.android.fragment

import com.ixrivik.android.util.IxrivikNotifications
import kotlin.jvm.internal.Lambda
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class InboxFragmentSpecialInlinedInjectDefaultClosure2(
  private val thisInject: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: ParametersDefinition?
) : Lambda<IxrivikNotifications>(0), Function0<IxrivikNotifications> {
  /**
   * The scope check picks the component's own scope when it has one, else the root scope; Koin
   * throws if no definition matches.
   */
  override fun invoke(): IxrivikNotifications = if (thisInject is KoinScopeComponent) {
    thisInject.scope
  } else {
    thisInject.getKoin().scopeRegistry.rootScope
  }.get(qualifier, parameters)
}
