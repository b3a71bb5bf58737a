/*
 * Works the same way as the settings provider, but resolves AuthViewModel with the fragment as
 * owner.
 */
package com.ixrivik.android.fragment

import androidx.fragment.app.Fragment
import com.ixrivik.android.viewmodel.AuthViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ProfileFragmentSpecialInlinedViewModelDefaultClosure2(
    private val owner: Fragment,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> AuthViewModel {
    /**
     * There is no caching here, so each call goes back to Koin.
     */
    override fun invoke(): AuthViewModel =
        owner.getViewModel<AuthViewModel>(qualifier, parameters = parameters)
}
