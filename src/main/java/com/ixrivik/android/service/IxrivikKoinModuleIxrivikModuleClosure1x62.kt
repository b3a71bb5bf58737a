/*
 * Koin definition that creates an AppEventPublisher with no arguments, taking nothing from the
 * scope or injection parameters.
 */
package com.ixrivik.android.service

import com.ixrivik.android.util.publisher.AppEventPublisher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IxrivikKoinModuleIxrivikModuleClosure1x62 : Function2<Scope, ParametersHolder, AppEventPublisher> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AppEventPublisher = AppEventPublisher()
}
