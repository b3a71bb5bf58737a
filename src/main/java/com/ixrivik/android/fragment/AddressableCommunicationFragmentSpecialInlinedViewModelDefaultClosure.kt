/*
 * Returns the AddressableViewModel for the owner fragment through Koin's getViewModel, passing the
 * stored qualifier and parameters.
 */
package com.ixrivik.android.fragment

import androidx.fragment.app.Fragment
import com.ixrivik.android.viewmodel.AddressableViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class AddressableCommunicationFragmentSpecialInlinedViewModelDefaultClosure(
    private val owner: Fragment,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> AddressableViewModel {

    /**
     * The owner fragment itself serves as the view model owner, not its activity.
     */
    override fun invoke(): AddressableViewModel =
        owner.getViewModel<AddressableViewModel>(qualifier, parameters = parameters)

}
