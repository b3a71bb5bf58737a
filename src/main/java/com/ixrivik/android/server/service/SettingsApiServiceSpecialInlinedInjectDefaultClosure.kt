/*
 * Supplies a Me instance from Koin each time it is invoked, passing the stored qualifier and
 * parameters unchanged.
 */
package com.ixrivik.android.server.service

import com.ixrivik.android.util.data.Me
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class SettingsApiServiceSpecialInlinedInjectDefaultClosure(
        private val component: KoinComponent,
        private val qualifier: Qualifier?,
        private val parameters: ParametersDefinition?) : Function0<Me> {

    override fun invoke(): Me {
        // A scoped component resolves from its own scope, and any other component falls back to
        // the root scope of its Koin instance. Nothing is cached here, so every invoke repeats the
        // lookup.
        return if (component is KoinScopeComponent) {
            component.scope.get<Me>(qualifier = qualifier, parameters = parameters)
        } else {
            component.getKoin().scopeRegistry.rootScope.get(qualifier = qualifier, parameters = parameters)
        }
    }

}
