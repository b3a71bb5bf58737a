package com.ixrivik.android.service

import com.ixrivik.android.server.api.IToDoApiService
import com.ixrivik.android.server.service.ToDoApiService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition; resolution throws when IToDoApiService is absent from the scope.
 */
internal object ToDoApiServiceDefinition : Function2<Scope, ParametersHolder, ToDoApiService> {
    override fun invoke(
      scope: Scope, parameters: ParametersHolder
    ): ToDoApiService = ToDoApiService(scope.get<IToDoApiService>(
        )
      )
}
