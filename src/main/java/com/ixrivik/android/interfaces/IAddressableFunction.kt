/*
 * Extends IAvailable with a per-Addressable check of whether the function should be disabled, and
 * an action to perform for a disabled Addressable using a FragmentActivity.
 */
package com.ixrivik.android.interfaces

import androidx.fragment.app.FragmentActivity

import com.ixrivik.restclient.model.Addressable

interface IAddressableFunction : IAvailable {
    fun shouldBeDisabled(addressable: Addressable): Boolean
    fun onDisabledAction(addressable: Addressable, activity: FragmentActivity)
}
