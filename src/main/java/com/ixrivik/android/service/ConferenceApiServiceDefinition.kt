/*
 * Builds a ConferenceApiService from four dependencies looked up in the Koin scope: the
 * IConferenceApiService, a ConferenceStore, IxrivikPreferences and a Me instance. Each must
 * already be bound, or resolution throws before construction; injection parameters are ignored
 * entirely.
 */
package com.ixrivik.android.service

import com.ixrivik.android.conference.client.ConferenceStore
import com.ixrivik.android.conference.network.ConferenceApiService
import com.ixrivik.android.preferences.IxrivikPreferences
import com.ixrivik.android.server.api.IConferenceApiService
import com.ixrivik.android.util.data.Me
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ConferenceApiServiceDefinition : Function2<Scope, ParametersHolder, ConferenceApiService> {
  override
  fun invoke(
      scope: Scope,
      parameters: ParametersHolder
  ): ConferenceApiService {
        // Each get names its type explicitly, so the arguments must stay in the constructor's
        // positional order.
        return    ConferenceApiService(scope.get<IConferenceApiService>(), scope.get<ConferenceStore>(), scope.get<IxrivikPreferences>(), scope.get<Me>())
    }

}
