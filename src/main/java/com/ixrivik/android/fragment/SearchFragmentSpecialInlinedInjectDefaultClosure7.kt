/*
 * Resolves the IxrivikObjectReferenceStore from Koin on every invoke, as the default supplier for
 * an injected dependency.
 */
package com.ixrivik.android.fragment

import com.ixrivik.android.stores.IxrivikObjectReferenceStore
import kotlin.jvm.internal.Lambda
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class SearchFragmentSpecialInlinedInjectDefaultClosure7(
	private val component: KoinComponent,
	private val qualifier: Qualifier?,
	private val function: (() -> ParametersHolder)?,
) : Lambda<IxrivikObjectReferenceStore>(0), Function0<IxrivikObjectReferenceStore> {
	/**
	 * It uses the scope of a KoinScopeComponent, or the Koin root scope for any other component.
	 * The qualifier and the parameter function are forwarded unchanged to select and construct the
	 * store.
	 */
	override fun invoke(): IxrivikObjectReferenceStore =
		((component as? KoinScopeComponent)?.scope ?:
			component.getKoin().scopeRegistry.rootScope)
			.get(IxrivikObjectReferenceStore::class, qualifier, function)
}
