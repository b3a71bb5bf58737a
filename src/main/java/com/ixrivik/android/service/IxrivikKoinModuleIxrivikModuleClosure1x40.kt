/*
 * Builds a fresh AddressableCapabilitiesUtil as a Koin definition function; the scope and passed
 * parameters are accepted but nothing is read from them.
 */
package com.ixrivik.android.service

import com.ixrivik.android.util.AddressableCapabilitiesUtil
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IxrivikKoinModuleIxrivikModuleClosure1x40 : Function2<Scope, ParametersHolder, AddressableCapabilitiesUtil> {
	override fun invoke(
		scope: Scope,
		parameters: ParametersHolder
	) = AddressableCapabilitiesUtil()
}
