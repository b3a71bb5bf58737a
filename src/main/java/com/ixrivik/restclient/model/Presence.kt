/*
 * Holds one presence entry read from JSON by Gson. The annotations fix each field's key, and
 * status is parsed through PresenceStatus's own serialized names.
 */
package com.ixrivik.restclient.model

import com.google.gson.annotations.SerializedName

class Presence(@field:SerializedName("id")
               val id: String, @field:SerializedName("name")
               val name: String, @field:SerializedName("status")
               val status: PresenceStatus, @field:SerializedName("message")
               val message: String, @field:SerializedName("addressable")
               val addressable: AddressableReference, @field:SerializedName("location")
               val location: String, @field:SerializedName("busy")
               val busy: Boolean) {

    /**
     * Leaves busy out of the text.
     */
    override fun toString(): String {
        return "Presence [id=$id, name=$name, status=$status, message=$message, addressable=$addressable, location=$location]"
    }
}
