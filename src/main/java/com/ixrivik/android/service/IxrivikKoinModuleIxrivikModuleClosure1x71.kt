/*
 * Builds a VolumeController around the Android context taken from the Koin scope and does not use
 * resolution parameters.
 */
package com.ixrivik.android.service

import com.ixrivik.android.util.media.VolumeController
import kotlin.jvm.functions.Function2
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin must have been started with an Android context before this runs.
 */
internal object IxrivikKoinModuleIxrivikModuleClosure1x71 : Function2<Scope, ParametersHolder, VolumeController> {
    override fun invoke(scope: Scope, params: ParametersHolder): VolumeController = VolumeController(scope.androidContext())
}
