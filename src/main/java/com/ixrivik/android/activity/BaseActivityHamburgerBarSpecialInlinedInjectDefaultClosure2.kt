/*
 * Supplies MePrefs from Koin on each invocation, so it can stand wherever a () -> MePrefs is
 * expected, such as a lazy initializer. Qualifier and parameter provider are fixed at
 * construction, and both may be null.
 */
package com.ixrivik.android.activity

import com.ixrivik.android.preferences.MePrefs
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

public class BaseActivityHamburgerBarSpecialInlinedInjectDefaultClosure2 : kotlin.Function0<MePrefs> {
	public constructor(injectThis: KoinComponent, qualifier: Qualifier?, parameters: (() -> ParametersHolder)?) {
		val _injectThis = injectThis
		this.injectThis = _injectThis
		
		val _qualifier = qualifier
		this.qualifier = _qualifier
		
		val _parameters = parameters
		this.parameters = _parameters
	}
	
	private val injectThis: KoinComponent
	
	private val qualifier: Qualifier?
	
	private val parameters: (() -> ParametersHolder)?
	
	public override operator fun invoke(): MePrefs {
		// Scope choice: the component's own scope if it is a KoinScopeComponent, otherwise Koin's
		// root scope.
		val scope = if (injectThis is KoinScopeComponent) injectThis.scope else injectThis.getKoin().scopeRegistry.rootScope
		return scope.get<MePrefs>(qualifier, parameters)
	}
}
