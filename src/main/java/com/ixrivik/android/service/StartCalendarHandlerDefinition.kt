/*
 * Koin definition returning a new StartCalendarHandler per invocation; neither the resolving scope
 * nor the parameters holder is consulted.
 */
package com.ixrivik.android.service

import com.ixrivik.android.navigation.StartCalendarHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StartCalendarHandlerDefinition : Function2<Scope, ParametersHolder, StartCalendarHandler> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): StartCalendarHandler {
    return StartCalendarHandler()
  }
}
