/*
 * Supplies Koin with a Network created with no arguments, reading neither the scope nor the
 * injection parameters.
 */
package com.ixrivik.android.service

import com.ixrivik.android.util.Network
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IxrivikKoinModuleIxrivikModuleClosure1x66 : Function2<Scope, ParametersHolder, Network> {
    override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): Network =
        Network()
}
