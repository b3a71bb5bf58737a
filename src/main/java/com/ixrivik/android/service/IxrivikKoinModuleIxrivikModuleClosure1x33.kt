/*
 * Builds a fresh PresenceStore as a Koin definition function, taking no dependencies from the
 * scope and ignoring any parameters.
 */
package com.ixrivik.android.service

import com.ixrivik.android.stores.PresenceStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IxrivikKoinModuleIxrivikModuleClosure1x33 : Function2<Scope, ParametersHolder, PresenceStore> {
	override fun invoke(
		scope: Scope,
		parameters: ParametersHolder
	) = PresenceStore()
}
