/*
 * Callback that receives the selected IxrivikObjectReference.
 */
package com.ixrivik.android.interfaces

import com.ixrivik.android.model.IxrivikObjectReference

interface CallbackSearchObjectReference {
    fun onObjectReferenceSelected(ixrivikObjectReference: IxrivikObjectReference)
}
