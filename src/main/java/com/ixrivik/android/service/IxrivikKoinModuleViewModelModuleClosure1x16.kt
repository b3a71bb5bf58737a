/*
 * Creates MeProps from the same inputs as the ConferenceProps factory: the Android Application
 * registered with Koin and a conference store resolved from the scope.
 */
package com.ixrivik.android.service

import com.ixrivik.android.conference.viewmodel.MeProps
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IxrivikKoinModuleViewModelModuleClosure1x16: Function2<Scope, ParametersHolder, MeProps> {
    override fun invoke(
        scope: Scope,
        parameter: ParametersHolder,
    ): MeProps = MeProps(
        application = scope.androidApplication(),
        conferenceStore = scope.get()
    )
}
