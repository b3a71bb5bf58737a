package com.ixrivik.android.service

import com.ixrivik.android.stores.ToDoStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IxrivikKoinModuleIxrivikModuleClosure1x35 : Function2<Scope, ParametersHolder, ToDoStore> {
	override fun invoke(
		scope: Scope,
		parameters: ParametersHolder
	) = ToDoStore()
}
