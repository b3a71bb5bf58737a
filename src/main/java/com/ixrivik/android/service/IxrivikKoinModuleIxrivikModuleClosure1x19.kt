/*
 * Gives Koin a TelephonyManagerWrapper bound to the Android Context Koin was started with.
 */
package com.ixrivik.android.service

import com.ixrivik.android.util.systemservicewrappers.TelephonyManagerWrapper
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IxrivikKoinModuleIxrivikModuleClosure1x19 : Function2<Scope, ParametersHolder, TelephonyManagerWrapper> {
    override fun invoke(scope: Scope, params: ParametersHolder): TelephonyManagerWrapper {
        // The context is looked up when this runs, so a missing androidContext setup shows up once
        // the wrapper is first requested.
        return TelephonyManagerWrapper(scope.androidContext())
    }
}
