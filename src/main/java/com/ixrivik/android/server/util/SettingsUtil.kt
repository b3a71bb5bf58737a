/*
 * Converts the server's nested SettingsModel objects into rest client model types, with one
 * function for each kind: capabilities, SIP credentials, presence, phone-line settings with their
 * listeners, running calls, phone lines, phones and user lines. Each function builds a new target
 * object and copies fields across, often in apply blocks that set properties after construction.
 * Addressables for calls and phone lines are converted by AddressableApiUtils. The object holds no
 * state, so the functions can be called on their own and in any order.
 */
package com.ixrivik.android.server.util

import com.ixrivik.android.server.model.SettingsModel
import com.ixrivik.restclient.model.AddressablePresenceInfo
import com.ixrivik.restclient.model.Caller
import com.ixrivik.restclient.model.Capabilities
import com.ixrivik.restclient.model.PhoneLineListener
import com.ixrivik.restclient.model.SIPInfo
import com.ixrivik.restclient.model.UserProfile
import com.ixrivik.restclient.model.UserStatus
import com.ixrivik.restclient.model.XCCConnectedUser
import com.ixrivik.restclient.model.XCCPhone
import com.ixrivik.restclient.model.XCCPhoneLine
import com.ixrivik.restclient.model.XCCPhoneProvisioning
import com.ixrivik.restclient.model.XCCUserPhoneLine

/*
 * TOC
 * 1. UTIL METHODS FOR CONVERSION
 */
object SettingsUtil {
    /*
     * 1. UTIL METHODS FOR CONVERSION
     */
    fun convertToCapabilities(capabilitiesModel: SettingsModel.CapabilitiesObject?): Capabilities {
        // Only this function takes a nullable argument; null throws IllegalArgumentException
        // instead of yielding a Capabilities object.
        requireNotNull(capabilitiesModel)

        // The arguments are positional, so their order must match the Capabilities constructor;
        // swapping two of the Boolean flags would still compile but would attach the values to the
        // wrong services.
        return Capabilities(
            capabilitiesModel.smsServiceAvailable,
            capabilitiesModel.videoServiceAvailable,
            capabilitiesModel.emailServiceAvailable,
            capabilitiesModel.chatServiceAvailable,
            capabilitiesModel.calendarServiceAvailable,
            capabilitiesModel.queryBuilderServiceAvailable,
            capabilitiesModel.reportingServiceAvailable,
            capabilitiesModel.espaServiceAvailable,
            capabilitiesModel.callThroughEnabled,
            capabilitiesModel.pbxCallInitiationEnabled,
            capabilitiesModel.maxAttachmentSize
        )
    }

    fun convertToSIPInfo(sipObj: SettingsModel.SIPInfoObject): SIPInfo {
        return SIPInfo(sipObj.userName, sipObj.password, sipObj.sipserver)
    }

    fun convertToAddressablePresenceInfo(presence: SettingsModel.PresenceObject): AddressablePresenceInfo {
        // Unlike the favourites and to-do mappers, this passes status straight through with no
        // DEFAULT_STATUS fallback; only a null message is replaced, with an empty string.
        return AddressablePresenceInfo(
            presence.status,
            presence.message ?: "",
            presence.busy
        )
    }

