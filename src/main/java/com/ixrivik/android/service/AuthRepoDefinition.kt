/*
 * Koin definition that constructs an AuthRepo from seven dependencies, each looked up by type in
 * the supplied scope with no qualifier and no parameters.
 */
package com.ixrivik.android.service

import android.content.Context
import com.ixrivik.android.preferences.CapabilityPrefs
import com.ixrivik.android.preferences.VersionPrefs
import com.ixrivik.android.preferences.IxrivikPreferences
import com.ixrivik.android.repository.AuthRepo
import com.ixrivik.android.stores.StoreManager
import com.ixrivik.android.util.VersionUtil
import com.ixrivik.android.util.IxrivikNotifications
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AuthRepoDefinition : Function2<Scope, ParametersHolder, AuthRepo> {
  /**
   * Arguments resolve left to right in constructor order: Context, IxrivikPreferences,
   * VersionPrefs, VersionUtil, CapabilityPrefs, IxrivikNotifications, then StoreManager. If any of
   * these types has no binding, Koin throws and no AuthRepo is built.
   */
  override fun invoke(scope: Scope, it: ParametersHolder): AuthRepo = AuthRepo(
    scope.get<android.content.Context>(Context::class,
        null, null), scope.get<com.ixrivik.android.preferences.IxrivikPreferences>(IxrivikPreferences::class,
        null, null), scope.get<com.ixrivik.android.preferences.VersionPrefs>(VersionPrefs::class,
        null, null),
        scope.get<com.ixrivik.android.util.VersionUtil>(VersionUtil::class,
        null, null), scope.get<com.ixrivik.android.preferences.CapabilityPrefs>(CapabilityPrefs::class,
        null, null), scope.get<com.ixrivik.android.util.IxrivikNotifications>(IxrivikNotifications::class,
        null, null), scope.get<com.ixrivik.android.stores.StoreManager>(StoreManager::class,
        null, null))
}
