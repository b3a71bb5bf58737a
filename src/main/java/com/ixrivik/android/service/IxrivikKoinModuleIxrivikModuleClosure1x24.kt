/*
 * Wraps the Android Context held by the scope in MePrefs, without looking at any other graph entry
 * or call-site parameter.
 */
package com.ixrivik.android.service

import com.ixrivik.android.preferences.MePrefs
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IxrivikKoinModuleIxrivikModuleClosure1x24 : Function2<Scope, ParametersHolder, MePrefs> {
    override fun invoke(scope: Scope, params: ParametersHolder): MePrefs {
        return MePrefs(scope.androidContext())
    }
}
