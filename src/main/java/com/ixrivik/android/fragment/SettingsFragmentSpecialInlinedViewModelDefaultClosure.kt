/*
 * A function object that obtains SettingsViewModel for the stored Fragment through Koin's
 * getViewModel, passing the qualifier and optional parameters supplier along on every call.
 */
package com.ixrivik.android.fragment

import androidx.fragment.app.Fragment
import com.ixrivik.android.viewmodel.SettingsViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the [SettingsViewModel] for the given [Fragment].
 */
class SettingsFragmentSpecialInlinedViewModelDefaultClosure(
    private val thisViewModel: Fragment,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> SettingsViewModel {
    override fun invoke(): SettingsViewModel {
        val owner = thisViewModel
        // getViewModel goes through the fragment's ViewModelStore, so repeated calls during one
        // fragment lifetime receive the same instance.
        return owner.getViewModel<SettingsViewModel>(qualifier, parameters = parameters)
    }
}
