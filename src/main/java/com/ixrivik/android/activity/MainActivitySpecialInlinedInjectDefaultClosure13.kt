/*
 * Delays resolving TelephonyManagerWrapper through Koin until this no-argument function is
 * invoked, using the component's own scope when it has one.
 */
package com.ixrivik.android.activity

import com.ixrivik.android.util.systemservicewrappers.TelephonyManagerWrapper
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class MainActivitySpecialInlinedInjectDefaultClosure13(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> TelephonyManagerWrapper {

    override fun invoke(): TelephonyManagerWrapper {
        // Resolve from the component's own scope if it has one, otherwise from the root scope
        val scope = if (component is KoinScopeComponent) component.scope
        else component.getKoin().scopeRegistry.rootScope
        // A null qualifier selects the unqualified definition and null parameters pass none; both
        // go to Koin exactly as given, and each invoke looks up again.
        return scope.get(TelephonyManagerWrapper::class, qualifier, parameters)
    }
}
