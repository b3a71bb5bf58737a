/*
 * Provides a phones-list click listener that ignores both the clicked phone and its checked state.
 */
package com.ixrivik.android.activity

import com.ixrivik.android.recycler.PhonesAdapter
import com.ixrivik.restclient.model.XCCPhone

class MainActivityLogicUserDrawerLayoutPhonesAdapterClosure :
    PhonesAdapter.PhoneClickedListener {

    override fun onItemClicked(item: XCCPhone, checked: Boolean) {
    }
}
