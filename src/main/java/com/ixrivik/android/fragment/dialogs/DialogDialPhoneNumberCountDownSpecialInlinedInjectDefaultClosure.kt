/*
 * Supplies an AvatarManager from Koin each time it is invoked, so it can be passed wherever a
 * no-argument supplier of that type is expected, such as a lazy delegate.
 */
package com.ixrivik.android.fragment.dialogs

import com.ixrivik.android.util.media.image.AvatarManager
import kotlin.jvm.functions.Function0
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class DialogDialPhoneNumberCountDownSpecialInlinedInjectDefaultClosure(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<AvatarManager> {
    override fun invoke(): AvatarManager {
        // Uses the component's own scope when it is a KoinScopeComponent and the root scope
        // otherwise. The qualifier and the parameters factory may be null and are passed through
        // unchanged.
        val bean = {
            val scope = (component as? KoinScopeComponent)?.scope
                ?: component.getKoin().scopeRegistry.rootScope
            scope.get<AvatarManager>(AvatarManager::class, qualifier, parameters)
        }
        return bean.invoke()
    }
}
