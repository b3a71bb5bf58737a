/*
 * Constructs an IxrivikDialerManager from the scope's Android Context, the same context-only
 * pattern used for the account and contact managers.
 */
package com.ixrivik.android.service

import com.ixrivik.android.util.communication.IxrivikDialerManager
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IxrivikKoinModuleIxrivikModuleClosure1x22 : Function2<Scope, ParametersHolder, IxrivikDialerManager> {
    override fun invoke(scope: Scope, params: ParametersHolder): IxrivikDialerManager {
        return IxrivikDialerManager(scope.androidContext())
    }
}
