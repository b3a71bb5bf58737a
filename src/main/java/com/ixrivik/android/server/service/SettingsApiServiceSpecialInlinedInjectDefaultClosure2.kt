/*
 * Resolves IxrivikPreferences from Koin on every invoke, using the qualifier and parameters
 * captured at construction, both of which may be null.
 */
package com.ixrivik.android.server.service

import com.ixrivik.android.preferences.IxrivikPreferences
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/*
* @ref koin
*/
@OptIn(KoinInternalApi::class)
class SettingsApiServiceSpecialInlinedInjectDefaultClosure2(
        private val component: KoinComponent,
        private val qualifier: Qualifier?,
        private val parameters: ParametersDefinition?) : Function0<IxrivikPreferences> {

    override fun invoke(): IxrivikPreferences {
        // A KoinScopeComponent is asked through its own scope, otherwise the root scope is used.
        // In both branches the requested type is inferred from the declared return type.
        return if (component is KoinScopeComponent) {
            component.scope.get(qualifier = qualifier, parameters = parameters)
        } else {
            component.getKoin().scopeRegistry.rootScope.get(qualifier = qualifier, parameters = parameters)
        }
    }

}
