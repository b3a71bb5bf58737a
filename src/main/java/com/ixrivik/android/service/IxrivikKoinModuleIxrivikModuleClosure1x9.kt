/*
 * Creates a SpeechHandler with its no-argument constructor on every invocation, and reads neither
 * the scope nor the parameters.
 */
package com.ixrivik.android.service

import com.ixrivik.android.util.SpeechHandler
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IxrivikKoinModuleIxrivikModuleClosure1x9 : Function2<Scope, ParametersHolder, SpeechHandler> {
    override fun invoke(scope: Scope, params: ParametersHolder): SpeechHandler = SpeechHandler()
}
