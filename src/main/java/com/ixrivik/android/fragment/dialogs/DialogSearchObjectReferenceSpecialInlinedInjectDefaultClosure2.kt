/*
 * Supplies a SettingsApiService on demand as a zero-argument function, so the lookup can be held
 * and run later. Each invoke does a fresh lookup with the stored qualifier and parameters.
 */
package com.ixrivik.android.fragment.dialogs

import com.ixrivik.android.server.service.SettingsApiService
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

// Resolves the SettingsApiService from the component's own scope, or the root scope otherwise
class DialogSearchObjectReferenceSpecialInlinedInjectDefaultClosure2(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> SettingsApiService {
    override fun invoke(): SettingsApiService {
        val scope = if (thisInject is KoinScopeComponent) {
            thisInject.scope
        } else {
            thisInject.getKoin().scopeRegistry.rootScope
        }
        // Koin throws here if no definition matches the type and qualifier; parameters may be null
        // when the definition needs none.
        return scope.get(SettingsApiService::class, qualifier, parameters)
    }
}
