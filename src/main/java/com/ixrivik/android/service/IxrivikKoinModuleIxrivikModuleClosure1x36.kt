/*
 * Builds a fresh IxrivikObjectReferenceStore as a Koin definition function; it takes nothing from
 * the scope or the passed parameters, so no other definition must resolve first.
 */
package com.ixrivik.android.service

import com.ixrivik.android.stores.IxrivikObjectReferenceStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IxrivikKoinModuleIxrivikModuleClosure1x36 : Function2<Scope, ParametersHolder, IxrivikObjectReferenceStore> {
	override fun invoke(
		scope: Scope,
		parameters: ParametersHolder
	) = IxrivikObjectReferenceStore()
}
