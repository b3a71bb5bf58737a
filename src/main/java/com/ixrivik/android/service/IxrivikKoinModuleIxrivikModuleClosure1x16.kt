/*
 * Builds an AvatarManager from two values taken from the same scope: the Android Context and the
 * IxrivikPreferences instance.
 */
package com.ixrivik.android.service

import com.ixrivik.android.preferences.IxrivikPreferences
import com.ixrivik.android.util.media.image.AvatarManager
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IxrivikKoinModuleIxrivikModuleClosure1x16 : Function2<Scope, ParametersHolder, AvatarManager> {
    override fun invoke(scope: Scope, params: ParametersHolder): AvatarManager {
        // The get call works only while IxrivikPreferences is declared in the graph, which the
        // IxrivikKoinModuleIxrivikModuleClosure1x27 definition provides.
        return AvatarManager(scope.androidContext(), scope.get<IxrivikPreferences>())
    }
}
