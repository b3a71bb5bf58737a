/*
 * A function object that resolves WakeLockHandler through Koin on each invoke. Only the component,
 * the qualifier and the parameters supplier are retained, and nothing resolved is cached, so every
 * call performs a new lookup.
 */
package com.ixrivik.android.fragment

import com.ixrivik.android.util.WakeLockHandler
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [WakeLockHandler] from the component's own scope, or from the root scope otherwise.
 */
class SettingsFragmentSpecialInlinedInjectDefaultClosure6(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> WakeLockHandler {
    override fun invoke(): WakeLockHandler {
        val component = thisInject
        // The scope is selected per call, and get returns a non-null WakeLockHandler or throws
        // when none is defined.
        return (if (component is KoinScopeComponent) component.scope
                else component.getKoin().scopeRegistry.rootScope)
            .get(WakeLockHandler::class, qualifier, parameters)
    }
}
