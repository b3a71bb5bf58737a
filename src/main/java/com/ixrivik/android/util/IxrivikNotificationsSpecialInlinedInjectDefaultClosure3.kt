/*
 * Returns a NotificationPrefs from Koin on every invocation, choosing the calling component's
 * scope when it has one and the root scope otherwise.
 */
package com.ixrivik.android.util

import com.ixrivik.android.preferences.NotificationPrefs
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class IxrivikNotificationsSpecialInlinedInjectDefaultClosure3(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?
) :
    () -> NotificationPrefs {
    override operator fun invoke(): NotificationPrefs {
        val scope = if (component is org.koin.core.component.KoinScopeComponent) {
            (component as KoinScopeComponent).scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        // A null qualifier matches the unqualified definition, and a null parameter supplier means
        // no injection parameters; Koin throws if no definition matches.
        return scope.get(
            clazz = NotificationPrefs::class,
            qualifier = qualifier,
            parameters = function
        )
    }
}
