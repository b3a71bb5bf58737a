/*
 * Creates an IxrivikAnalytics instance with no arguments each time it is invoked, drawing nothing
 * from the scope.
 */
package com.ixrivik.android.service

import com.ixrivik.android.util.analytics.IxrivikAnalytics
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IxrivikKoinModuleIxrivikModuleClosure1x72 : Function2<Scope, ParametersHolder, IxrivikAnalytics> {
    override fun invoke(scope: Scope, params: ParametersHolder): IxrivikAnalytics = IxrivikAnalytics()
}
