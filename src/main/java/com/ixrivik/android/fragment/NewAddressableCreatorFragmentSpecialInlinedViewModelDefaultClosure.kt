/*
 * Adapts Koin's getViewModel lookup into a plain zero-argument function that returns the
 * fragment's creator view model.
 */
package com.ixrivik.android.fragment

import androidx.lifecycle.ViewModel
import androidx.fragment.app.Fragment
import com.ixrivik.android.viewmodel.NewAddressableCreatorViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 *  Resolves the [NewAddressableCreatorViewModel] for the given [Fragment].
 * */
class NewAddressableCreatorFragmentSpecialInlinedViewModelDefaultClosure(
    private val owner: Fragment,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ViewModel {
    /**
     * The declared return type is the base ViewModel, so this closure fits wherever a () ->
     * ViewModel factory is expected.
     */
    override fun invoke(): ViewModel {
        // Koin resolves the view model against the owner fragment's store, so repeated calls
        // within that store's lifetime return the same instance.
        return owner.getViewModel<NewAddressableCreatorViewModel>(qualifier, parameters = parameters)
    }
}
