package com.ixrivik.android.fragment

import androidx.lifecycle.ViewModelStoreOwner
import com.ixrivik.android.viewmodel.SettingsViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the [SettingsViewModel] for the given [ViewModelStoreOwner].
 */
class SettingsFragmentSpecialInlinedViewModelDefaultClosure(
    private val thisViewModel: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> SettingsViewModel {
    override fun invoke(): SettingsViewModel {
        val owner = thisViewModel
        return owner.getViewModel(qualifier, SettingsViewModel::class, parameters)
    }
}
