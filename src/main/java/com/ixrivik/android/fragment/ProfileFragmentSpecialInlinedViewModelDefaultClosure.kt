/*
 * Provides SettingsViewModel on demand by asking Koin for it with the given fragment as the
 * ViewModel owner.
 */
package com.ixrivik.android.fragment

import androidx.fragment.app.Fragment
import com.ixrivik.android.viewmodel.SettingsViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ProfileFragmentSpecialInlinedViewModelDefaultClosure(
    private val owner: Fragment,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> com.ixrivik.android.viewmodel.SettingsViewModel {
    /**
     * The qualifier and parameter factory are passed through unchanged; a null factory means no
     * parameters are supplied.
     */
    override fun invoke(): com.ixrivik.android.viewmodel.SettingsViewModel =
        owner.getViewModel<com.ixrivik.android.viewmodel.SettingsViewModel>(qualifier, parameters = parameters)
}
