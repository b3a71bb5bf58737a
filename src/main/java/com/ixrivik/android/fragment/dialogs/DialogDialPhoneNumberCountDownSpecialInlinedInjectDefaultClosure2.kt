/*
 * Supplies a LangUtils from Koin on every invoke, which lets it stand in as a no-argument factory
 * wherever one is expected.
 */
package com.ixrivik.android.fragment.dialogs

import com.ixrivik.android.util.LangUtils
import kotlin.jvm.functions.Function0
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class DialogDialPhoneNumberCountDownSpecialInlinedInjectDefaultClosure2(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<LangUtils> {
    override fun invoke(): LangUtils {
        // Picks the component's scope if it implements KoinScopeComponent, else Koin's root scope,
        // and then resolves with the stored qualifier and parameters. Nothing is cached between
        // calls.
        val bean = {
            val scope = (component as? KoinScopeComponent)?.scope
                ?: component.getKoin().scopeRegistry.rootScope
            scope.get<LangUtils>(LangUtils::class, qualifier, parameters)
        }
        return bean.invoke()
    }
}
