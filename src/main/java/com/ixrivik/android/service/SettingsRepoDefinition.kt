/*
 * Koin definition producing a SettingsRepo from an API service plus three preference holders, all
 * obtained from the requesting scope by type alone.
 */
package com.ixrivik.android.service

import com.ixrivik.android.preferences.CapabilityPrefs
import com.ixrivik.android.preferences.MePrefs
import com.ixrivik.android.preferences.IxrivikPreferences
import com.ixrivik.android.repository.SettingsRepo
import com.ixrivik.android.server.service.SettingsApiService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SettingsRepoDefinition : Function2<Scope, ParametersHolder, SettingsRepo> {
  /**
   * The constructor receives SettingsApiService, IxrivikPreferences, CapabilityPrefs and MePrefs
   * in that order; the null qualifier and null parameters on each get mean only unnamed bindings
   * match.
   */
  override fun invoke(scope: Scope, it: ParametersHolder): SettingsRepo = SettingsRepo(
    scope.get<com.ixrivik.android.server.service.SettingsApiService>(SettingsApiService::class,
        null, null), scope.get<com.ixrivik.android.preferences.IxrivikPreferences>(IxrivikPreferences::class,
        null, null), scope.get<com.ixrivik.android.preferences.CapabilityPrefs>(CapabilityPrefs::class,
        null, null), scope.get<com.ixrivik.android.preferences.MePrefs>(MePrefs::class,
        null, null))
}
