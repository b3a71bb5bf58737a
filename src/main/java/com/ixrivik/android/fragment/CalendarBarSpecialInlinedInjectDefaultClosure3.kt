/*
 * Defers fetching CapabilityPrefs from Koin until invocation, against either the component's scope
 * or the root scope.
 */
package com.ixrivik.android.fragment

import com.ixrivik.android.preferences.CapabilityPrefs
import kotlin.jvm.internal.Lambda
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Null qualifier means the unqualified definition, and null parameters means the definition
 * receives none.
 */
class CalendarBarSpecialInlinedInjectDefaultClosure3(
  private val component: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?
) : Lambda<CapabilityPrefs>(0), Function0<CapabilityPrefs> {
  /**
   * The lookup repeats on every call, so whether one instance is shared is decided by the Koin
   * definition.
   */
  override operator fun invoke(): CapabilityPrefs = (if (component is KoinScopeComponent)
      component.scope else component.getKoin().scopeRegistry.rootScope)
      .get<CapabilityPrefs>(CapabilityPrefs::class, qualifier, parameters)
}
