package com.ixrivik.android.recycler

import com.ixrivik.android.preferences.MePrefs
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * [RecentContactContentAdapterSpecialInlinedInjectDefaultClosure2] is a class implementing the Kotlin [Function0] class.
 * It is here a wrapper that is launched when the lazy [MePrefs] data will be required.
 *
 * The wrapper will force a [MePrefs] injection to be done into the [RecentContactContentAdapter].
 * The injection will be done by the given [KoinComponent].
 * Note that if the [KoinComponent] implements [KoinScopeComponent],
 * in order to use the resolution on the proper [Scope], the injection will be done on this scope.
 *
 * @param component: [KoinComponent] in charge of the injection.
 * @param qualifier: Optional [Qualifier] to resolve the instance (each [Qualifier] describes a different instance)
 * @param parameters: Optional [ParametersDefinition]
 */
class RecentContactContentAdapterSpecialInlinedInjectDefaultClosure2 (
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
): Function0<MePrefs> {

    override fun invoke(): MePrefs {
        // Using the component's own scope keeps scoped MePrefs definitions reachable. A plain
        // component can only see what the root scope holds.
        val scope: Scope = when (component) {
            is KoinScopeComponent -> component.scope
            else -> component.getKoin().scopeRegistry.rootScope
        }

        // Every call resolves again instead of reusing an earlier result. A missing MePrefs
        // definition for this qualifier makes Koin throw.
        return scope.get(qualifier = qualifier, parameters = parameters)
    }
}
