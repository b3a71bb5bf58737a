/*
 * Resolves the CommunicationStore from Koin on every invocation, through the component and with
 * the qualifier and parameters held here.
 */
package com.ixrivik.android.fragment

import com.ixrivik.android.stores.CommunicationStore
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class AddressableCommunicationFragmentSpecialInlinedInjectDefaultClosure9(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> CommunicationStore {

    override fun invoke(): CommunicationStore {
        // Which scope is searched depends on the component: its own scope if it is a
        // KoinScopeComponent, the root scope otherwise.
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        return scope.get(CommunicationStore::class, qualifier, parameters)
    }

}
