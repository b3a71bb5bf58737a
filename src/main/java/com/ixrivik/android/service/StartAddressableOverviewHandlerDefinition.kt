/*
 * Koin definition that constructs a fresh StartAddressableOverviewHandler with no dependencies;
 * the scope and parameters it receives are never read.
 */
package com.ixrivik.android.service

import com.ixrivik.android.navigation.StartAddressableOverviewHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StartAddressableOverviewHandlerDefinition :
    Function2<Scope, ParametersHolder, StartAddressableOverviewHandler> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): StartAddressableOverviewHandler = StartAddressableOverviewHandler()
}
