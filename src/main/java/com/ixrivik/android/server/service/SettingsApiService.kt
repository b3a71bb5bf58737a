/*
 * Wraps a settings REST client so that each method calls its matching ISettingsApiService
 * endpoint, subscribes it on the RxJava io scheduler and maps the response wrapper to a domain
 * value. Getters return Single and setters return Completable, so no request is sent until a
 * caller subscribes. List endpoints all share one path: unwrap the data list, flatten it into an
 * Observable, convert each element through SettingsUtil and collect the results back into a Single
 * list. getPresenceStatus is the one method that writes shared state, storing the status on the
 * injected Me before it returns.
 */
package com.ixrivik.android.server.service

import android.content.Context

import com.bosphere.filelogger.FL
import com.ixrivik.android.model.CallerId
import com.ixrivik.android.model.dto.WaitForPhoneCallConfirmation
import com.ixrivik.android.preferences.IxrivikPreferences
import com.ixrivik.android.server.BaseApiService
import com.ixrivik.android.server.api.ISettingsApiService
import com.ixrivik.android.server.util.SettingsUtil
import com.ixrivik.android.util.data.Me
import com.ixrivik.restclient.json.PatchDocument
import com.ixrivik.restclient.model.AddressablePresenceInfo
import com.ixrivik.restclient.model.CallStrategy
import com.ixrivik.restclient.model.CallStrategyModel
import com.ixrivik.restclient.model.Capabilities
import com.ixrivik.restclient.model.DoNotDisturb
import com.ixrivik.restclient.model.PhoneCallConfirmation
import com.ixrivik.restclient.model.SIPInfo
import com.ixrivik.restclient.model.UserStatus
import com.ixrivik.restclient.model.XCCConnectedUser
import com.ixrivik.restclient.model.XCCPhone
import com.ixrivik.restclient.model.XCCPhoneLine
import com.ixrivik.restclient.model.XCCUserPhoneLine

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import org.koin.core.component.inject

/**
 * subscribeOn(Schedulers.io()) moves the subscription, and with it the request, onto the io pool.
 * No observeOn is added here, so results are not switched back to the main thread by this class.
 */
class SettingsApiService(private val api: ISettingsApiService) : BaseApiService() {

    /**
     * Koin resolves this on first access. getPresenceStatus writes the latest presence status into
     * it.
     */
    val me: Me by inject()
    val ixrivikPreferences: IxrivikPreferences by inject()

    fun getWaitForCallConfirmation(): Single<Boolean> =
        api.getWaitForCallConfirmation()
            .subscribeOn(Schedulers.io())
            .map {
                it.value
            }

    /**
     * Only the boolean flag from the DTO is sent; the rest of the payload is not used.
     */
    fun putWaitForCallConfirmation(payload: WaitForPhoneCallConfirmation): Completable =
        api.putWaitForCallConfirmation(payload.shouldWaitForConfirmation)
            .subscribeOn(Schedulers.io())

    fun setCallStrategy(value: CallStrategy): Completable {
        // This log runs when setCallStrategy is called, not when the returned Completable is
        // subscribed, so it appears even if the request never runs.
        FL.i("SettingsApiService", "SIPTEST apiCall()::$value")
        // The enum is sent as its toString() text. getCallStrategy parses the reply with
        // CallStrategy.fromString, so both sides must use the same spelling.
        return api.setCallStrategy(CallStrategyModel(value.toString()))
            .subscribeOn(Schedulers.io())
    }

    fun getCallStrategy(): Single<CallStrategy> =
        api.getCallStrategy()
            .subscribeOn(Schedulers.io())
            .map {
                CallStrategy.fromString(it.value)
            }

    fun getDoNotDisturb(): Single<DoNotDisturb> =
        api.getDoNotDisturb()
            .subscribeOn(Schedulers.io())
            .map {
                DoNotDisturb(it.value)
            }

    fun setDoNotDisturb(payload: DoNotDisturb): Completable =
        api.setDoNotDisturb(payload.value)
            .subscribeOn(Schedulers.io())

    fun setCallerID(value: String): Completable =
        api.setCallerID(value)
            .subscribeOn(Schedulers.io())

