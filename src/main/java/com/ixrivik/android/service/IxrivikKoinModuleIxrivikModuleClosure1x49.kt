/*
 * Builds a fresh LangUtils as a Koin definition function, ignoring both the scope and any passed
 * parameters.
 */
package com.ixrivik.android.service

import com.ixrivik.android.util.LangUtils
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IxrivikKoinModuleIxrivikModuleClosure1x49 : Function2<Scope, ParametersHolder, LangUtils> {
	override fun invoke(
		scope: Scope,
		parameters: ParametersHolder
	) = LangUtils()
}
