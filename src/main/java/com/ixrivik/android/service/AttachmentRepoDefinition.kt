/*
 * Koin definition that creates an AttachmentRepo from the AttachmentApiService found in the given
 * scope, with no qualifier and no injection parameters; the ParametersHolder goes unused.
 */
package com.ixrivik.android.service

import com.ixrivik.android.repository.AttachmentRepo
import com.ixrivik.android.server.service.AttachmentApiService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AttachmentRepoDefinition : Function2<Scope, ParametersHolder, AttachmentRepo> {
  override fun invoke(scope: Scope, it: ParametersHolder): AttachmentRepo = AttachmentRepo(
    scope.get<com.ixrivik.android.server.service.AttachmentApiService>(AttachmentApiService::class,
        null, null))
}
