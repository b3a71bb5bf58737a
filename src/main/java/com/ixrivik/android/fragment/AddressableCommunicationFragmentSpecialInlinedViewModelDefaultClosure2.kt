/*
 * Produces the AttachmentViewModel of the owner fragment via Koin's getViewModel, with the
 * qualifier and parameters held by this function object.
 */
package com.ixrivik.android.fragment

import androidx.fragment.app.Fragment
import com.ixrivik.android.viewmodel.AttachmentViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class AddressableCommunicationFragmentSpecialInlinedViewModelDefaultClosure2(
    private val owner: Fragment,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> AttachmentViewModel {

    /**
     * The fragment passed as owner is the one whose view models are used.
     */
    override fun invoke(): AttachmentViewModel =
        owner.getViewModel<AttachmentViewModel>(qualifier, parameters = parameters)

}
