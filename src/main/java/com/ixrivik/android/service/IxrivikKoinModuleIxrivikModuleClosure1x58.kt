/*
 * Gives Koin a UriFormatter built with no arguments, leaving the scope and the injection
 * parameters untouched.
 */
package com.ixrivik.android.service

import com.ixrivik.android.util.conversion.UriFormatter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IxrivikKoinModuleIxrivikModuleClosure1x58 : Function2<Scope, ParametersHolder, UriFormatter> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): UriFormatter = UriFormatter()
}
