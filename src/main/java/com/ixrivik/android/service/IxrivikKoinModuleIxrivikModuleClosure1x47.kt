/*
 * Builds an ExternalAppOpener from the Android Context registered with Koin; passed parameters are
 * ignored, and a missing context makes creation throw.
 */
package com.ixrivik.android.service

import com.ixrivik.android.util.ExternalAppOpener
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IxrivikKoinModuleIxrivikModuleClosure1x47 : Function2<Scope, ParametersHolder, ExternalAppOpener> {
	override fun invoke(
		scope: Scope,
		parameters: ParametersHolder
	) = ExternalAppOpener(scope.androidContext())
}
