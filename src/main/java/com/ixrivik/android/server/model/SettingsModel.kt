/*
 * Declares Gson-mapped data classes that mirror JSON payloads from a server: settings,
 * capabilities, presence, running calls, phone lines, user lines and phones. Most single values
 * arrive in an envelope that holds the payload under the key "object". Lists arrive under "data"
 * as arrays of such envelopes, so reading one item means unwrapping twice, as in
 * GetCallsResponse.data[i].runningCall. Nested types are shared between responses: PhoneLineObject
 * appears in phone settings, running calls and phone-line lists, and UserProfile appears in
 * listeners and phones. The classes hold no behaviour and no shared state, and Gson fills each one
 * by the key names given in its annotations.
 */
package com.ixrivik.android.server.model

import com.google.gson.annotations.SerializedName
import com.ixrivik.android.model.Call
import com.ixrivik.restclient.model.PresenceStatus
import com.ixrivik.restclient.model.UserStatus
import com.ixrivik.restclient.model.XCCConnectedUser
import com.ixrivik.restclient.model.XCCPhoneLine
import com.ixrivik.restclient.model.IxrivikObjectType

/**
 * The outer class holds no data and only groups the nested models; the suppression turns off the
 * IDE's property-naming inspection for all of them, since their property names follow the JSON
 * keys.
 */
@Suppress("PropertyName")
class SettingsModel {
    /**
     * Envelope for a single boolean, so the JSON {"object": true} gives value = true; StringData
     * and StringListData use the same key and differ only in the payload type.
     */
    data class BooleanData(
            @SerializedName("object")
            val value: Boolean
    )

    /**
     * The Kotlin type is non-null, but Gson sets fields by reflection and ignores Kotlin
     * nullability, so a missing or null "object" key is not rejected while parsing.
     */
    data class StringData(
            @SerializedName("object")
            val value: String
    )

    /**
     * Unlike the other scalar envelopes, this one reads its payload from the key "value":
     * {"value": "x"} fills it, while {"object": "x"} leaves it unset.
     */
    data class CallThroughData(
        @SerializedName("value")
        val value: String
    )

    /**
     * The list itself is nullable, so callers must handle an absent list as well as an empty one.
     */
    data class StringListData(
            @SerializedName("object")
            val value: List<String>?
    )

    data class CapabilitiesData(
            @SerializedName("object")
            val capabilitiesObject: CapabilitiesObject
    )

    /**
     * Flat set of feature switches and limits with nineteen required constructor parameters, so
     * code that builds one by hand must pass every value; a parsed instance instead keeps the JVM
     * default, false or 0, for any boolean or number missing from the JSON.
     */
    data class CapabilitiesObject(
            @SerializedName("smsServiceAvailable")
            val smsServiceAvailable: Boolean,
            @SerializedName("videoServiceAvailable")
            val videoServiceAvailable: Boolean,
            @SerializedName("emailServiceAvailable")
            val emailServiceAvailable: Boolean,
            @SerializedName("chatServiceAvailable")
            val chatServiceAvailable: Boolean,
            @SerializedName("calendarServiceAvailable")
            val calendarServiceAvailable: Boolean,
            @SerializedName("queryBuilderServiceAvailable")
            val queryBuilderServiceAvailable: Boolean,
            @SerializedName("reportingServiceAvailable")
            val reportingServiceAvailable: Boolean,
            @SerializedName("espaServiceAvailable")
            val espaServiceAvailable: Boolean,
            @SerializedName("scheduledCallServiceAvailable")
            val scheduledCallServiceAvailable: Boolean,
            @SerializedName("callThroughEnabled")
            val callThroughEnabled: Boolean,
            @SerializedName("pbxCallInitiationEnabled")
            val pbxCallInitiationEnabled: Boolean,
            @SerializedName("blindTransferEnabled")
            val blindTransferEnabled: Boolean,
            @SerializedName("twinThroughSoftphoneEnabled")
            val twinThroughSoftphoneEnabled: Boolean,
            @SerializedName("outlookServiceEnabled")
            val outlookServiceEnabled: Boolean,
            @SerializedName("pauseCallRecordingEnabled")
            val pauseCallRecordingEnabled: Boolean,
            @SerializedName("callParkingNumber")
            val callParkingNumber: String,
            @SerializedName("licenseExpired")
            val licenseExpired: Boolean,
            @SerializedName("maxAttachmentSize")
            val maxAttachmentSize: Int,
            @SerializedName("hideCallsOverview")
            val hideCallsOverview: Boolean
    )

