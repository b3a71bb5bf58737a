/*
 * Creates CapabilityPrefs from the Android Context, and like MePrefs, NotificationPrefs and
 * VersionPrefs it takes nothing else from the graph.
 */
package com.ixrivik.android.service

import com.ixrivik.android.preferences.CapabilityPrefs
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IxrivikKoinModuleIxrivikModuleClosure1x23 : Function2<Scope, ParametersHolder, CapabilityPrefs> {
    override fun invoke(scope: Scope, params: ParametersHolder): CapabilityPrefs {
        return CapabilityPrefs(scope.androidContext())
    }
}