    fun getCallerID(context: Context): Single<CallerId> =
        api.getCallerID()
            .subscribeOn(Schedulers.io())
            .map {
                // Goes through getCallerId, so an absent, empty or "Default" value becomes the
                // device default rather than a literal caller ID.
                getCallerId(context, it.value)
            }

    /**
     * Unlike getCallerID, this returns the raw string with no substitution of a default.
     */
    fun getPBXCallerID(): Single<String> =
        api.getPBXCaller()
            .subscribeOn(Schedulers.io())
            .map {
                it.value
            }

    fun getCallerIDList(context: Context): Single<List<CallerId>> =
        api.getCallerIDList()
            .subscribeOn(Schedulers.io())
            .map {
                it.value
            }
            .flattenAsObservable { list ->
                list.toList()
            }
            .map { nextCallerId ->
                getCallerId(context, nextCallerId)
            }
            .toList()

    // Null, empty and "Default" map to the default caller ID.
    internal fun getCallerId(context: Context, callerIdString: String?): CallerId =
        if (callerIdString != null && callerIdString.isNotEmpty() && callerIdString != "Default") {
            // The comparison with "Default" is case-sensitive. For example, "1234" becomes
            // CallerId("1234") and "default" also stays literal, while "Default" or "" falls
            // through to the else branch.
            CallerId(callerIdString)
        } else {
            CallerId.defaultCallerID(context)
        }

    fun getCapabilities(): Single<Capabilities> =
        api.getCapabilities()
            .subscribeOn(Schedulers.io())
            .map {
                SettingsUtil.convertToCapabilities(it.capabilitiesObject)
            }

    fun sendConfirmPhoneCall(value: PhoneCallConfirmation): Completable =
        api.sendConfirmPhoneCall(value)
            .subscribeOn(Schedulers.io())

    fun getSIPInfo(): Single<SIPInfo> =
        api.getSipInfo()
            .subscribeOn(Schedulers.io())
            .map {
                SettingsUtil.convertToSIPInfo(it.sipInfo)
            }

    fun getPhoneLineSettings(): Single<XCCUserPhoneLine> =
        api.getPhoneSettings()
            .subscribeOn(Schedulers.io())
            .map {
                SettingsUtil.convertToPhoneSettings(it.phoneSettings)
            }

    fun getUserStatus(): Single<UserStatus> =
        api.getUserStatus()
            .subscribeOn(Schedulers.io())
            .map {
                it.status
            }

    fun getPresenceStatus(): Single<AddressablePresenceInfo> =
        api.getUserPresence()
            .subscribeOn(Schedulers.io())
            .map {
                // This side effect runs inside map on the io thread each time the Single is
                // subscribed. It happens before the conversion, so Me is updated even if the
                // conversion below throws.
                me.presenceStatus = it.presence.status
                SettingsUtil.convertToAddressablePresenceInfo(it.presence)
            }

    fun setUserStatus(value: UserStatus): Completable =
        api.setUserStatus(value)
            .subscribeOn(Schedulers.io())


    fun setIxrivikMessage(value: String): Completable =
        api.setIxrivikMessage(value)
            .subscribeOn(Schedulers.io())

    /**
     * The filter is passed as the endpoint's name parameter.
     */
    fun getPhoneLines(filter: String): Single<List<XCCPhoneLine>> =
        api.getPhoneLines(name = filter)
            .subscribeOn(Schedulers.io())
            .map {
                it.data
            }
            .flattenAsObservable { list ->
                list.toList()
            }
            .map {
                SettingsUtil.convertToPhoneLine(it.phoneLine)
            }
            .toList()

    fun getMyLines(): Single<List<XCCPhoneLine>> =
        api.getMyLines()
            .subscribeOn(Schedulers.io())
            .map {
                it.data
            }
            .flattenAsObservable { list ->
                list.toList()
            }
            .map {
                SettingsUtil.convertToPhoneLine(it.phoneLine)
            }
            .toList()

    fun getPhones(): Single<List<XCCPhone>> =
        api.getMyPhones()
            .subscribeOn(Schedulers.io())
            .map {
                it.data
            }
            .flattenAsObservable { list ->
                list.toList()
            }
            .map {
                // Each phone element is converted with convertToPhone, the same converter
                // getPhoneDetails uses for a single phone.
                SettingsUtil.convertToPhone(it.phoneLine)
            }
            .toList()

