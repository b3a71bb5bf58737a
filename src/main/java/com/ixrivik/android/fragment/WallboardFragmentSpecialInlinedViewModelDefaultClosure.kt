package com.ixrivik.android.fragment

import androidx.lifecycle.ViewModelStoreOwner
import com.ixrivik.android.viewmodel.WallboardsViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Helper to delegate resolution of property implementation out of ViewModelStoreOwner
 */
class WallboardFragmentSpecialInlinedViewModelDefaultClosure(private val owner: ViewModelStoreOwner, private val qualifier : Qualifier?, private val parameters : (() -> ParametersHolder)?) : Function0<WallboardsViewModel> {
    override fun invoke() = owner.getViewModel<WallboardsViewModel>(qualifier, WallboardsViewModel::class, parameters)
}
