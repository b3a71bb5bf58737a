/*
 * Builds a CallConfirmationToggle from the Android Context registered with Koin; creation fails if
 * Koin was started without an Android context, and parameters are ignored.
 */
package com.ixrivik.android.service

import com.ixrivik.android.util.media.CallConfirmationToggle
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IxrivikKoinModuleIxrivikModuleClosure1x42 : Function2<Scope, ParametersHolder, CallConfirmationToggle> {
	override fun invoke(
		scope: Scope,
		parameters: ParametersHolder
	) = CallConfirmationToggle(scope.androidContext())
}
