/*
 * Resolves StartCallHandler through Koin when invoked, using the component, qualifier and
 * parameter supplier captured by the constructor.
 */
package com.ixrivik.android.recycler

import com.ixrivik.android.navigation.StartCallHandler
import kotlin.jvm.internal.Lambda
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

// Resolves the StartCallHandler from the component's own scope, or from the root scope.
class GlobalCommunicationContentAdapterSpecialInlinedInjectDefaultClosure6 : Lambda<StartCallHandler>, Function0<StartCallHandler> {
   private val thisInject: KoinComponent
   private val qualifier: Qualifier?
   private val parameters: Function0<ParametersHolder>?
   override operator fun invoke(): StartCallHandler
   {
      // The choice between the component's scope and the root scope is made at call time, so the
      // same object can be invoked repeatedly without re-creating it.
      val scope = if (thisInject is KoinScopeComponent) thisInject.scope else thisInject.getKoin().scopeRegistry.rootScope
      return scope.get(StartCallHandler::class, qualifier, parameters)
   }
   constructor(thisInject: KoinComponent, qualifier: Qualifier?, parameters: Function0<ParametersHolder>?) : super(0) {
      this.thisInject = thisInject
      this.qualifier = qualifier
      this.parameters = parameters
   }
}
