/*
 * Builds a fresh ConferenceStore as a Koin definition function, with no constructor arguments
 * drawn from the scope or parameters.
 */
package com.ixrivik.android.service

import com.ixrivik.android.conference.client.ConferenceStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IxrivikKoinModuleIxrivikModuleClosure1x37 : Function2<Scope, ParametersHolder, ConferenceStore> {
	override fun invoke(
		scope: Scope,
		parameters: ParametersHolder
	) = ConferenceStore()
}
