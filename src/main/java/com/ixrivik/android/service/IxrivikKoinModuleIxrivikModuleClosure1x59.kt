/*
 * Koin definition that creates a VersionUtil with no arguments and ignores the scope and
 * parameters.
 */
package com.ixrivik.android.service

import com.ixrivik.android.util.VersionUtil
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IxrivikKoinModuleIxrivikModuleClosure1x59 : Function2<Scope, ParametersHolder, VersionUtil> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): VersionUtil = VersionUtil()
}
