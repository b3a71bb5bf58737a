/*
 * Koin definition that builds a new AppDrawerStateHandler on each invocation, reading neither the
 * scope nor the parameters it receives.
 */
package com.ixrivik.android.service

import com.ixrivik.android.view.AppDrawerStateHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppDrawerStateHandlerDefinition : Function2<Scope, ParametersHolder, AppDrawerStateHandler> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): AppDrawerStateHandler {
    return AppDrawerStateHandler()
  }
}
