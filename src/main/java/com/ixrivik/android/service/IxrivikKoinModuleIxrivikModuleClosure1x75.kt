/*
 * Creates IxrivikStorage from the Android context registered with Koin, and resolution parameters
 * play no part.
 */
package com.ixrivik.android.service

import com.ixrivik.android.util.storage.IxrivikStorage
import kotlin.jvm.functions.Function2
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * androidContext() throws when Koin lacks an Android context.
 */
internal object IxrivikKoinModuleIxrivikModuleClosure1x75 : Function2<Scope, ParametersHolder, IxrivikStorage> {
    override fun invoke(scope: Scope, params: ParametersHolder): IxrivikStorage = IxrivikStorage(scope.androidContext())
}
