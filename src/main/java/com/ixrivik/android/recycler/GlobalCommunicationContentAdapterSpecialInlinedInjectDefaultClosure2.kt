/*
 * Holds a Koin component with an optional qualifier and parameter supplier, and turns them into a
 * CapabilityPrefs lookup whenever the function is invoked.
 */
package com.ixrivik.android.recycler

import com.ixrivik.android.preferences.CapabilityPrefs
import kotlin.jvm.internal.Lambda
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

// Resolves the CapabilityPrefs from the component's own scope, or from the root scope.
class GlobalCommunicationContentAdapterSpecialInlinedInjectDefaultClosure2 : Lambda<CapabilityPrefs>, Function0<CapabilityPrefs> {
   private val thisInject: KoinComponent
   private val qualifier: Qualifier?
   private val parameters: Function0<ParametersHolder>?
   override operator fun invoke(): CapabilityPrefs
   {
      val scope = if (thisInject is KoinScopeComponent) thisInject.scope else thisInject.getKoin().scopeRegistry.rootScope
      // Nothing is cached here: each invoke repeats the lookup. The qualifier and parameters are
      // handed on unchanged, and null means none was given.
      return scope.get(CapabilityPrefs::class, qualifier, parameters)
   }
   constructor(thisInject: KoinComponent, qualifier: Qualifier?, parameters: Function0<ParametersHolder>?) : super(0) {
      this.thisInject = thisInject
      this.qualifier = qualifier
      this.parameters = parameters
   }
}
