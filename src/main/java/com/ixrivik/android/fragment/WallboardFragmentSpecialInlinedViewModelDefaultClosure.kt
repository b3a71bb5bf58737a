/*
 * Obtains the WallboardsViewModel for a fragment through Koin when invoked, for use as a fragment
 * property initializer.
 */
package com.ixrivik.android.fragment

import androidx.fragment.app.Fragment
import com.ixrivik.android.viewmodel.WallboardsViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Helper to delegate resolution of property implementation out of the Fragment
 */
class WallboardFragmentSpecialInlinedViewModelDefaultClosure(private val owner: Fragment, private val qualifier : Qualifier?, private val parameters : (() -> ParametersHolder)?) : Function0<WallboardsViewModel> {
    /**
     * Koin's getViewModel stores the instance with the owner fragment, so repeated calls return
     * the same WallboardsViewModel while that fragment's store lives.
     */
    override fun invoke() = owner.getViewModel<WallboardsViewModel>(qualifier, parameters = parameters)
}
