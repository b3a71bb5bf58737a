/*
 * Builds a ChatHandler around the Android Context held by Koin; scope.androidContext() throws if
 * no context was supplied when Koin started.
 */
package com.ixrivik.android.service

import com.ixrivik.android.util.communication.ChatHandler
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IxrivikKoinModuleIxrivikModuleClosure1x4 : Function2<Scope, ParametersHolder, ChatHandler> {
	override fun invoke(
		scope: Scope,
		parameters: ParametersHolder
	) = ChatHandler(scope.androidContext())
}
