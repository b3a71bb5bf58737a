package com.ixrivik.android.service

import com.ixrivik.android.viewmodel.ToDoViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IxrivikKoinModuleViewModelModuleClosure1x3: Function2<Scope, ParametersHolder, ToDoViewModel> {
    override fun invoke(
        scope: Scope,
        parameter: ParametersHolder,
    ): ToDoViewModel = ToDoViewModel(
        todoApiService = scope.get(),
        toDoStore = scope.get()
    )
}
