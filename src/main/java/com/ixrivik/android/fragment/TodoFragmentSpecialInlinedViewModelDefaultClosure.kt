package com.ixrivik.android.fragment

import androidx.fragment.app.Fragment
import com.ixrivik.android.viewmodel.ToDoViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class TodoFragmentSpecialInlinedViewModelDefaultClosure(private val owner: Fragment, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : Function0<ToDoViewModel> {
    /**
     * The qualifier and parameters are passed through unchanged, and either may be null.
     */
    override fun invoke(): ToDoViewModel = owner.getViewModel<ToDoViewModel>(qualifier, parameters = parameters)
}
