/*
 * Provides an identities-list click listener whose handler accepts a clicked connected user and
 * does nothing.
 */
package com.ixrivik.android.activity

import com.ixrivik.android.recycler.IdentitiesAdapter
import com.ixrivik.restclient.model.XCCConnectedUser

class MainActivityLogicUserDrawerLayoutIdentitiesAdapterClosure :
    IdentitiesAdapter.UserClickedListener {

    /**
     * Clicks are received but dropped, so selecting an identity changes no state.
     */
    override fun onItemClicked(item: XCCConnectedUser) {
    }
}
