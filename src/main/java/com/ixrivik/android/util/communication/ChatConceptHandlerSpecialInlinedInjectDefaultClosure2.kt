/*
 * Resolves a MePrefs instance from Koin each time the object is invoked as a function, passing
 * along the stored qualifier and parameter factory.
 */
package com.ixrivik.android.util.communication

import com.ixrivik.android.preferences.MePrefs
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class ChatConceptHandlerSpecialInlinedInjectDefaultClosure2(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : (() -> MePrefs) {
    override fun invoke(): MePrefs {
        // A scoped component looks up MePrefs in its own scope, so scope-bound definitions are
        // found; any other component falls back to Koin's root scope.
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        return scope.get(MePrefs::class, qualifier, parameters)
    }
}
