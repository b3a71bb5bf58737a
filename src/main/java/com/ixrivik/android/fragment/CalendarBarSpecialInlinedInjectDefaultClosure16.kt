/*
 * Fetches a SoftKeyboard from Koin when invoked, leaving the dependency unresolved until then.
 */
package com.ixrivik.android.fragment

import com.ixrivik.android.util.SoftKeyboard
import kotlin.jvm.internal.Lambda
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * The stored component decides which scope answers the lookup; the qualifier and parameters are
 * forwarded untouched.
 */
class CalendarBarSpecialInlinedInjectDefaultClosure16(
  private val component: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?
) : Lambda<SoftKeyboard>(0), Function0<SoftKeyboard> {
  /**
   * KoinScopeComponent gets its own scope, anything else the root scope; each call resolves again.
   */
  override operator fun invoke(): SoftKeyboard = (if (component is KoinScopeComponent)
      component.scope else component.getKoin().scopeRegistry.rootScope)
      .get<SoftKeyboard>(SoftKeyboard::class, qualifier, parameters)
}
