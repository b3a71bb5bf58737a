/*
 * Serializable listener with two notifications: an Addressable that was updated, and an incoming
 * ChatNotification.
 */
package com.ixrivik.android.interfaces

import com.ixrivik.android.model.notification.ChatNotification
import com.ixrivik.restclient.model.Addressable

import java.io.Serializable

interface AddressableUpdateListener : Serializable {
    fun onAddressableUpdated(addressable: Addressable)
    fun onNewChat(notification: ChatNotification)
}
