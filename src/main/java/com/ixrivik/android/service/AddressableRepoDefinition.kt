/*
 * Builds an AddressableRepo for Koin by resolving its one AddressableApiService dependency from
 * the calling scope, and ignores the Koin parameters passed in.
 */
package com.ixrivik.android.service

import com.ixrivik.android.repository.AddressableRepo
import com.ixrivik.android.server.service.AddressableApiService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AddressableRepoDefinition : Function2<Scope, ParametersHolder, AddressableRepo> {
  override fun invoke(scope: Scope, it: ParametersHolder): AddressableRepo = AddressableRepo(
    scope.get<com.ixrivik.android.server.service.AddressableApiService>(AddressableApiService::class,
        null, null))
}
