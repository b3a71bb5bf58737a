/*
 * Supplies a DisplayUtil on demand: each invoke asks Koin for it from the component's own scope
 * when it is a KoinScopeComponent, otherwise from the root scope, with the stored qualifier and
 * parameters.
 */
package com.ixrivik.android.recycler

import com.ixrivik.android.util.display.DisplayUtil
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class IdentitiesAdapterSpecialInlinedInjectDefaultClosure4(private val component: KoinComponent, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?) : () -> Any? {
   override fun invoke(): Any? = (if (component is KoinScopeComponent) {
      component.scope
   } else {
      component.getKoin().scopeRegistry.rootScope
   }).get<DisplayUtil>(qualifier, parameters)
}
