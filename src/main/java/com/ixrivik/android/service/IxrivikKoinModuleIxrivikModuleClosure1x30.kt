/*
 * Creates an InboxStore with its no-argument constructor, so nothing from the scope or the
 * call-site parameters reaches it.
 */
package com.ixrivik.android.service

import com.ixrivik.android.stores.InboxStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IxrivikKoinModuleIxrivikModuleClosure1x30 : Function2<Scope, ParametersHolder, InboxStore> {
    override fun invoke(scope: Scope, params: ParametersHolder): InboxStore {
        return InboxStore()
    }
}
