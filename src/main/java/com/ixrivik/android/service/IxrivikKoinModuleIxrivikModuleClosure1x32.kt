/*
 * Builds a fresh FavouritesStore as a Koin definition function; the scope and passed parameters
 * are accepted but never read.
 */
package com.ixrivik.android.service

import com.ixrivik.android.stores.FavouritesStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IxrivikKoinModuleIxrivikModuleClosure1x32 : Function2<Scope, ParametersHolder, FavouritesStore> {
	override fun invoke(
		scope: Scope,
		parameters: ParametersHolder
	) = FavouritesStore()
}
