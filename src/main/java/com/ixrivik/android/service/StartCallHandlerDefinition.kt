/*
 * Koin definition creating a StartCallHandler through its no-argument constructor, independent of
 * the scope and parameters Koin passes.
 */
package com.ixrivik.android.service

import com.ixrivik.android.navigation.StartCallHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StartCallHandlerDefinition : Function2<Scope, ParametersHolder, StartCallHandler> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): StartCallHandler {
    return StartCallHandler()
  }
}