    data class SIPInfoData(
            @SerializedName("object")
            val sipInfo: SIPInfoObject
    )

    /**
     * Only sipserver is nullable, so code that uses these credentials must decide what to do when
     * no server address was sent.
     */
    data class SIPInfoObject(
            @SerializedName("userName")
            val userName: String,
            @SerializedName("password")
            val password: String,
            @SerializedName("sipserver")
            val sipserver: String?
    )

    data class PhoneSettingsData(
            @SerializedName("object")
            val phoneSettings: PhoneSettingsObject
    )

    /**
     * Because status is nullable, an "object" that is null or missing yields a StatusData without
     * a status rather than a parse error.
     */
    data class StatusData(
            @SerializedName("object")
            val status: UserStatus?
    )

    data class PresenceData(
            @SerializedName("object")
            val presence: PresenceObject
    )

    /**
     * status maps to the PresenceStatus enum, while busy is a separate flag sent next to it;
     * statusIcon and message may each be null.
     */
    data class PresenceObject(
            @SerializedName("status")
            val status: PresenceStatus,
            @SerializedName("statusIcon")
            val statusIcon: String?,
            @SerializedName("message")
            val message: String?,
            @SerializedName("busy")
            val busy: Boolean
    )

    /**
     * Per-line call settings in which redirection and fallback each pair a target with its own
     * active flag, so a target can be stored while it is switched off. The objectType default
     * applies only when the class is built from Kotlin; this class has no no-argument constructor,
     * so Gson fills its fields directly, and a parsed instance has an objectType only if the JSON
     * provides one.
     */
    data class PhoneSettingsObject(
            @SerializedName("message")
            val message: String,
            @SerializedName("timeout")
            val timeout: Int,
            @SerializedName("doNotDisturb")
            val doNotDisturb: Boolean,
            @SerializedName("anonymous")
            val anonymous: Boolean,
            @SerializedName("listeners")
            val listeners: List<PhoneLineListener>?,
            @SerializedName("redirection")
            val redirection: String?,
            @SerializedName("redirectionActive")
            val redirectionActive: Boolean,
            @SerializedName("redirectionTimeout")
            val redirectionTimeout: Int,
            @SerializedName("fallback")
            val fallback: PhoneLineObject?,
            @SerializedName("fallbackActive")
            val fallbackActive: Boolean,
            @SerializedName("voicemailActive")
            val voicemailActive: Boolean,
            @SerializedName("userStatus")
            val userStatus: String?,
            @SerializedName("temporaryUserStatus")
            val temporaryUserStatus: String?,
            @SerializedName("permissions")
            val permissions: String?,
            @SerializedName("commonName")
            val commonName: String?,
            @SerializedName("oid")
            val oid: String?,
            @SerializedName("objectType")
            val objectType: IxrivikObjectType = IxrivikObjectType.XCCUserPhoneLine
    )

    /**
     * The objectType default follows the same rule as in PhoneSettingsObject: it is set only when
     * the object is built from Kotlin, not when Gson parses it.
     */
    data class PhoneLineListener(
            @SerializedName("user")
            val user: UserProfile,
            @SerializedName("timeout")
            val oid: String,
            @SerializedName("objectType")
            val objectType: IxrivikObjectType = IxrivikObjectType.XCCPhoneLineListener
    )

