/*
 * Builds an IxrivikContactManager from the Android Context fetched through the scope, leaving the
 * ParametersHolder unused, like the account and dialer managers.
 */
package com.ixrivik.android.service

import com.ixrivik.android.util.communication.IxrivikContactManager
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IxrivikKoinModuleIxrivikModuleClosure1x21 : Function2<Scope, ParametersHolder, IxrivikContactManager> {
    override fun invoke(scope: Scope, params: ParametersHolder): IxrivikContactManager {
        return IxrivikContactManager(scope.androidContext())
    }
}
