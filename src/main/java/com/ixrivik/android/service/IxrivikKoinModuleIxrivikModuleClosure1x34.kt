/*
 * Builds a fresh WallboardStore as a Koin definition function; neither the scope nor the passed
 * parameters feed the constructor.
 */
package com.ixrivik.android.service

import com.ixrivik.android.stores.WallboardStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IxrivikKoinModuleIxrivikModuleClosure1x34 : Function2<Scope, ParametersHolder, WallboardStore> {
	override fun invoke(
		scope: Scope,
		parameters: ParametersHolder
	) = WallboardStore()
}
