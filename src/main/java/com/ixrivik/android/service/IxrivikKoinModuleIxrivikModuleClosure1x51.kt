/*
 * Koin definition for PeerConnectionUtils that builds the instance with no arguments, leaving the
 * scope and the injection parameters unread.
 */
package com.ixrivik.android.service

import com.ixrivik.android.conference.util.PeerConnectionUtils
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IxrivikKoinModuleIxrivikModuleClosure1x51 : Function2<Scope, ParametersHolder, PeerConnectionUtils> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): PeerConnectionUtils = PeerConnectionUtils()
}
