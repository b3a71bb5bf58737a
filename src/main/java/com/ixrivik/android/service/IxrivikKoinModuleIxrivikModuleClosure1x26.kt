/*
 * Yields VersionPrefs, built from the Android Context that is resolved through the scope at the
 * moment the definition runs.
 */
package com.ixrivik.android.service

import com.ixrivik.android.preferences.VersionPrefs
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IxrivikKoinModuleIxrivikModuleClosure1x26 : Function2<Scope, ParametersHolder, VersionPrefs> {
    override fun invoke(scope: Scope, params: ParametersHolder): VersionPrefs {
        return VersionPrefs(scope.androidContext())
    }
}
