/*
 * Puts the entered host and tenant into the connect parameters, then chains a module reset, a
 * server version load and the login, using the root-scope AuthViewModel.
 */
package com.ixrivik.android.feature.startup.step

import com.ixrivik.android.preferences.IxrivikPreferences
import com.ixrivik.android.service.resetModules
import com.ixrivik.android.viewmodel.AuthViewModel
import com.ixrivik.restclient.IxrivikConnectParameters
import io.reactivex.Completable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Stage responsible for manual login.
 *
 * It stores the connect parameters, loads the server version and logs in.
 *
 * Rollback resets the modules.
 */
internal class ManualLoginStage : Stage<StageData.ManualLoginStageData>, KoinComponent {

    private val prefs: IxrivikPreferences by inject()

    /**
     * Looked up from Koin's root scope on every call instead of being injected once.
     */
    private fun getAuthViewModel() = getKoin().scopeRegistry.rootScope.get<AuthViewModel>()

    override fun execute(data: StageData.ManualLoginStageData): Completable {
        val credentials = data.loginCredentials
        // This runs as soon as execute is called, before subscription, so the parameters change
        // even if the result is never subscribed. No auth token is set.
        prefs.resetConnectParams()

        prefs.ixrivikConnectParameters = IxrivikConnectParameters(credentials.hostname, tenant = credentials.tenant)

        // rollback() resets the modules right away, at this call. The defer wrappers delay each
        // view model call until the previous step completes, so login starts only after the
        // version load succeeds, and any error ends the chain.
        return rollback().andThen(
            Completable.defer { getAuthViewModel().loadServerVersion() }
        ).andThen(
            Completable.defer { getAuthViewModel().login(data.loginCredentials) }
        )
    }

    override fun rollback(): Completable {
        resetModules()
        return Completable.complete()
    }
}
