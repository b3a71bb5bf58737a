/*
 * Koin definition that builds a SIPManager from the Android context registered with Koin.
 */
package com.ixrivik.android.service

import com.ixrivik.android.sip.SIPManager

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SipManagerFactory : Function2<Scope, ParametersHolder, SIPManager> {
    /**
     * androidContext() throws if Koin was started without an Android context.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): SIPManager = SIPManager(scope.androidContext())
}
