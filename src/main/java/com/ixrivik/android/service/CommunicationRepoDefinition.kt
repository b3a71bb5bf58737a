/*
 * Creates a CommunicationRepo for Koin, wiring in the CommunicationApiService taken from the scope
 * that resolves the repo; no qualifier or runtime parameters take part.
 */
package com.ixrivik.android.service

import com.ixrivik.android.repository.CommunicationRepo
import com.ixrivik.android.server.service.CommunicationApiService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CommunicationRepoDefinition : Function2<Scope, ParametersHolder, CommunicationRepo> {
  override fun invoke(scope: Scope, it: ParametersHolder): CommunicationRepo = CommunicationRepo(
    scope.get<com.ixrivik.android.server.service.CommunicationApiService>(CommunicationApiService::class,
        null, null))
}
