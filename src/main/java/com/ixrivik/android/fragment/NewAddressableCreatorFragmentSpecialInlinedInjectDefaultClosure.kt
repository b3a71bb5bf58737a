package com.ixrivik.android.fragment

import com.ixrivik.android.navigation.StartAddressableOverviewHandler
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 *  Resolves the [StartAddressableOverviewHandler] from the component's own scope, or from the root scope
 *  when the component has no scope of its own.
 * */
class NewAddressableCreatorFragmentSpecialInlinedInjectDefaultClosure(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> StartAddressableOverviewHandler {
    override fun invoke(): StartAddressableOverviewHandler {
        // A scoped component resolves from its own scope, so scoped definitions are found; any
        // other component falls back to the root scope. The lookup runs on each call.
        return (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope).get(StartAddressableOverviewHandler::class, qualifier, parameters)
    }
}
