/*
 * Gives Koin a fresh OrientationUtil on each invoke, built with no arguments, so nothing from the
 * scope or the passed parameters is used.
 */
package com.ixrivik.android.service

import com.ixrivik.android.util.display.OrientationUtil
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IxrivikKoinModuleIxrivikModuleClosure1x50 : Function2<Scope, ParametersHolder, OrientationUtil> {
    override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): OrientationUtil =
        OrientationUtil()
}
