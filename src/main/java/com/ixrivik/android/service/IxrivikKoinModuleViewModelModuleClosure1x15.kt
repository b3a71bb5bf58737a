/*
 * Creates ConferenceProps from the Android Application registered with Koin and a conference store
 * resolved from the same scope.
 */
package com.ixrivik.android.service

import com.ixrivik.android.conference.viewmodel.ConferenceProps
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IxrivikKoinModuleViewModelModuleClosure1x15: Function2<Scope, ParametersHolder, ConferenceProps> {
    /**
     * scope.androidApplication() works only if Koin was started with an Android context.
     */
    override fun invoke(
        scope: Scope,
        parameter: ParametersHolder,
    ): ConferenceProps = ConferenceProps(
        application = scope.androidApplication(),
        conferenceStore = scope.get()
    )
}
