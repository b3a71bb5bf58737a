/*
 * Resolves the AppEventPublisher from Koin each time it is invoked, as the default supplier for an
 * injected dependency.
 */
package com.ixrivik.android.fragment

import com.ixrivik.android.util.publisher.AppEventPublisher
import kotlin.jvm.internal.Lambda
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class SearchFragmentSpecialInlinedInjectDefaultClosure5(
	private val component: KoinComponent,
	private val qualifier: Qualifier?,
	private val function: (() -> ParametersHolder)?,
) : Lambda<AppEventPublisher>(0), Function0<AppEventPublisher> {
	/**
	 * A KoinScopeComponent is resolved against its own scope, and any other component against the
	 * Koin root scope. The qualifier and the optional parameter function are passed through.
	 */
	override fun invoke(): AppEventPublisher =
		((component as? KoinScopeComponent)?.scope ?:
			component.getKoin().scopeRegistry.rootScope)
			.get(AppEventPublisher::class, qualifier, function)
}
