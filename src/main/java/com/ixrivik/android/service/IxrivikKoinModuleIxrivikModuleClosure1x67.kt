/*
 * Koin definition that builds a Res from the Android context registered with Koin, so resolving it
 * throws if no context was supplied when Koin started.
 */
package com.ixrivik.android.service

import com.ixrivik.android.util.Res
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IxrivikKoinModuleIxrivikModuleClosure1x67 : Function2<Scope, ParametersHolder, Res> {
    override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): Res =
        Res(scope.androidContext())
}
