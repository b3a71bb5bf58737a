package com.ixrivik.android.activity

import androidx.lifecycle.ViewModel
import androidx.activity.ComponentActivity
import com.ixrivik.android.viewmodel.ToDoViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class IncomingCallActivitySpecialInlinedViewModelDefaultClosure(private val owner: ComponentActivity,
                            private val qualifier: Qualifier?,
                            private val parameters: ParametersDefinition?) : () -> ViewModel {
    override fun invoke(): ViewModel {
        return owner.getViewModel<ToDoViewModel>(qualifier, parameters = parameters)
    }

}
