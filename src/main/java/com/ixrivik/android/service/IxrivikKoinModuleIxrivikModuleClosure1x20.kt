/*
 * Produces an IxrivikAccountManager whose only dependency is the Android Context, looked up from
 * the scope each time Koin runs this definition.
 */
package com.ixrivik.android.service

import com.ixrivik.android.util.communication.IxrivikAccountManager
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IxrivikKoinModuleIxrivikModuleClosure1x20 : Function2<Scope, ParametersHolder, IxrivikAccountManager> {
    override fun invoke(scope: Scope, params: ParametersHolder): IxrivikAccountManager {
        return IxrivikAccountManager(scope.androidContext())
    }
}
