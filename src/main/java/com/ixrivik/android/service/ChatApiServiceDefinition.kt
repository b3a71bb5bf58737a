/*
 * Koin definition that wraps the scope's IChatApiService in a ChatApiService; injection parameters
 * play no part, so each call builds an instance the same way.
 */
package com.ixrivik.android.service

import com.ixrivik.android.server.api.IChatApiService
import com.ixrivik.android.server.service.ChatApiService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ChatApiServiceDefinition : Function2<Scope, ParametersHolder, ChatApiService> {
    override fun invoke(
      scope: Scope, parameters: ParametersHolder
    ):
         ChatApiService = ChatApiService(scope.get<IChatApiService>(
        )
      )
}
