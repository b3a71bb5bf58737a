/*
 * Assembles a StoreManager from seven stores and MePrefs, each resolved from the Koin scope, so
 * all eight types must have definitions for this one to succeed.
 */
package com.ixrivik.android.service

import com.ixrivik.android.preferences.MePrefs
import com.ixrivik.android.stores.CommunicationStore
import com.ixrivik.android.stores.FavouritesStore
import com.ixrivik.android.stores.InboxStore
import com.ixrivik.android.stores.PresenceStore
import com.ixrivik.android.stores.StoreManager
import com.ixrivik.android.stores.ToDoStore
import com.ixrivik.android.stores.WallboardStore
import com.ixrivik.android.stores.IxrivikObjectReferenceStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IxrivikKoinModuleIxrivikModuleClosure1x39 : Function2<Scope, ParametersHolder, StoreManager> {
	/**
	 * Arguments go by position in this order, so a reordered StoreManager constructor must be
	 * matched here; any unresolvable type makes scope.get throw before construction.
	 */
	override fun invoke(
		scope: Scope,
		parameters: ParametersHolder
	) = StoreManager(
		scope.get<CommunicationStore>(),
		scope.get<FavouritesStore>(),
		scope.get<InboxStore>(),
		scope.get<PresenceStore>(),
		scope.get<ToDoStore>(),
		scope.get<WallboardStore>(),
		scope.get<IxrivikObjectReferenceStore>(),
		scope.get<MePrefs>(),
	)
}
