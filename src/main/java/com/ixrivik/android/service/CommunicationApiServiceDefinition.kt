/*
 * Supplies Koin with a CommunicationApiService built from the ICommunicationApiService bound in
 * the current scope; parameters passed at injection are never read, so construction depends only
 * on that binding.
 */
package com.ixrivik.android.service

import com.ixrivik.android.server.api.ICommunicationApiService
import com.ixrivik.android.server.service.CommunicationApiService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CommunicationApiServiceDefinition : Function2<Scope, ParametersHolder, CommunicationApiService> {
    override fun invoke(
      scope: Scope, parameters: ParametersHolder
    ): CommunicationApiService =
         CommunicationApiService(scope.get<ICommunicationApiService>(
        )
      )
}
