/*
 * Puts off obtaining AuthViewModel through Koin until invoke, with the given activity acting as
 * the owner whose ViewModel store keeps the instance.
 */
package com.ixrivik.android.activity

import androidx.activity.ComponentActivity
import com.ixrivik.android.viewmodel.AuthViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class MainActivitySpecialInlinedViewModelDefaultClosure(
    private val owner: ComponentActivity,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> AuthViewModel {

    /**
     * Qualifier and parameters are passed straight through to getViewModel.
     */
    override fun invoke(): AuthViewModel =
        owner.getViewModel(qualifier, parameters = parameters)
}
