/*
 * Fetches MePrefs from Koin only when the closure is invoked.
 */
package com.ixrivik.android.fragment

import com.ixrivik.android.preferences.MePrefs
import kotlin.jvm.internal.Lambda
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Null qualifier picks the unqualified definition, and null parameters gives the definition no
 * arguments.
 */
class CalendarBarSpecialInlinedInjectDefaultClosure9(
  private val component: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?
) : Lambda<MePrefs>(0), Function0<MePrefs> {
  /**
   * Scoped components use their own scope, others the root one; if no definition is found, Koin
   * throws.
   */
  override operator fun invoke(): MePrefs = (if (component is KoinScopeComponent)
      component.scope else component.getKoin().scopeRegistry.rootScope)
      .get<MePrefs>(MePrefs::class, qualifier, parameters)
}
