/*
 * Maps a FavouritesItem from the server model into the rest client's AddressableInfo in one pass.
 * The addressable becomes an AddressableReference, the optional organisation becomes a second
 * reference, and optional presence data becomes an AddressablePresenceInfo. The object holds no
 * fields, so the method keeps no state between calls.
 */
package com.ixrivik.android.server.util

import com.ixrivik.android.server.model.FavouritesItem
import com.ixrivik.restclient.core.Conversions
import com.ixrivik.restclient.model.AddressableInfo
import com.ixrivik.restclient.model.AddressablePresenceInfo
import com.ixrivik.restclient.model.AddressableReference

object FavouritesApiUtils {
    fun convertToAddressableInfo(favouritesItem: FavouritesItem?): AddressableInfo {
        // A null item throws IllegalArgumentException; after this call the compiler treats
        // favouritesItem as non-null.
        requireNotNull(favouritesItem)

        val addressableType = AddressableReference.getAddressableType(favouritesItem.addressable.objectType)
        // The server's objectType is mapped through getAddressableType, and a missing commonName
        // becomes an empty string rather than null.
        val addressableReference = AddressableReference(
            favouritesItem.addressable.oid,
            addressableType,
            favouritesItem.addressable.commonName ?: ""
        ).apply {
            iconId = Conversions.nullToEmpty(favouritesItem.addressable.iconId)
        }

        // When the organisation is absent this stays null and is passed to AddressableInfo as
        // null.
        val organisationReference = favouritesItem.organisation?.let {
            AddressableReference(
                it.oid,
                AddressableReference.getAddressableType(it.objectType),
                it.commonName ?: ""
            ).apply {
                iconId = Conversions.nullToEmpty(it.iconId)
            }
        }

        val addressablePresenceInfo = favouritesItem.presenceInfo?.let {
            // A missing status falls back to DEFAULT_STATUS, a missing message becomes an empty
            // string, and busy is passed as it is.
            val status = it.status ?: AddressablePresenceInfo.DEFAULT_STATUS
            AddressablePresenceInfo(status, it.message ?: "", it.busy)
        }

        return AddressableInfo(
            favouritesItem.commonName,
            addressableReference,
            addressablePresenceInfo,
            organisationReference
        )
    }
}
