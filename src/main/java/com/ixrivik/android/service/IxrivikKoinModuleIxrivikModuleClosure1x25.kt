/*
 * Builds NotificationPrefs from the scope's Android Context, and because there is no other
 * dependency, only a missing context can make it fail.
 */
package com.ixrivik.android.service

import com.ixrivik.android.preferences.NotificationPrefs
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IxrivikKoinModuleIxrivikModuleClosure1x25 : Function2<Scope, ParametersHolder, NotificationPrefs> {
    override fun invoke(scope: Scope, params: ParametersHolder): NotificationPrefs {
        return NotificationPrefs(scope.androidContext())
    }
}
