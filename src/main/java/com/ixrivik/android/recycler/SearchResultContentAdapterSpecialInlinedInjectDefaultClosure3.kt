package com.ixrivik.android.recycler

import com.ixrivik.android.util.display.DisplayUtil
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [DisplayUtil] from the component's own scope, or from the root scope when the component has none.
 */
class SearchResultContentAdapterSpecialInlinedInjectDefaultClosure3(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> DisplayUtil {
    /**
     * The lookup runs on every call. A component implementing KoinScopeComponent resolves only
     * from its own scope and never falls back to root.
     */
    override fun invoke(): DisplayUtil =
        (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope)
            .get(DisplayUtil::class, qualifier, parameters)
}
