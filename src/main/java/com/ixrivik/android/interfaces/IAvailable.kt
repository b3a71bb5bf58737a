/*
 * Decides availability from the CapabilityPrefs passed in.
 */
package com.ixrivik.android.interfaces

import com.ixrivik.android.preferences.CapabilityPrefs

interface IAvailable {
    fun isAvailable(data : CapabilityPrefs): Boolean
}
