/*
 * Koin definition that builds a BaseAddressableEditorViewModel around the AddressableApiService
 * resolved from the calling scope.
 */
package com.ixrivik.android.service

import com.ixrivik.android.server.service.AddressableApiService
import com.ixrivik.android.viewmodel.BaseAddressableEditorViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BaseAddressableEditorViewModelFactory : Function2<Scope, ParametersHolder, BaseAddressableEditorViewModel> {
    /**
     * Passed parameters are never read, so callers cannot supply their own service instance.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): BaseAddressableEditorViewModel = BaseAddressableEditorViewModel(scope.get<AddressableApiService>())
}
