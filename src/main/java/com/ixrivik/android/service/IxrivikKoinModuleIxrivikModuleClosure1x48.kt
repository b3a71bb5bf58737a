/*
 * Builds a fresh ImageUtils as a Koin definition function, reading nothing from the scope or
 * parameters.
 */
package com.ixrivik.android.service

import com.ixrivik.android.util.ImageUtils
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IxrivikKoinModuleIxrivikModuleClosure1x48 : Function2<Scope, ParametersHolder, ImageUtils> {
	override fun invoke(
		scope: Scope,
		parameters: ParametersHolder
	) = ImageUtils()
}
