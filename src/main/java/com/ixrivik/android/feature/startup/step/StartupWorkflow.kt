/*
 * Runs app startup as a state machine over Step and keeps the current step in LiveData for
 * observers. Callers subscribe to makeStep, which runs the stage for the current step with
 * matching StageData and, only on success, moves to the next step. Data of the wrong type fails
 * without moving. nextStep jumps straight to any step, and by default first rolls back the stage
 * of the step being left. Both paths end in the private nextStep, which records previousStep
 * before it publishes the new value.
 */
package com.ixrivik.android.feature.startup.step

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixrivik.android.preferences.IxrivikPreferences
import com.ixrivik.android.util.logging.Log
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class StartupWorkflow : ViewModel(), KoinComponent {

    companion object {
        private const val TAG = "Burst_StartupWorkflow"
    }

    // region Injected Properties
    private val prefs: IxrivikPreferences by inject()
    // endregion


    // region Stages
    private val loginProvisionRequest = LoginProvisionRequest(60_000)

    private val requestCodeStage = RequestCodeStage(loginProvisionRequest)

    private val loginWithCodeStage = LoginWithCodeStage(loginProvisionRequest)

    private val manualLoginStage = ManualLoginStage()

    private val initializationStage = InitializationStage()
    // endregion

    // region Class Stuff
    var previousStep : Step? = null
        private set
    /**
     * Holds only the rollback subscriptions made by nextStep. Clearing it in onCleared drops any
     * pending rollback, so no step change follows once the ViewModel is cleared.
     */
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()
        /**
         * Starts at Start, so the first makeStep call picks the route from preferences.
         */
        private val mutableCurrentStep = MutableLiveData<Step>(Step.Start)
    val currentStep: LiveData<Step> = mutableCurrentStep

    override fun onCleared() {
        compositeDisposable.clear()
        super.onCleared()
    }
    // endregion


    // region Step Handling

    fun nextStep(step: Step, rollback: Boolean = true) {
        Log.d(TAG, "nextStep()::${step.name}")

        // With rollback, the stage of the step being left is undone first. onErrorComplete lets
        // the switch happen even when rollback fails or the step has no rollback (null, Start,
        // End). The one-argument calls here resolve to the private overload, because Kotlin
        // prefers the candidate that needs no default argument.
        if (rollback) {
            compositeDisposable.add(
                rollbackStep(currentStep.value)
                    .onErrorComplete()
                    .subscribe { nextStep(step) }
            )
        } else {
            nextStep(step)
        }
    }

    /**
     * Sets previousStep before publishing, so an observer reacting to the new value can read the
     * step just left.
     */
    private fun nextStep(step: Step)  {
        previousStep = currentStep.value
        mutableCurrentStep.value = step
    }

    /**
     * Runs the stage belonging to the current step with [stageData] and then advances to the following step.
     * Fails when [stageData] does not match the current step.
     */
    fun makeStep(stageData: StageData? = null): Completable {
        Log.i(TAG, "makeStep()::$stageData")

        return when (currentStep.value) {
            null -> Completable.error(IllegalStateException("Step is null"))

            // Routes by preferences. The welcome flag wins, then an unauthenticated user goes to
            // ProvisionNumber, and an authenticated one goes straight to Initialization.
            Step.Start -> Completable.create { emitter ->
                if (prefs.shouldShowWelcomeScreen)
                    nextStep(Step.Welcome)
                else if (!prefs.isAuthenticated)
                    nextStep(Step.ProvisionNumber)
                else
                    nextStep(
                        Step.Initialization
                    )

                emitter.onComplete()
            }

            // Clears the welcome flag before moving on, so later launches skip Welcome.
            Step.Welcome -> Completable.create { emitter ->
                prefs.shouldShowWelcomeScreen = false
                nextStep(Step.ProvisionNumber)
                emitter.onComplete()
            }

            Step.ProvisionNumber ->
                if (stageData is StageData.RequestCodeStageData) {
                    // The deferred part runs only after the stage completes, so a failed stage
                    // leaves the step unchanged. The change is launched in viewModelScope, which
                    // dispatches to the main thread.
                    requestCodeStage.execute(stageData).andThen(Completable.defer {
                        viewModelScope.launch {
                            nextStep(Step.ProvisionCode)
                        }
                        Completable.complete()
                    })
                } else {
                    Completable.error(
                        ProvisionException(
                            reason = ProvisionError.Provided,
                            message = "Step is ProvisionNumber, but data is $stageData"
                        )
                    )
                }

            Step.ProvisionCode ->
                if (stageData is StageData.LoginWithCodeStageData) {
                    loginWithCodeStage.execute(stageData).andThen(Completable.defer {
                        viewModelScope.launch {
                            nextStep(Step.Initialization)
                        }
                        Completable.complete()
                    })
                } else {
                    Completable.error(
                        ProvisionException(
                            reason = ProvisionError.Provided,
                            message = "Step is ProvisionCode, but data is $stageData"
                        )
                    )
                }

            // Manual is entered only through nextStep, because no makeStep branch leads to it.
            Step.Manual ->
                if (stageData is StageData.ManualLoginStageData) {
                    manualLoginStage.execute(stageData).andThen(Completable.defer {
                        viewModelScope.launch {
                            nextStep(Step.Initialization)
                        }
                        Completable.complete()
                    })
                } else {
                    Completable.error(IllegalStateException("Step is Manual, but data is $stageData"))
                }

            Step.Initialization ->
                if (stageData is StageData.InitializationStageData) {
                    initializationStage.execute(stageData).andThen(Completable.defer {
                        viewModelScope.launch {
                            nextStep(Step.End)
                        }
                        Completable.complete()
                    })
                } else {
                    Completable.error(IllegalStateException("Step is Initialization, but data is $stageData"))
                }

            // End is terminal, and makeStep has nothing more to run.
            Step.End -> Completable.error(IllegalStateException("Step is End"))
        }
    }

    /**
     * Maps each step to the undo of its stage. Welcome has nothing to undo, while null, Start and
     * End give errors that nextStep swallows.
     */
    private fun rollbackStep(step: Step?): Completable {
        return when (step) {
            null -> Completable.error(IllegalStateException("Step is null"))
            Step.Start -> Completable.error(IllegalStateException("Step is Start"))
            Step.Welcome -> Completable.complete()
            Step.ProvisionNumber -> requestCodeStage.rollback()
            Step.ProvisionCode -> loginWithCodeStage.rollback()
            Step.Manual -> manualLoginStage.rollback()
            Step.Initialization -> initializationStage.rollback()
            Step.End -> Completable.error(IllegalStateException("Step is End"))
        }
    }

    // endregion
}
