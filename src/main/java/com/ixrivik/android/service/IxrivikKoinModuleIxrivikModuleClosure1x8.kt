/*
 * Builds an SmsHandler from the Koin scope's Android context and disregards any parameters passed
 * at resolution.
 */
package com.ixrivik.android.service

import com.ixrivik.android.util.communication.SmsHandler
import kotlin.jvm.functions.Function2
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Resolution fails if Koin was started without an Android context.
 */
internal object IxrivikKoinModuleIxrivikModuleClosure1x8 : Function2<Scope, ParametersHolder, SmsHandler> {
    override fun invoke(scope: Scope, params: ParametersHolder): SmsHandler = SmsHandler(scope.androidContext())
}
