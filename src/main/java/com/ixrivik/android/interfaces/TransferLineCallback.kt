/*
 * Callback that receives the chosen value as an Int named which.
 */
package com.ixrivik.android.interfaces

interface TransferLineCallback {
    fun onValueChosen(which: Int)
}
