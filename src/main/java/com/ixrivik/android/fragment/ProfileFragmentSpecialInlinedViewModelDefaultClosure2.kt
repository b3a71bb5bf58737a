package com.ixrivik.android.fragment

import androidx.lifecycle.ViewModelStoreOwner
import com.ixrivik.android.viewmodel.AuthViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ProfileFragmentSpecialInlinedViewModelDefaultClosure2(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> AuthViewModel {
    override fun invoke(): AuthViewModel =
        owner.getViewModel(qualifier, AuthViewModel::class, parameters)
}
