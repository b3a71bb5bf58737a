/*
 * Clears per-user session state in one call: resetAll nulls the primary and selected line
 * preferences, then calls reset on each of the seven injected stores, so a caller needs only this
 * class to wipe preferences and cached lists together.
 */
package com.ixrivik.android.stores

import com.ixrivik.android.preferences.MePrefs
import org.koin.core.component.KoinComponent

class StoreManager(private val communicationStore: CommunicationStore,
                   private val favouritesStore: FavouritesStore,
                   private val inboxStore: InboxStore,
                   private val presenceStore: PresenceStore,
                   private val toDoStore: ToDoStore,
                   private val wallboardStore: WallboardStore,
                   private val ixrivikObjectReferenceStore: IxrivikObjectReferenceStore,
                   private val mePrefs: MePrefs
): KoinComponent {
    fun resetAll() {
        // prefs
        mePrefs.primaryLine = null
        mePrefs.selectedLine = null
        // stores
        communicationStore.reset()
        favouritesStore.reset()
        inboxStore.reset()
        presenceStore.reset()
        toDoStore.reset()
        wallboardStore.reset()
        ixrivikObjectReferenceStore.reset()
    }
}