    fun convertToPhoneSettings(settingsObj: SettingsModel.PhoneSettingsObject): XCCUserPhoneLine {
        return XCCUserPhoneLine(settingsObj.oid, settingsObj.commonName).apply {
            // temporaryUserStatus feeds currentAppointmentStatus and userStatus feeds
            // selectedUserStatus, both through UserStatus.fromString.
            currentAppointmentStatus = UserStatus.fromString(settingsObj.temporaryUserStatus)
            selectedUserStatus = UserStatus.fromString(settingsObj.userStatus)
            userStatusMessage = settingsObj.message
            timeout = settingsObj.timeout
            isDoNotDisturb = settingsObj.doNotDisturb
            isAnonymous = settingsObj.anonymous
            redirectionNumber = settingsObj.redirection
            isRedirectionActive = settingsObj.redirectionActive
            redirectionTimeout = settingsObj.redirectionTimeout
            isFallbackActive = settingsObj.fallbackActive
            // fallback is assigned only when the server sent one; otherwise the property is left
            // untouched.
            settingsObj.fallback?.also {
                fallback = XCCPhoneLine(it.oid, it.commonName)
            }
            isVoicemailActive = settingsObj.voicemailActive

            // A null listener list is treated as empty, so listeners is always assigned, possibly
            // to an empty list.
            val listeners = settingsObj.listeners.orEmpty().map { listener ->
                val user = listener.user
                // The profile id comes from the listener's oid, not from the user. The display
                // name is commonName, or userName when commonName is null or empty.
                val userProfile = UserProfile(
                    listener.oid,
                    if (user.commonName.isNullOrEmpty()) user.userName else user.commonName
                ).apply {
                    // Each optional user field is copied only when it is non-null, so a missing
                    // value leaves the profile's own value in place.
                    user.active?.also { active = it }
                    user.hidden?.also { hidden = it }
                    user.loginDate?.also { loginDate = it }
                    user.logoutDate?.also { logoutDate = it }
                    user.serverHost?.also { serverHost = it }
                    user.clientHost?.also { clientHost = it }
                    user.clientHostAddress?.also { clientHostAddress = it }
                    user.lastFailedLogin?.also { lastFailedLogin = it }
                    user.lastFailedClientHost?.also { lastFailedClientHost = it }
                    user.isAdministrator?.also { isAdministrator = it }
                    user.primaryLine?.also { primaryLine = it }
                }
                PhoneLineListener(listener.oid, userProfile)
            }
            this.listeners = ArrayList(listeners)
        }
    }

    fun convertToCaller(callObj: SettingsModel.RunningCallObject): Caller {
        // The local addressable, the remote addressable and the phone line are each optional, and
        // any that are absent reach Caller as null.
        val localAddressable = callObj.localAddressable?.let { AddressableApiUtils.convertToAddressable(it) }
        val remoteAddressable = callObj.remoteAddressable?.let { AddressableApiUtils.convertToAddressable(it) }
        val phoneLine = callObj.phoneLine?.let { XCCPhoneLine(it.oid, it.commonName) }

        // There are thirteen positional arguments. localAddressable and phoneLine sit between
        // localNumber and personalLine, so this order must match the Caller constructor.
        return Caller(callObj.callId, callObj.channelId, callObj.state, callObj.callDate,
            callObj.callDirection, callObj.localName, callObj.localNumber, localAddressable,
            phoneLine, callObj.personalLine, callObj.remoteName, callObj.remoteNumber, remoteAddressable)
    }

    fun convertToPhoneLine(phoneLine: SettingsModel.PhoneLineObject): XCCPhoneLine {
        // A missing unread count becomes 0; for example, a line sent without
        // unreadRecentContactsCount reports 0 unread entries.
        return XCCPhoneLine(phoneLine.oid, phoneLine.commonName, phoneLine.unreadRecentContactsCount ?: 0).apply {
            phoneLine.associatedAddressable?.also {
                associatedAddressable = AddressableApiUtils.convertToAddressableReference(it) }
        }
    }

    fun convertToPhone(phone: SettingsModel.PhoneObject): XCCPhone {
        return XCCPhone(phone.oid, phone.commonName, phone.objectType).apply {
            active = phone.active
            doNotDisturb = phone.doNotDisturb
            // isRegistered is overwritten only when the server reports it, while active and
            // doNotDisturb are always copied.
            phone.isRegistered?.also { isRegistered = it }

            phone.provisioninginfo?.also {
                // Provisioning info is built only when present, and macAddress and phoneType are
                // set after construction.
                provisioninginfo = XCCPhoneProvisioning(it.oid, it.commonName, it.objectType).apply {
                    macAddress = it.macAddress
                    phoneType = it.phoneType
                }
            }
        }
    }

    fun convertToUserLine(userLine: SettingsModel.UserLineObject): XCCConnectedUser {
        // Only oid goes to the constructor, and all the other fields are copied without any null
        // checks.
        return XCCConnectedUser(userLine.oid).apply {
            line = userLine.line
            orderNumber = userLine.orderNumber
            skillNumber = userLine.skillNumber
            incoming = userLine.incoming
            outgoing = userLine.outgoing
            editable = userLine.editable
        }
    }
}
