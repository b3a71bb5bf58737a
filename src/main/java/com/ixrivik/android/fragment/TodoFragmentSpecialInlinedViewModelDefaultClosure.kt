package com.ixrivik.android.fragment

import androidx.lifecycle.ViewModelStoreOwner
import com.ixrivik.android.viewmodel.ToDoViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class TodoFragmentSpecialInlinedViewModelDefaultClosure(private val owner: ViewModelStoreOwner, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : Function0<ToDoViewModel> {
    override fun invoke(): ToDoViewModel = owner.getViewModel(qualifier, ToDoViewModel::class, parameters)
}
