/*
 * Defers a Koin lookup of AppEventPublisher: building this closure resolves nothing, and each
 * invoke call performs the lookup.
 */
package com.ixrivik.android.fragment

import com.ixrivik.android.util.publisher.AppEventPublisher
import kotlin.jvm.internal.Lambda
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class InboxFragmentSpecialInlinedInjectDefaultClosure(
  private val thisInject: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: ParametersDefinition?
) : Lambda<AppEventPublisher>(0), Function0<AppEventPublisher> {
  /**
   * Components with their own scope resolve there, others from the root scope; a null qualifier
   * matches by type alone.
   */
  override fun invoke(): AppEventPublisher = if (thisInject is KoinScopeComponent) {
    thisInject.scope
  } else {
    thisInject.getKoin().scopeRegistry.rootScope
  }.get(qualifier, parameters)
}
