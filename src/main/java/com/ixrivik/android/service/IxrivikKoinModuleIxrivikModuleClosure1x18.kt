/*
 * Returns a NavigationManager that needs nothing from the scope or the parameters, so a missing
 * dependency cannot make this definition fail.
 */
package com.ixrivik.android.service

import com.ixrivik.android.navigation.NavigationManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IxrivikKoinModuleIxrivikModuleClosure1x18 : Function2<Scope, ParametersHolder, NavigationManager> {
    override fun invoke(scope: Scope, params: ParametersHolder): NavigationManager {
        return NavigationManager()
    }
}
