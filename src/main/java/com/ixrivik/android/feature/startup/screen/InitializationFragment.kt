/*
 * Shows the startup screen: it plays an animated image and asks the activity-scoped
 * StartupWorkflow to run the initialization stage, logging success or failure. onCreateView must
 * run first, because onViewCreated uses its binding as the image target. The startInitRoutine flag
 * comes from the fragment arguments that InitializationFragmentArgs writes.
 */
package com.ixrivik.android.feature.startup.screen

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.request.ImageRequest
import com.ixrivik.android.R
import com.ixrivik.android.databinding.FragmentStartupBinding
import com.ixrivik.android.feature.startup.step.StageData
import com.ixrivik.android.feature.startup.step.StartupWorkflow
import com.ixrivik.android.fragment.MySupportFragment
import com.ixrivik.android.util.logging.Log
import io.reactivex.android.schedulers.AndroidSchedulers

class InitializationFragment : MySupportFragment() {

    private lateinit var binding: FragmentStartupBinding

    /**
     * Scoped to the host activity, so other startup screens in that activity share this workflow
     * instance.
     */
    private val workflow: StartupWorkflow by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentStartupBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Load initialization animation
        val imageLoader = ImageLoader.Builder(requireContext())
            .componentRegistry {
                // On API 28 and above animated images go through the platform ImageDecoder; older
                // versions fall back to Coil's GifDecoder.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    add(ImageDecoderDecoder(requireContext()))
                } else {
                    add(GifDecoder())
                }
            }
            .build()
        // The request runs asynchronously, and the decoded animation is drawn into
        // ivStartupAnimation when ready.
        imageLoader.enqueue(
            ImageRequest.Builder(requireContext())
                .data(com.ixrivik.android.R.raw.startup_animation)
                .target(binding.ivStartupAnimation)
                .build())

        // Uses the same key as InitializationFragmentArgs; absent arguments or an absent key give
        // false.
        val startInitRoutine = arguments?.getBoolean("startInitRoutine") ?: false
        // The subscription is kept in the base class's compositeDisposable.
        compositeDisposable.add(
            workflow
                .makeStep(StageData.InitializationStageData(startInitRoutine))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        Log.v(TAG, "makeStep()::Success")
                    }, {
                        // Only the message is logged; the error is neither rethrown nor shown to
                        // the user.
                        Log.e(TAG, "makeStep()::Failed: ${it.message}")
                    }))
    }
    companion object {
        private const val TAG = "Burst_InitializationFragment"
    }
}
