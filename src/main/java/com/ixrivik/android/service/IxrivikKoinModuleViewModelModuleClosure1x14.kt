/*
 * Builds an AttachmentViewModel for Koin, resolving its attachment repository from the scope by
 * the declared type of the constructor parameter.
 */
package com.ixrivik.android.service

import com.ixrivik.android.viewmodel.AttachmentViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IxrivikKoinModuleViewModelModuleClosure1x14: Function2<Scope, ParametersHolder, AttachmentViewModel> {
    override fun invoke(
        scope: Scope,
        parameter: ParametersHolder
    ): AttachmentViewModel = AttachmentViewModel(
        attachmentRepo = scope.get()
    )
}
