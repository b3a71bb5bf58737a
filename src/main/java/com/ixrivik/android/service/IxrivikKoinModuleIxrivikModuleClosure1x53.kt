/*
 * Koin definition that wraps the Koin-registered Android context in a PushMessageLogger, so it
 * depends on androidContext having been set when Koin started.
 */
package com.ixrivik.android.service

import com.ixrivik.android.util.logging.PushMessageLogger
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IxrivikKoinModuleIxrivikModuleClosure1x53 : Function2<Scope, ParametersHolder, PushMessageLogger> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): PushMessageLogger =
        PushMessageLogger(scope.androidContext())
}
