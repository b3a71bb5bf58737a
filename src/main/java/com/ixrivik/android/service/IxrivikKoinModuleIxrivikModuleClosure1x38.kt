/*
 * Builds a fresh IdentityStore as a Koin definition function; the scope and any passed parameters
 * go unused.
 */
package com.ixrivik.android.service

import com.ixrivik.android.viewmodel.stores.IdentityStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IxrivikKoinModuleIxrivikModuleClosure1x38 : Function2<Scope, ParametersHolder, IdentityStore> {
	override fun invoke(
		scope: Scope,
		parameters: ParametersHolder
	) = IdentityStore()
}
