/*
 * Creates a new SoftKeyboard on each invocation, taking no dependencies from the Koin scope or its
 * parameters.
 */
package com.ixrivik.android.service

import com.ixrivik.android.util.SoftKeyboard
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IxrivikKoinModuleIxrivikModuleClosure1x69 : Function2<Scope, ParametersHolder, SoftKeyboard> {
    override fun invoke(scope: Scope, params: ParametersHolder): SoftKeyboard = SoftKeyboard()
}
