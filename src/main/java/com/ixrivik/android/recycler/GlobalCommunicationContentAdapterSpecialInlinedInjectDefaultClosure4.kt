/*
 * Supplies VersionPrefs on demand by querying Koin. The component, qualifier and parameter
 * supplier are stored once and read on each invoke.
 */
package com.ixrivik.android.recycler

import com.ixrivik.android.preferences.VersionPrefs
import kotlin.jvm.internal.Lambda
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

// Resolves the VersionPrefs from the component's own scope, or from the root scope.
class GlobalCommunicationContentAdapterSpecialInlinedInjectDefaultClosure4 : Lambda<VersionPrefs>, Function0<VersionPrefs> {
   private val thisInject: KoinComponent
   private val qualifier: Qualifier?
   private val parameters: Function0<ParametersHolder>?
   override operator fun invoke(): VersionPrefs
   {
      // A component that is also a KoinScopeComponent uses its own scope; any other component
      // falls back to the root scope of its Koin instance.
      val scope = if (thisInject is KoinScopeComponent) thisInject.scope else thisInject.getKoin().scopeRegistry.rootScope
      return scope.get(VersionPrefs::class, qualifier, parameters)
   }
   constructor(thisInject: KoinComponent, qualifier: Qualifier?, parameters: Function0<ParametersHolder>?) : super(0) {
      this.thisInject = thisInject
      this.qualifier = qualifier
      this.parameters = parameters
   }
}
