/*
 * Builds a PermissionRequester for Koin around the Android context registered with Koin, so
 * resolving it fails if Koin was started without an Android context.
 */
package com.ixrivik.android.service

import com.ixrivik.android.util.PermissionRequester
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IxrivikKoinModuleIxrivikModuleClosure1x52 : Function2<Scope, ParametersHolder, PermissionRequester> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): PermissionRequester =
        PermissionRequester(scope.androidContext())
}
