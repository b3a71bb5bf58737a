/*
 * Puts off resolving an AvatarManager through Koin until invoke is called, instead of resolving it
 * when the closure is built.
 */
package com.ixrivik.android.fragment

import com.ixrivik.android.util.media.image.AvatarManager
import kotlin.jvm.internal.Lambda
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Keeps the component, the optional qualifier and the optional parameter factory as given; arity 0
 * means it takes no arguments.
 */
class CalendarBarSpecialInlinedInjectDefaultClosure(
  private val component: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?
) : Lambda<AvatarManager>(0), Function0<AvatarManager> {
  /**
   * A KoinScopeComponent resolves from its own scope, any other component from the root scope.
   */
  override operator fun invoke(): AvatarManager = (if (component is KoinScopeComponent)
      component.scope else component.getKoin().scopeRegistry.rootScope)
      .get<AvatarManager>(AvatarManager::class, qualifier, parameters)
}
