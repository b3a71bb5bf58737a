/*
 * Resolves Res from Koin when invoked, as the default provider for an injected dependency.
 */
package com.ixrivik.android.fragment

import com.ixrivik.android.util.Res
import kotlin.jvm.internal.Lambda
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class SearchFragmentSpecialInlinedInjectDefaultClosure6(
	private val component: KoinComponent,
	private val qualifier: Qualifier?,
	private val function: (() -> ParametersHolder)?,
) : Lambda<Res>(0), Function0<Res> {
	/**
	 * It picks the component's scope if the component implements KoinScopeComponent, and the root
	 * scope otherwise. The qualifier and parameters narrow and build the instance.
	 */
	override fun invoke(): Res =
		((component as? KoinScopeComponent)?.scope ?:
			component.getKoin().scopeRegistry.rootScope)
			.get(Res::class, qualifier, function)
}
