/*
 * Runs one startup stage as an RxJava Completable, and the stage data's flag picks one of two
 * paths. With `startInitRoutine` set, it runs the auth view model's startup and then toggles the
 * SIP service using the stored call strategy. Otherwise it only calls
 * `authRepo.registerMe(false)`. Koin supplies the dependencies lazily on first use, and rollback
 * does nothing.
 */
package com.ixrivik.android.feature.startup.step

import android.content.Context
import com.ixrivik.android.preferences.CapabilityPrefs
import com.ixrivik.android.preferences.IxrivikPreferences
import com.ixrivik.android.repository.AuthRepo
import com.ixrivik.android.sip.SIPManager
import com.ixrivik.android.util.data.Me
import com.ixrivik.android.viewmodel.AuthViewModel
import io.reactivex.Completable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class InitializationStage : Stage<StageData.InitializationStageData>, KoinComponent {
    private val capabilityPrefs: CapabilityPrefs by inject()
    private val context: Context by inject()

    private val me: Me by inject()
    private val prefs: IxrivikPreferences by inject()
    private val sipManager: SIPManager by inject()
    private val authRepo: AuthRepo by inject()

    // Resolved from the root scope on every access
    private val authViewModel: AuthViewModel
        get() = getKoin().scopeRegistry.rootScope.get()

    override fun execute(data: StageData.InitializationStageData): Completable {
        return if (data.startInitRoutine) {
            authViewModel.initStartup(context, true, me)
                .andThen(
                    Completable.defer {
                        sipManager.toggleSipService(context, prefs, capabilityPrefs.callStrategy)
                        Completable.complete()
                    },
                )
        } else {
            // a logged-in start registers the device again when FCM refreshed its token
            authRepo.registerMe(false)
        }
    }

    /**
     * Neither path leaves anything for this stage to undo, so rollback completes at once.
     */
    override fun rollback(): Completable = Completable.complete()
}
