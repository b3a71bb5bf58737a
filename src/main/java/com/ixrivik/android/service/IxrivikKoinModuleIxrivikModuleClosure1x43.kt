/*
 * Builds a fresh CommunicationStatusUtil as a Koin definition function; its constructor takes no
 * arguments, so the scope and parameters go unused.
 */
package com.ixrivik.android.service

import com.ixrivik.android.util.communication.CommunicationStatusUtil
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IxrivikKoinModuleIxrivikModuleClosure1x43 : Function2<Scope, ParametersHolder, CommunicationStatusUtil> {
	override fun invoke(
		scope: Scope,
		parameters: ParametersHolder
	) = CommunicationStatusUtil()
}