    fun getPhoneTypes(): Single<List<String>> =
        api.getPhoneTypes()
            .subscribeOn(Schedulers.io())
            .map {
                it.data
            }
            .flattenAsObservable { list ->
                list.toList()
            }
            .map {
                // Only each type's name is kept, so the result is a list of plain strings.
                it.name
            }
            .toList()

    fun getPhoneDetails(oid: String): Single<XCCPhone> =
        api.getPhoneDetails(oid)
            .subscribeOn(Schedulers.io())
            .map {
                SettingsUtil.convertToPhone(it.phoneLine)
            }

    /**
     * With the default true, the path is "me/user_lines?where=isCreatedForGroupChat=false", so
     * lines created for group chats are excluded. With false, the bare "me/user_lines" is
     * requested.
     */
    fun getUserLines(ignoreChatLines: Boolean = true): Single<List<XCCConnectedUser>> =
        api.getUserLines(
            if (ignoreChatLines) {
                "me/user_lines" + "?where=isCreatedForGroupChat=false"
            } else {
                "me/user_lines"
            }
        )
            .subscribeOn(Schedulers.io())
            .map {
                it.data
            }
            .flattenAsObservable { list ->
                list.toList()
            }
            .map {
                SettingsUtil.convertToUserLine(it.userLine)
            }
            .toList()

    /**
     * With true, the path both filters out group-chat lines and asks for unreadRecentContactsCount
     * and associatedAddressable to be included. With false, neither the filter nor the includes is
     * sent.
     */
    fun getVisibleLines(ignoreChatLines: Boolean = true): Single<List<XCCPhoneLine>> =
        api.getVisibleLines(
            if (ignoreChatLines) {
                "me/visible_lines" + "?where=isCreatedForGroupChat=false&include=" +
                        "unreadRecentContactsCount,associatedAddressable"
            } else {
                "me/visible_lines"
            }
        )
            .subscribeOn(Schedulers.io())
            .map {
                it.data
            }
            .flattenAsObservable { list ->
                list.toList()
            }
            .map {
                SettingsUtil.convertToPhoneLine(it.phoneLine)
            }
            .toList()

    /**
     * Returns a single converted line rather than a list; the response shape is the same as one
     * element of getVisibleLines.
     */
    fun getPrimaryLine(): Single<XCCPhoneLine> =
        api.getPrimaryLine()
            .subscribeOn(Schedulers.io())
            .map {
                SettingsUtil.convertToPhoneLine(it.phoneLine)
            }

    /**
     * The oid selects the line, and the reply's value is returned unchanged as the count.
     */
    fun getSelectedLineNotificationCount(oid: String): Single<Int> =
        api.getSelectedLineNotificationCount(oid)
            .subscribeOn(Schedulers.io())
            .map {
                it.value
            }

    /**
     * Sets the incoming flag of the user line identified by oid; putUserLineToggleOutgoing below
     * does the same for outgoing.
     */
    fun putUserLineToggleIncoming(oid: String, value: Boolean): Completable =
        api.putUserLineToggleIncoming(oid, value)
            .subscribeOn(Schedulers.io())

    fun putUserLineToggleOutgoing(oid: String, value: Boolean): Completable =
        api.putUserLineToggleOutgoing(oid, value)
            .subscribeOn(Schedulers.io())

    /**
     * Sets do-not-disturb for one phone by oid, separately from the account-wide setDoNotDisturb.
     */
    fun putDNDPhone(oid: String, value: Boolean): Completable =
        api.putDNDPhone(oid, value)
            .subscribeOn(Schedulers.io())

    /**
     * Unlike patchPhone, no oid is passed, so which line is changed is left to the patch document
     * and the api.
     */
    fun patchPhoneLine(patch: PatchDocument): Completable =
        api.patchPhoneLine(patch)
            .subscribeOn(Schedulers.io())

    /**
     * The oid selects the phone and the PatchDocument carries the changes.
     */
    fun patchPhone(oid: String, patch: PatchDocument): Completable =
        api.patchPhone(oid, patch)
            .subscribeOn(Schedulers.io())
}
