/*
 * Single callback that hands one Boolean value to its implementer.
 */
package com.ixrivik.android.interfaces

interface IBooleanCallback {
    fun sendData(data: Boolean)
}
