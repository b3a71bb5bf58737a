/*
 * Builds an ActiveChannelViewModel for Koin, resolving its CommunicationApiService from the
 * calling scope; call parameters are ignored.
 */
package com.ixrivik.android.service

import com.ixrivik.android.server.service.CommunicationApiService
import com.ixrivik.android.viewmodel.ActiveChannelViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ActiveChannelViewModelFactory : Function2<Scope, ParametersHolder, ActiveChannelViewModel> {
    /**
     * Each call makes a new view model, but the service is the single instance that serviceModule
     * binds.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ActiveChannelViewModel = ActiveChannelViewModel(scope.get<CommunicationApiService>())
}
