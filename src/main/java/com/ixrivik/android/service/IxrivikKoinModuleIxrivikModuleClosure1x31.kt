/*
 * Builds a fresh CommunicationStore as a Koin definition function, ignoring both the given scope
 * and any passed parameters.
 */
package com.ixrivik.android.service

import com.ixrivik.android.stores.CommunicationStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IxrivikKoinModuleIxrivikModuleClosure1x31 : Function2<Scope, ParametersHolder, CommunicationStore> {
	override fun invoke(
		scope: Scope,
		parameters: ParametersHolder
	) = CommunicationStore()
}
