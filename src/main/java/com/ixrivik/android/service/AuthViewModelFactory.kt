/*
 * Koin definition that builds an AuthViewModel by resolving its five constructor dependencies from
 * the calling scope, in constructor order; the ParametersHolder is ignored.
 */
package com.ixrivik.android.service

import com.ixrivik.android.repository.AuthRepo
import com.ixrivik.android.repository.SettingsRepo
import com.ixrivik.android.util.analytics.IxrivikAnalytics
import com.ixrivik.android.util.communication.IxrivikContactManager
import com.ixrivik.android.util.systemservicewrappers.TelephonyManagerWrapper
import com.ixrivik.android.viewmodel.AuthViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AuthViewModelFactory : Function2<Scope, ParametersHolder, AuthViewModel> {
    /**
     * If any of these five types has no definition in the scope, scope.get throws and no view
     * model is built.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): AuthViewModel = AuthViewModel(scope.get<AuthRepo>(), scope.get<SettingsRepo>(), scope.get<IxrivikContactManager>(), scope.get<IxrivikAnalytics>(), scope.get<TelephonyManagerWrapper>())
}
