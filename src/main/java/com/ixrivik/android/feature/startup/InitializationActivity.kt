/*
 * Hosts the startup flow by observing a StartupWorkflow view model's current step and turning each
 * step into navigation within the initialization nav graph. Most steps pick their action from the
 * previous step, because each graph action starts from one specific source destination. The Start
 * step triggers makeStep, whose subscription is added to compositeDisposable, and End hands off to
 * the main activity. Action-based moves all go through navigate, which first checks that the
 * current destination knows the action, so an unexpected transition is logged instead of
 * attempted.
 */
package com.ixrivik.android.feature.startup

import android.os.Bundle
import androidx.activity.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.ixrivik.android.R
import com.ixrivik.android.activity.BaseActivity
import com.ixrivik.android.feature.startup.step.StartupWorkflow
import com.ixrivik.android.feature.startup.step.Step
import com.ixrivik.android.util.logging.Log

class InitializationActivity : BaseActivity() {

    companion object {
        private const val TAG = "Burst_InitializationActivity"
    }

    /**
     * Assigned in onCreate; onBackPressed and navigate both read it, so they assume onCreate has
     * already run.
     */
    private lateinit var navController: NavController
    /**
     * Scoped to this activity through viewModels, so the step state survives configuration
     * changes.
     */
    private val workflow: StartupWorkflow by viewModels()

    /**
     * onCreate
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_initialization_2)

        // The cast throws if the layout's fragment with this id is not a NavHostFragment.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment_initialization) as NavHostFragment
        navController = navHostFragment.navController

        observeWorkflow()
    }

    /**
     * onBackPressed
     */
    override fun onBackPressed() {
        super.onBackPressed()

        // The destination is read after the default back handling, so it is the screen that back
        // led to; landing on the number screen re-asserts ProvisionNumber in the workflow.
        val currentDestination = navController.currentDestination
        when (currentDestination?.id) {
            R.id.provision_number_dest -> {
                Log.i(TAG, "provision_number_dest")
                workflow.nextStep(Step.ProvisionNumber)
            }
            else -> {
                Log.w(TAG, "${currentDestination?.label}")
            }
        }
    }

    /**
     * Observe viewmodel
     */
    private fun observeWorkflow() {
        workflow.currentStep.observe(this, { step ->
            Log.i(TAG, "workflow.currentStep.observe::${step.name}, prev=${workflow.previousStep?.name}")
            when (step) {
                null -> throw IllegalStateException("Step is null")
                Step.Start -> {
                    compositeDisposable.add(workflow.makeStep().subscribe({
                        Log.v(TAG, "makeStep()::Start::Success")
                    }, {
                        Log.e(TAG, "makeStep()::Start::Failed")
                    }))
                }
                Step.Welcome -> gotoWelcome()
                Step.ProvisionNumber -> gotoProvisionNumber()
                Step.ProvisionCode -> gotoProvisionCode()
                Step.Manual -> gotoManual()
                Step.Initialization -> gotoInitialization()
                Step.End -> navigationManager.startMainActivity(this)
            }
        })
    }

    /**
     * gotoWelcome
     */
    private fun gotoWelcome() {
        navigate(R.id.action_init_to_welcome)
    }


    /**
     * gotoProvisionNumber
     */
    private fun gotoProvisionNumber() {
        // For example, arriving from Welcome uses action_welcome_to_number; any unlisted previous
        // step only logs a warning and leaves the screen unchanged.
        val action = when(workflow.previousStep)  {
            Step.Start -> R.id.action_init_to_number
            Step.Welcome -> R.id.action_welcome_to_number
            Step.ProvisionCode -> R.id.action_code_to_number
            else -> null
        }

        if(action != null)
            navigate(action)
        else
            Log.w(TAG, "gotoProvisionNumber()::Prev step is ${workflow.previousStep}")
    }

    /**
     * gotoProvisionCode
     */
    private fun gotoProvisionCode() {
        navigate(R.id.action_number_to_code)
    }

    /**
     * gotoManual
     */
    private fun gotoManual() {
        val action = when(workflow.previousStep)  {
            Step.ProvisionNumber -> R.id.action_number_to_manual
            Step.ProvisionCode -> R.id.action_code_to_manual
            else -> null
        }

        if(action != null)
            navigate(action)
        else
            Log.w(TAG, "gotoManual()::Prev step is ${workflow.previousStep}")
    }

    /**
     * gotoInitialization
     */
    private fun gotoInitialization() {
        // Coming from Start, the destination is opened by its id, which bypasses the action check
        // in navigate.
        if(workflow.previousStep == Step.Start) {
            navigateByDestination(R.id.initialization_dest)
        } else {
            val action = when (workflow.previousStep) {
                Step.ProvisionCode -> R.id.action_code_to_post
                Step.Manual -> R.id.action_manual_to_post
                else -> null
            }

            if (action != null) navigate(action) else Log.w(
                TAG,
                "gotoInitialization()::Prev step is ${workflow.previousStep}"
            )
        }
    }

    /**
     * navigateByDestination
     */
    private fun navigateByDestination(destination: Int) {
        navController.navigate(destination)
    }

    /**
     * navigate
     */
    private fun navigate(action: Int) {
        val currentDestination = navController.currentDestination
        // getAction looks up the id from the current destination; navigating with an action that
        // cannot be resolved would throw, so a miss is only logged.
        if(currentDestination?.getAction(action) != null)
            navController.navigate(action)
        else
            Log.w(TAG, "navigate()::Failed to find action $action in ${navController.currentDestination?.label}")
    }
}
