/*
 * Defers getting SettingsViewModel from Koin until invoke, scoping it to the given activity as
 * ViewModel owner.
 */
package com.ixrivik.android.activity

import androidx.activity.ComponentActivity
import com.ixrivik.android.viewmodel.SettingsViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class MainActivitySpecialInlinedViewModelDefaultClosure2(
    private val owner: ComponentActivity,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> SettingsViewModel {

    /**
     * The instance lives in the activity's ViewModel store, so it is retained across configuration
     * changes.
     */
    override fun invoke(): SettingsViewModel =
        owner.getViewModel(qualifier, parameters = parameters)
}