    /**
     * Every property is nullable, so a partial profile, for example one holding only a userName,
     * parses and builds without error. Login, logout and failed-login times stay raw strings and
     * are not parsed into dates.
     */
    data class UserProfile(
            @SerializedName("commonName")
            val commonName: String?,
            @SerializedName("userName")
            val userName: String?,
            @SerializedName("active")
            val active: Boolean?,
            @SerializedName("hidden")
            val hidden: Boolean?,
            @SerializedName("loginDate")
            val loginDate: String?,
            @SerializedName("logoutDate")
            val logoutDate: String?,
            @SerializedName("serverHost")
            val serverHost: String?,
            @SerializedName("clientHost")
            val clientHost: String?,
            @SerializedName("clientHostAddress")
            val clientHostAddress: String?,
            @SerializedName("lastFailedLogin")
            val lastFailedLogin: String?,
            @SerializedName("lastFailedClientHost")
            val lastFailedClientHost: String?,
            @SerializedName("isAdministrator")
            val isAdministrator: Boolean?,
            @SerializedName("oid")
            val oid: String?,
            @SerializedName("primaryLine")
            val primaryLine: XCCPhoneLine?
    )

    /**
     * Each element of "data" is an envelope whose "object" holds one running call.
     */
    data class GetCallsResponse(
            @SerializedName("data")
            val data: List<CallModel>
    )

    data class CallModel(
            @SerializedName("object")
            val runningCall: RunningCallObject
    )

    /**
     * All fields are nullable. state and callDirection map JSON strings onto Call's enums, and
     * Gson leaves either one null when the string matches no constant, so callers must handle a
     * call whose state or direction is unknown.
     */
    data class RunningCallObject(
            @SerializedName("callId")
            val callId: String?,
            @SerializedName("channelId")
            val channelId: String?,
            @SerializedName("state")
            val state: Call.CallState?,
            @SerializedName("callDate")
            val callDate: String?,
            @SerializedName("callDirection")
            val callDirection: Call.CallDirection?,
            @SerializedName("localName")
            val localName: String?,
            @SerializedName("localNumber")
            val localNumber: String?,
            @SerializedName("localAddressable")
            val localAddressable: AddressableObject?,
            @SerializedName("phoneLine")
            val phoneLine: PhoneLineObject?,
            @SerializedName("personalLine")
            val personalLine: Boolean?,
            @SerializedName("remoteName")
            val remoteName: String?,
            @SerializedName("remoteNumber")
            val remoteNumber: String?,
            @SerializedName("remoteAddressable")
            val remoteAddressable: AddressableObject?
    )

    /**
     * The "data" array holds envelopes whose "object" is a plain type-name string, read into
     * PhoneTypeModel.name.
     */
    data class GetPhoneTypesResponse(
            @SerializedName("data")
            val data: List<PhoneTypeModel>
    )

    /**
     * Same two-level shape as the other list responses: data[i].phoneLine gives one
     * PhoneLineObject.
     */
    data class GetPhoneLinesResponse(
            @SerializedName("data")
            val data: List<PhoneLineModel>
    )

    data class PhoneLineModel(
            @SerializedName("object")
            val phoneLine: PhoneLineObject
    )

    /**
     * Envelope for a count read as Int; Gson throws while parsing if the payload is not numeric.
     */
    data class PhoneLineNotificationCountModel(
            @SerializedName("object")
            val value: Int
    )

    data class PhoneTypeModel(
            @SerializedName("object")
            val name: String
    )

    /**
     * Line reference shared by PhoneSettingsObject.fallback, RunningCallObject.phoneLine and
     * PhoneLineModel. unreadRecentContactsCount is nullable, so a missing count must be kept apart
     * from zero.
     */
    data class PhoneLineObject(
            @SerializedName("oid")
            val oid: String?,
            @SerializedName("commonName")
            val commonName: String?,
            @SerializedName("unreadRecentContactsCount")
            val unreadRecentContactsCount: Int?,
            @SerializedName("associatedAddressable")
            val associatedAddressable: AddressableObject?,
            @SerializedName("objectType")
            val objectType: IxrivikObjectType = IxrivikObjectType.XCCPhoneLine
    )

