/*
 * Builds a SettingsViewModel for Koin from a settings API service, an identity store, MePrefs and
 * Me, each resolved from the scope into a local first.
 */
package com.ixrivik.android.service

import com.ixrivik.android.preferences.MePrefs
import com.ixrivik.android.server.service.SettingsApiService
import com.ixrivik.android.util.data.Me
import com.ixrivik.android.viewmodel.SettingsViewModel
import com.ixrivik.android.viewmodel.stores.IdentityStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IxrivikKoinModuleViewModelModuleClosure1x9 : Function2<Scope, ParametersHolder, SettingsViewModel> {
    override fun invoke(scope: Scope, parameter: ParametersHolder): SettingsViewModel {
        val service = scope.get<SettingsApiService>()
        val prefs = scope.get<MePrefs>()
        val me = scope.get<Me>()
        val store = scope.get<IdentityStore>()
        // Each get needs an explicit type argument, because a local has no expected type to infer
        // from. Arguments are passed by position as service, store, prefs, me, so this order must
        // match the constructor's parameters, not the lookup order above.
        return SettingsViewModel(service, store, prefs, me)
    }
}
