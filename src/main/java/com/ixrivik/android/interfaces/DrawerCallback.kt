/*
 * Callback for a drawer: open and close it, build its hamburger menu, and refresh it with the
 * conference peer list and the MeInConference state.
 */
package com.ixrivik.android.interfaces

import com.ixrivik.android.conference.model.ConferencePeer
import com.ixrivik.android.conference.model.MeInConference

interface DrawerCallback {
    fun openDrawerLeft()
    fun closeDrawer()
    fun createHamburgerMenu()
    fun updatePeersAdapter(mListPeers: List<ConferencePeer>)
    fun updateMe(me: MeInConference)
}
