/*
 * Builds an AttachmentApiService from the IAttachmentApiService found in the Koin scope; any
 * parameters passed at injection time are not read, and resolution throws if that interface has no
 * binding.
 */
package com.ixrivik.android.service

import com.ixrivik.android.server.api.IAttachmentApiService
import com.ixrivik.android.server.service.AttachmentApiService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AttachmentApiServiceDefinition : Function2<Scope, ParametersHolder, AttachmentApiService> {
    override fun invoke(
      scope: Scope, parameters: ParametersHolder
    ): AttachmentApiService =
         AttachmentApiService(scope.get<IAttachmentApiService>(
        )
      )
}
