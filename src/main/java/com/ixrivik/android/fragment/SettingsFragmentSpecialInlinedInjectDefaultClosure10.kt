/*
 * A function object that resolves EmailBodyComposer through Koin on every invoke. The component,
 * qualifier and parameters supplier are fixed at construction, and nothing is stored between
 * calls, so each call performs a new lookup.
 */
package com.ixrivik.android.fragment

import com.ixrivik.android.util.EmailBodyComposer
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [EmailBodyComposer] from the component's own scope, or from the root scope otherwise.
 */
class SettingsFragmentSpecialInlinedInjectDefaultClosure10(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> EmailBodyComposer {
    override fun invoke(): EmailBodyComposer {
        val component = thisInject
        // The nullable qualifier and parameters supplier go to get unchanged. A failed lookup
        // throws rather than returning null.
        return (if (component is KoinScopeComponent) component.scope
                else component.getKoin().scopeRegistry.rootScope)
            .get(EmailBodyComposer::class, qualifier, parameters)
    }
}
