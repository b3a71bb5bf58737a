package com.ixrivik.android.fragment

import androidx.lifecycle.ViewModelStoreOwner
import com.ixrivik.android.viewmodel.AttachmentViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class AddressableCommunicationFragmentSpecialInlinedViewModelDefaultClosure2(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> AttachmentViewModel {

    override fun invoke(): AttachmentViewModel =
        owner.getViewModel(qualifier, AttachmentViewModel::class, parameters)

}
