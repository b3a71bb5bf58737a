/*
 * Builds IxrivikNotifications on the Android context held by Koin and ignores any parameters given
 * at resolution.
 */
package com.ixrivik.android.service

import com.ixrivik.android.util.IxrivikNotifications
import kotlin.jvm.functions.Function2
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin must have been given an Android context before this runs.
 */
internal object IxrivikKoinModuleIxrivikModuleClosure1x74 : Function2<Scope, ParametersHolder, IxrivikNotifications> {
    override fun invoke(scope: Scope, params: ParametersHolder): IxrivikNotifications = IxrivikNotifications(scope.androidContext())
}
