package com.ixrivik.android.service

import com.ixrivik.android.repository.ToDoRepo
import com.ixrivik.android.server.service.ToDoApiService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ToDoRepoDefinition : Function2<Scope, ParametersHolder, ToDoRepo> {
  override fun invoke(scope: Scope, it: ParametersHolder): ToDoRepo = ToDoRepo(
    scope.get<com.ixrivik.android.server.service.ToDoApiService>(ToDoApiService::class,
        null, null))
}
