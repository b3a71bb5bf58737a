/*
 * Resolves CapabilityPrefs from Koin on every invoke, acting as the default supplier for an
 * injected dependency.
 */
package com.ixrivik.android.fragment

import com.ixrivik.android.preferences.CapabilityPrefs
import kotlin.jvm.internal.Lambda
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class SearchFragmentSpecialInlinedInjectDefaultClosure2(
	private val component: KoinComponent,
	private val qualifier: Qualifier?,
	private val function: (() -> ParametersHolder)?,
) : Lambda<CapabilityPrefs>(0), Function0<CapabilityPrefs> {
	/**
	 * It prefers the component's own scope when the component has one, and falls back to the Koin
	 * root scope. The optional qualifier and parameters go to the lookup as given.
	 */
	override fun invoke(): CapabilityPrefs =
		((component as? KoinScopeComponent)?.scope ?:
			component.getKoin().scopeRegistry.rootScope)
			.get(CapabilityPrefs::class, qualifier, function)
}
