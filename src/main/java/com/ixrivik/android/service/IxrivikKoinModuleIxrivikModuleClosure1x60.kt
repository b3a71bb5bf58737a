/*
 * Koin definition that builds an AudioOutputRouteManager on the Android context registered with
 * Koin, so resolving it fails if Koin was started without that context.
 */
package com.ixrivik.android.service

import com.ixrivik.android.conference.client.AudioOutputRouteManager
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IxrivikKoinModuleIxrivikModuleClosure1x60 : Function2<Scope, ParametersHolder, AudioOutputRouteManager> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AudioOutputRouteManager =
        AudioOutputRouteManager(scope.androidContext())
}
