/*
 * Resolves a PermissionRequester from Koin each time it is invoked. It is the default provider for
 * an injected dependency.
 */
package com.ixrivik.android.fragment

import com.ixrivik.android.util.PermissionRequester
import kotlin.jvm.internal.Lambda
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class SearchFragmentSpecialInlinedInjectDefaultClosure(
	private val component: KoinComponent,
	private val qualifier: Qualifier?,
	private val function: (() -> ParametersHolder)?,
) : Lambda<PermissionRequester>(0), Function0<PermissionRequester> {
	/**
	 * It looks in the component's own scope when the component is a KoinScopeComponent, and in the
	 * root scope otherwise. The qualifier and the parameter function are passed through unchanged.
	 */
	override fun invoke(): PermissionRequester =
		((component as? KoinScopeComponent)?.scope ?:
			component.getKoin().scopeRegistry.rootScope)
			.get(PermissionRequester::class, qualifier, function)
}
