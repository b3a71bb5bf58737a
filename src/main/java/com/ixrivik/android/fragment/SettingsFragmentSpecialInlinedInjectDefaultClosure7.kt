/*
 * A function object that obtains AvatarManager from Koin each time it is called. It keeps the
 * lookup inputs (component, qualifier and parameters supplier) but no fetched instance, so
 * repeated calls look the value up again.
 */
package com.ixrivik.android.fragment

import com.ixrivik.android.util.media.image.AvatarManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [AvatarManager] from the component's own scope, or from the root scope otherwise.
 */
class SettingsFragmentSpecialInlinedInjectDefaultClosure7(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> AvatarManager {
    override fun invoke(): AvatarManager {
        val component = thisInject
        // Any null qualifier or parameters supplier is handed to get as is, and a failed lookup
        // throws rather than returning null.
        return (if (component is KoinScopeComponent) component.scope
                else component.getKoin().scopeRegistry.rootScope)
            .get(AvatarManager::class, qualifier, parameters)
    }
}
