/*
 * Builds a VibrationController from the Android context stored in the Koin scope and ignores any
 * passed parameters.
 */
package com.ixrivik.android.service

import com.ixrivik.android.util.media.VibrationController
import kotlin.jvm.functions.Function2
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Calling this before Koin has an Android context makes androidContext() throw.
 */
internal object IxrivikKoinModuleIxrivikModuleClosure1x70 : Function2<Scope, ParametersHolder, VibrationController> {
    override fun invoke(scope: Scope, params: ParametersHolder): VibrationController = VibrationController(scope.androidContext())
}
