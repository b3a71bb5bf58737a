/*
 * Welcome screen whose start button asks the startup workflow for its next step and logs whether
 * that succeeded. The workflow is scoped to the activity, so the same instance is shared with the
 * other startup fragments. Each subscription is kept in the base fragment's compositeDisposable.
 */
package com.ixrivik.android.feature.startup.screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.ixrivik.android.databinding.FragmentWelcomeBinding
import com.ixrivik.android.feature.startup.step.StartupWorkflow
import com.ixrivik.android.fragment.MySupportFragment
import com.ixrivik.android.util.logging.Log

/**
 * The welcome screen of the start-up: its start button takes the workflow's Welcome step, on to the phone number.
 */
class WelcomeFragment : MySupportFragment() {

    companion object {
        private const val TAG = "Burst_WelcomeFragment"
    }

    /**
     * activityViewModels returns one workflow per activity, so a step made here is seen by the
     * screens that follow.
     */
    private val workflow: StartupWorkflow by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentWelcomeBinding.inflate(inflater, container, false)
        binding.btnStartScreen.setOnClickListener {
            compositeDisposable.add(workflow.makeStep().subscribe({
                Log.v(TAG, "makeStep()::Success")
            }, {
                Log.e(TAG, "makeStep()::Failed: $it")
            }))
        }
        return binding.root
    }
}
