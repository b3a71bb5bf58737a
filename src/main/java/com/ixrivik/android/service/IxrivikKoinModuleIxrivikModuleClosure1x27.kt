/*
 * Constructs IxrivikPreferences from the Android Context, and the AvatarManager definition in
 * IxrivikKoinModuleIxrivikModuleClosure1x16 resolves this type from the same scope.
 */
package com.ixrivik.android.service

import com.ixrivik.android.preferences.IxrivikPreferences
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IxrivikKoinModuleIxrivikModuleClosure1x27 : Function2<Scope, ParametersHolder, IxrivikPreferences> {
    override fun invoke(scope: Scope, params: ParametersHolder): IxrivikPreferences {
        return IxrivikPreferences(scope.androidContext())
    }
}
