/*
 * Koin definition that builds a PresenceViewModel from the scope's AddressableApiService and
 * PresenceStore, ignoring any passed parameters.
 */
package com.ixrivik.android.service

import com.ixrivik.android.server.service.AddressableApiService
import com.ixrivik.android.stores.PresenceStore
import com.ixrivik.android.viewmodel.PresenceViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PresenceViewModelFactory : Function2<Scope, ParametersHolder, PresenceViewModel> {
    /**
     * Arguments are fetched left to right, and a missing binding for either one fails the whole
     * call.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): PresenceViewModel = PresenceViewModel(scope.get<AddressableApiService>(), scope.get<PresenceStore>())
}
