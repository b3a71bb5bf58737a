/*
 * Koin definition that assembles a ConferenceConfiguration from the Android context registered
 * with Koin plus two other Koin-managed dependencies.
 */
package com.ixrivik.android.service

import com.ixrivik.android.conference.client.ConferenceConfiguration
import com.ixrivik.android.preferences.IxrivikPreferences
import com.ixrivik.android.util.data.Me
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IxrivikKoinModuleIxrivikModuleClosure1x61 : Function2<Scope, ParametersHolder, ConferenceConfiguration> {
    /**
     * Me and IxrivikPreferences are resolved from the same scope only when this runs, so each
     * needs its own definition (Me is built in IxrivikKoinModuleIxrivikModuleClosure1x65) or get
     * throws.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ConferenceConfiguration =
        ConferenceConfiguration(
            scope.androidContext(),
            scope.get<Me>(),
            scope.get<IxrivikPreferences>()
        )
}
