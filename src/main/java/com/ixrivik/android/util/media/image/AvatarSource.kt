/*
 * Describes what an avatar shows: an optional server oid, an optional display name and a type.
 * skipToDefault and skipToInitials are derived from the type, and the image fetcher reads them to
 * decide whether to contact the server. The factories build sources from user profiles,
 * addressable references and object references. As a data class, its equality and hash code cover
 * all three constructor fields, and the avatar cache key is built from them too.
 */
package com.ixrivik.android.util.media.image

import com.ixrivik.android.model.SpecialIxrivikSearchReference
import com.ixrivik.android.model.IxrivikObjectReference
import com.ixrivik.android.server.model.UserProfile
import com.ixrivik.restclient.model.AddressableReference

data class AvatarSource

constructor(

        val oid: String? = null,
        val name: String? = null,
        val type: AvatarSourceType

) {

    // Types that are only ever drawn from a local icon; the fetcher checks this before
    // skipToInitials.
    val skipToDefault: Boolean get() = when (type) {
        AvatarSourceType.AddContact -> true
        AvatarSourceType.CallContact -> true
        AvatarSourceType.MyCalendar -> true
        AvatarSourceType.Flagged -> true
        AvatarSourceType.Selection -> true
        AvatarSourceType.Alarm -> true

        AvatarSourceType.Unknown -> true

        else -> false
    }

    // Private contacts get an initials avatar without a server request.
    val skipToInitials: Boolean get() = when (type) {
        AvatarSourceType.PrivateContact -> true

        else -> false
    }


    companion object {

        /**
         * Returns null for a null profile, whereas the other two factories always return a source,
         * with type Unknown when the input is null.
         */
        fun from(src: UserProfile?): AvatarSource? = if (src == null) null else src.let {
            AvatarSource(
                    oid = it.oid,
                    name = it.commonName,
                    type = AvatarSourceType.from(it.objectType)
            )
        }

        fun from(src: AddressableReference?): AvatarSource = AvatarSource(
                oid = src?.oid,
                name = src?.commonName,
                type = AvatarSourceType.from(src)
        )

        /**
         * @param src the ixrivik reference
         * @return the avatar source that is best described by the given member
         */
        fun from(src: IxrivikObjectReference?): AvatarSource {

            var name: String? = src?.addressableReference?.commonName
            var type: AvatarSourceType = AvatarSourceType.from(src)

            when (src) {

                is SpecialIxrivikSearchReference -> {

                    when {

                        // A special reference whose oid contains the PRIVATE_CONTACT name
                        // overrides both the name and the type; the oid still comes from the
                        // addressable reference.
                        src.oid.contains(SpecialIxrivikSearchReference.SpecialOidValue.PRIVATE_CONTACT.name) -> {
                            name = src.getName()
                            type = AvatarSourceType.PrivateContact
                        }
                    }
                }

            }

            return AvatarSource(
                    oid = src?.addressableReference?.oid,
                    name = name,
                    type = type
            )
        }


    }


}
