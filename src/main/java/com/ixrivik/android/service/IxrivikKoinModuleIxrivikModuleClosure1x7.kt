/*
 * Returns a fresh RequestPermissionResultHandler on every call and needs nothing from the Koin
 * scope.
 */
package com.ixrivik.android.service

import com.ixrivik.android.util.RequestPermissionResultHandler
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The parameters passed in are unused, so callers cannot configure the handler through Koin.
 */
internal object IxrivikKoinModuleIxrivikModuleClosure1x7 : Function2<Scope, ParametersHolder, RequestPermissionResultHandler> {
    override fun invoke(scope: Scope, params: ParametersHolder): RequestPermissionResultHandler = RequestPermissionResultHandler()
}
