/*
 * Koin definition that hands the Koin-registered Android context to a new StringFormatter, so it
 * can only resolve once Koin knows the application context.
 */
package com.ixrivik.android.service

import com.ixrivik.android.util.conversion.StringFormatter
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IxrivikKoinModuleIxrivikModuleClosure1x57 : Function2<Scope, ParametersHolder, StringFormatter> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): StringFormatter =
        StringFormatter(scope.androidContext())
}
