/*
 * Resolves Me from Koin on each invoke, as the default provider for an injected dependency.
 */
package com.ixrivik.android.fragment

import com.ixrivik.android.util.data.Me
import kotlin.jvm.internal.Lambda
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class SearchFragmentSpecialInlinedInjectDefaultClosure4(
	private val component: KoinComponent,
	private val qualifier: Qualifier?,
	private val function: (() -> ParametersHolder)?,
) : Lambda<Me>(0), Function0<Me> {
	/**
	 * The lookup runs in the component's own scope when it has one, or else in the root scope. The
	 * qualifier and parameters are forwarded as given.
	 */
	override fun invoke(): Me =
		((component as? KoinScopeComponent)?.scope ?:
			component.getKoin().scopeRegistry.rootScope)
			.get(Me::class, qualifier, function)
}
