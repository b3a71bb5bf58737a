/*
 * Wraps a Koin lookup of ImageUtils in a no-argument function, so the instance is fetched only
 * when the function is called and again on every later call.
 */
package com.ixrivik.android.feature.chat

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class CommunicationContentAdapter2SpecialInlinedInjectDefaultClosure2(
  private val component: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?
) : () -> com.ixrivik.android.util.ImageUtils {
  /**
   * A KoinScopeComponent resolves from its own scope and any other component from the root scope;
   * the qualifier and parameters are passed through unchanged.
   */
  public override operator fun invoke(): com.ixrivik.android.util.ImageUtils = (if ((component is
      KoinScopeComponent)) component.scope else component.getKoin().scopeRegistry.rootScope).
      get<com.ixrivik.android.util.ImageUtils>(clazz = com.ixrivik.android.util.ImageUtils::class,
      qualifier = qualifier, parameters = parameters)
}
