/*
 * Builds a DoNotDisturbToggle from the Android Context registered with Koin; creation fails if
 * Koin was started without an Android context, and parameters are ignored.
 */
package com.ixrivik.android.service

import com.ixrivik.android.util.media.DoNotDisturbToggle
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IxrivikKoinModuleIxrivikModuleClosure1x45 : Function2<Scope, ParametersHolder, DoNotDisturbToggle> {
	override fun invoke(
		scope: Scope,
		parameters: ParametersHolder
	) = DoNotDisturbToggle(scope.androidContext())
}
