/*
 * A function object that looks up StatusUtils in Koin whenever it is invoked. The component, the
 * optional qualifier and the optional parameters supplier are captured at construction, and no
 * result is kept, so each call resolves again.
 */
package com.ixrivik.android.fragment

import com.ixrivik.android.util.display.StatusUtils
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [StatusUtils] from the component's own scope, or from the root scope otherwise.
 */
class SettingsFragmentSpecialInlinedInjectDefaultClosure8(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> StatusUtils {
    override fun invoke(): StatusUtils {
        val component = thisInject
        // The scope is decided at call time, and get throws if no StatusUtils definition matches
        // the qualifier.
        return (if (component is KoinScopeComponent) component.scope
                else component.getKoin().scopeRegistry.rootScope)
            .get(StatusUtils::class, qualifier, parameters)
    }
}
