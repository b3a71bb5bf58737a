/*
 * Resolves the CallManager from Koin when invoked, as the default supplier for an injected
 * dependency.
 */
package com.ixrivik.android.fragment

import com.ixrivik.android.dialer.CallManager
import kotlin.jvm.internal.Lambda
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class SearchFragmentSpecialInlinedInjectDefaultClosure3(
	private val component: KoinComponent,
	private val qualifier: Qualifier?,
	private val function: (() -> ParametersHolder)?,
) : Lambda<CallManager>(0), Function0<CallManager> {
	/**
	 * It uses the component's scope if the component implements KoinScopeComponent, and the root
	 * scope otherwise. The qualifier and the parameter function choose and build the instance.
	 */
	override fun invoke(): CallManager =
		((component as? KoinScopeComponent)?.scope ?:
			component.getKoin().scopeRegistry.rootScope)
			.get(CallManager::class, qualifier, function)
}