    data class GetUserLinesResponse(
            @SerializedName("data")
            val data: List<UserLineModel>
    )

    /**
     * Wraps one user-to-line link under "object", as data[i].userLine in GetUserLinesResponse.
     */
    data class UserLineModel(
            @SerializedName("object")
            val userLine: UserLineObject
    )

    /**
     * Links a user to a line, with separate incoming and outgoing flags. orderNumber and
     * skillNumber may be null, while line, editable and oid are required when the object is built
     * in Kotlin.
     */
    data class UserLineObject(
            @SerializedName("line")
            val line: XCCPhoneLine,
            @SerializedName("orderNumber")
            val orderNumber: Int?,
            @SerializedName("skillNumber")
            val skillNumber: Int?,
            @SerializedName("incoming")
            val incoming: Boolean,
            @SerializedName("outgoing")
            val outgoing: Boolean,
            @SerializedName("editable")
            val editable: XCCConnectedUser.Editable,
            @SerializedName("oid")
            val oid: String,
            @SerializedName("objectType")
            val objectType: IxrivikObjectType = IxrivikObjectType.XCCConnectedUser
    )

    data class GetPhoneResponse(
            @SerializedName("data")
            val data: List<PhoneModel>
    )

    /**
     * The property is named phoneLine but holds a PhoneObject, so data[i].phoneLine in
     * GetPhoneResponse gives the phone record.
     */
    data class PhoneModel(
            @SerializedName("object")
            val phoneLine: PhoneObject
    )

    /**
     * Phone record in which only active and doNotDisturb are non-null booleans, and isRegistered
     * is a nullable Boolean whose null must be handled apart from false. The nested userProfile
     * and provisioninginfo may each be absent, and the objectType default is lost on parsing just
     * as in the line objects.
     */
    data class PhoneObject(
            @SerializedName("oid")
            val oid: String?,
            @SerializedName("commonName")
            val commonName: String?,
            @SerializedName("active")
            val active: Boolean,
            @SerializedName("doNotDisturb")
            val doNotDisturb: Boolean,
            @SerializedName("objectType")
            val objectType: IxrivikObjectType = IxrivikObjectType.XCCPhone,
            @SerializedName("phoneNumber")
            val phoneNumber: String?,
            @SerializedName("twinnedPhoneNumber")
            val twinnedPhoneNumber: String?,
            @SerializedName("phoneId")
            val phoneId: String?,
            @SerializedName("pushServiceRegistrationId")
            val pushServiceRegistrationId: String?,
            @SerializedName("pushKitRegistrationId")
            val pushKitRegistrationId: String?,
            @SerializedName("ixrivikVersion")
            val ixrivikVersion: String?,
            @SerializedName("forwardingDestination")
            val forwardingDestination: String?,
            @SerializedName("callStrategy")
            val callStrategy: String?,
            @SerializedName("userName")
            val userName: String?,
            @SerializedName("password")
            val password: String?,
            @SerializedName("userProfile")
            val userProfile: UserProfile?,
            @SerializedName("isRegistered")
            val isRegistered: Boolean?,
            @SerializedName("provisioninginfo")
            val provisioninginfo: ProvisioningInfoObject?
    )

    /**
     * oid and phoneType must be set when built in Kotlin, while commonName and macAddress may be
     * missing; objectType has a default only for objects built in Kotlin.
     */
    data class ProvisioningInfoObject(
            @SerializedName("commonName")
            val commonName: String?,
            @SerializedName("oid")
            val oid: String,
            @SerializedName("phoneType")
            val phoneType: String,
            @SerializedName("macAddress")
            val macAddress: String?,
            @SerializedName("objectType")
            val objectType: IxrivikObjectType = IxrivikObjectType.XCCPhoneProvisioning
    )
}
