/*
 * Serializable, mutable description of one channel taking part in a call: its identifiers, state,
 * creation date, phone number and addressable reference. Jackson skips unknown JSON properties
 * when it reads one. Four fields are private and have no accessors in this class, so only the full
 * constructor sets them and only toString reads them. Channel has no equals or hashCode override,
 * so instances compare by identity.
 */
package com.ixrivik.android.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.ixrivik.restclient.model.AddressableReference
import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
class Channel : Serializable {

    var channelId: String? = null

    var channelName: String? = null
    var flowId: String? = null
    var state: ChannelState? = null
    var creationDate: String? = null
    var phoneNumber: String? = null
    var addressable: AddressableReference? = null

    /**
     * Starts as false rather than null, so the no-arg constructor leaves it false.
     */
    private var isOriginator: Boolean? = false
    private var conferenceRoom: String? = null
    private var parkingSlot: String? = null
    private var linkedChannelId: String? = null

    enum class ChannelState {
        Down, OffHook, Dialing, Ring, Ringing, Up, Busy;

        companion object {
            // Blank input yields null; otherwise the exact enum name is matched
            fun fromString(string: String?): ChannelState? {
                // The trim predicate drops every character up to and including space, so a string
                // of only tabs or newlines counts as blank.
                return if (string == null || string.trim { it <= ' ' }.isEmpty())
                    null
                else
                    values().find { it.name == string }
            }
        }
    }

    override fun toString(): String {
        return "Channel{" +
                "channelId='" + channelId + '\''.toString() +
                ", channelName='" + channelName + '\''.toString() +
                ", flowId='" + flowId + '\''.toString() +
                ", state=" + state +
                ", creationDate='" + creationDate + '\''.toString() +
                ", phoneNumber='" + phoneNumber + '\''.toString() +
                ", addressable=" + addressable +
                ", isOriginator=" + isOriginator +
                ", conferenceRoom='" + conferenceRoom + '\''.toString() +
                ", parkingSlot='" + parkingSlot + '\''.toString() +
                ", linkedChannelId='" + linkedChannelId + '\''.toString() +
                '}'.toString()
    }

    /**
     * Jackson needs a no-arg constructor to create the object before it fills in properties. Every
     * field stays null except isOriginator.
     */
    constructor()

    /**
     * isOriginator is a non-null Boolean here, so this path never stores null in that field.
     */
    constructor(
        channelId: String?,
        channelName: String?,
        flowId: String?,
        state: ChannelState?,
        creationDate: String?,
        phoneNumber: String?,
        addressable: AddressableReference?,
        isOriginator: Boolean,
        conferenceRoom: String?,
        parkingSlot: String?,
        linkedChannelId: String?
    ) {
        this.channelId = channelId
        this.channelName = channelName
        this.flowId = flowId
        this.state = state
        this.creationDate = creationDate
        this.phoneNumber = phoneNumber
        this.addressable = addressable
        this.isOriginator = isOriginator
        this.conferenceRoom = conferenceRoom
        this.parkingSlot = parkingSlot
        this.linkedChannelId = linkedChannelId
    }

}
