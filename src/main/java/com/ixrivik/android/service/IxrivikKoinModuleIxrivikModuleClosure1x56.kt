/*
 * Creates a StatusUtils for Koin from the Android context registered with Koin, so resolution
 * throws if no context was supplied at startup.
 */
package com.ixrivik.android.service

import com.ixrivik.android.util.display.StatusUtils
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IxrivikKoinModuleIxrivikModuleClosure1x56 : Function2<Scope, ParametersHolder, StatusUtils> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): StatusUtils =
        StatusUtils(scope.androidContext())
}
