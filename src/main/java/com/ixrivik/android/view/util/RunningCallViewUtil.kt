/*
 * Fills a caller's display name and avatar into either a plain TextView and ImageView pair or a
 * RemoteViews layout. Both fill methods cast the caller's remote addressable to
 * AddressableReference, get the name from getName and pass the same addressable to the
 * Koin-injected AvatarManager for the picture. The RemoteViews variant does nothing for a null
 * caller and logs any exception instead of rethrowing it.
 */
package com.ixrivik.android.view.util

import android.content.Context
import android.widget.ImageView
import android.widget.RemoteViews
import android.widget.TextView
import com.bosphere.filelogger.FL
import com.ixrivik.android.R
import com.ixrivik.android.util.media.image.AvatarManager
import com.ixrivik.android.util.media.image.AvatarSource
import com.ixrivik.restclient.model.AddressableReference
import com.ixrivik.restclient.model.Caller
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Utility class that helps to set the caller name and the caller avatar in a view.
 * The caller name is determined in a default way.
 */
class RunningCallViewUtil() : KoinComponent {

    private val avatarManager: AvatarManager by inject()

    fun getUnknownCallerName(context: Context): String {
        return context.getString(R.string.unknown_caller)
    }

    fun setDataForSingleCaller(context: Context, caller: Caller, nameView: TextView, avatarView: ImageView) {
        // If the remote addressable is of any other type, this cast throws ClassCastException, and
        // nothing in this method catches it.
        val addressable = caller.remoteAddressable as AddressableReference?
        nameView.text = getName(context, addressable)
        avatarManager.setAvatar(AvatarSource.from(addressable), avatarView)
    }

    /**
     * Sets the caller name and avatar in [RemoteViews], which don't support Databinding nor view holders.
     */
    fun setDataInRemoteViewForSingleCaller(context: Context, caller: Caller?, remoteViews: RemoteViews, idOfNameView: Int, idOfAvatarView: Int) {
        if (caller != null) {
            try {
                val addressable = caller.remoteAddressable as AddressableReference?

                remoteViews.setTextViewText(idOfNameView, getName(context, addressable))
                // If this avatar call throws, the name set just above stays in the RemoteViews,
                // and the error is only logged.
                avatarManager.setAvatar(AvatarSource.from(addressable), remoteViews, idOfAvatarView)
            } catch (e: Exception) {
                FL.e("RunningCallViewUtil", "Error tryinig to setDataInRemoteViewForSingleCaller: ${e.message}")
            }
        }
    }

    /**
     * A null or incomplete addressable gives the localized unknown-caller text. Otherwise
     * commonName is returned as is, and it may itself be null.
     */
    private fun getName(context: Context, addressable: AddressableReference?): String? {
        if (addressable == null || addressable.isIncompleteAddressable) {
            return getUnknownCallerName(context)
        }
        return addressable.commonName
    }
}
