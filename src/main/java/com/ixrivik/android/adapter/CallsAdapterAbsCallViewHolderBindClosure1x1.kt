/*
 * Opens a user notice dialog when a search result is picked, passing the reference's addressable
 * reference and the adapter's context, which serves both as the dialog context and as its message
 * listener.
 */
package com.ixrivik.android.adapter

import com.ixrivik.android.fragment.dialogs.DialogNoticeUser
import com.ixrivik.android.interfaces.CallbackSearchObjectReference
import com.ixrivik.android.interfaces.MessageListener
import com.ixrivik.android.model.IxrivikObjectReference

class CallsAdapterAbsCallViewHolderBindClosure1x1 internal constructor(
    private val adapter: CallsAdapter
) : CallbackSearchObjectReference {
    override fun onObjectReferenceSelected(ixrivikObjectReference: IxrivikObjectReference) {
        // A reference without an addressable reference opens nothing; the adapter's context must
        // implement MessageListener or the cast fails.
        ixrivikObjectReference.addressableReference?.let { addressableReference ->
            DialogNoticeUser.newInstance(adapter.context, addressableReference, adapter.context as MessageListener)
        }
    }
}
