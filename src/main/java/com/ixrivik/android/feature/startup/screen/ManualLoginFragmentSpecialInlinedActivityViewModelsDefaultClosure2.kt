/*
 * Supplies, when invoked, the view model factory of the activity that hosts the given fragment.
 */
package com.ixrivik.android.feature.startup.screen

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ManualLoginFragmentSpecialInlinedActivityViewModelsDefaultClosure2 (private val fragment: Fragment) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // Throws if the fragment is not attached to an activity.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
