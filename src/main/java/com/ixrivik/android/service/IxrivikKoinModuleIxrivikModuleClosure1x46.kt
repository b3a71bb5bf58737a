/*
 * Builds an EmailBodyComposer from the Android Context that Koin holds; scope.androidContext()
 * throws when no context was given at startup.
 */
package com.ixrivik.android.service

import com.ixrivik.android.util.EmailBodyComposer
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IxrivikKoinModuleIxrivikModuleClosure1x46 : Function2<Scope, ParametersHolder, EmailBodyComposer> {
	override fun invoke(
		scope: Scope,
		parameters: ParametersHolder
	) = EmailBodyComposer(scope.androidContext())
}
