/*
 * Loads and changes a user's phone, line and call settings through SettingsApiService, and keeps
 * the results where the UI can observe them. Each fetch returns a cold Completable: nothing is
 * requested until a caller subscribes. The result is moved to the main thread and then stored in a
 * LiveData field, in MePrefs, in Me or in IdentityStore. Write methods send a PUT or a JSON Patch
 * first. Only after the server succeeds do some of them copy the new value into the
 * XCCUserPhoneLine held in phoneLines. Because of that, those edits and fetchPresenceStatus have
 * an effect only after fetchPhoneLineSettings has filled phoneLines, and fetchNotificationCount
 * needs fetchVisibleLines to have run first.
 */
package com.ixrivik.android.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.bosphere.filelogger.FL
import com.ixrivik.android.model.dto.WaitForPhoneCallConfirmation
import com.ixrivik.android.preferences.MePrefs
import com.ixrivik.android.server.service.SettingsApiService
import com.ixrivik.android.util.data.Me
import com.ixrivik.android.viewmodel.stores.IdentityStore
import com.ixrivik.restclient.json.PatchDocument
import com.ixrivik.restclient.model.AddressablePresenceInfo
import com.ixrivik.restclient.model.CallStrategy
import com.ixrivik.restclient.model.UserStatus
import com.ixrivik.restclient.model.XCCConnectedUser
import com.ixrivik.restclient.model.XCCPhone
import com.ixrivik.restclient.model.XCCPhoneLine
import com.ixrivik.restclient.model.XCCUserPhoneLine

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The me field is written by fetchUserStatus. putWaitForCallConfirmation takes its own Me
 * parameter, which shadows this field inside that method.
 */
class SettingsViewModel(
    private val settingsApiService: SettingsApiService,
    private val identityStore: IdentityStore,
    private val mePrefs: MePrefs,
    private val me: Me,
) : ViewModel() {

    /**
     * Holds the object from the last successful fetchPhoneLineSettings. The patch methods,
     * setIxrivikMessage and fetchPresenceStatus edit this same instance in place. While it is
     * null, their edits are skipped.
     */
    private val phoneLines = MutableLiveData<XCCUserPhoneLine>()
    private val myLines = MutableLiveData<List<XCCPhoneLine>>()
    private val myPhones = MutableLiveData<List<XCCPhone>>()
    private val phoneTypes = MutableLiveData<List<String>>()
    private val phoneDetails = MutableLiveData<XCCPhone>()
    /**
     * Stays null until fetchVisibleLines succeeds. hasVisibleLines tests only for null, so an
     * empty list from the server still counts as having lines.
     */
    private val visibleLines = MutableLiveData<List<XCCPhoneLine>>()
    /**
     * Only fetchWaitForCallConfirmation sets this value. putWaitForCallConfirmation does not
     * change it.
     */
    private val waitForCallConfirmation = MutableLiveData<Boolean>()
    private val pbxCaller = MutableLiveData<String>()

    fun getPhoneLineSettings(): LiveData<XCCUserPhoneLine> {
        return phoneLines
    }

    /**
     * Callers get the MutableLiveData itself, so they can also set values on it directly.
     */
    fun getMyLines(): MutableLiveData<List<XCCPhoneLine>> {
        return myLines
    }

    fun getMyPhones(): MutableLiveData<List<XCCPhone>> {
        return myPhones
    }

    fun getPhoneTypes(): MutableLiveData<List<String>> {
        return phoneTypes
    }

    fun getPhoneDetails(): MutableLiveData<XCCPhone> {
        return phoneDetails
    }

    fun getVisibleLines(): MutableLiveData<List<XCCPhoneLine>> {
        return visibleLines
    }

    /**
     * The LiveData belongs to identityStore and is filled by fetchUserLines.
     */
    fun getMyUserLines(): MutableLiveData<IdentitiesItems> {
        return identityStore.getIdentityLiveData()
    }

    fun getPBXCaller(): LiveData<String> {
        return pbxCaller
    }

    fun hasVisibleLines(): Boolean {
        return visibleLines.value != null
    }

    /**
     * The status name is written to MePrefs before phoneLines is set. The preference is therefore
     * already current when observers react. If the service fails, the error passes through the
     * Completable and neither value changes.
     */
    fun fetchPhoneLineSettings(): Completable {
        return settingsApiService.getPhoneLineSettings()
            .observeOn(AndroidSchedulers.mainThread())
            .flatMapCompletable { newXccUserPhoneLine: XCCUserPhoneLine ->
                mePrefs.statusSettings = newXccUserPhoneLine.getCurrentUserStatus().name
                phoneLines.value = newXccUserPhoneLine
                Completable.complete()
            }
    }

    /**
     * observeOn comes before flatMapCompletable because setValue must be called on the main
     * thread. The same order is used by every fetch below.
     */
    fun fetchMyLines(): Completable {
        return settingsApiService.getMyLines()
            .observeOn(AndroidSchedulers.mainThread())
            .flatMapCompletable { lines: List<XCCPhoneLine> ->
                myLines.setValue(lines)
                Completable.complete()
            }
    }

    fun fetchMyPhones(): Completable {
        return settingsApiService.getPhones()
            .observeOn(AndroidSchedulers.mainThread())
            .flatMapCompletable { phones: List<XCCPhone> ->
                myPhones.setValue(phones)
                Completable.complete()
            }
    }

    fun fetchPhoneTypes(): Completable {
        return settingsApiService.getPhoneTypes()
            .observeOn(AndroidSchedulers.mainThread())
            .flatMapCompletable { phones: List<String> ->
                phoneTypes.setValue(phones)
                Completable.complete()
            }
    }

    fun fetchPhoneDetails(oid: String): Completable {
        return settingsApiService.getPhoneDetails(oid)
            .observeOn(AndroidSchedulers.mainThread())
            .flatMapCompletable { phone: XCCPhone ->
                phoneDetails.setValue(phone)
                Completable.complete()
            }
    }

    /**
     * Resetting before adding leaves the store holding only the latest server list, so repeated
     * fetches do not pile up duplicates.
     */
    fun fetchUserLines(): Completable {
        return settingsApiService.getUserLines()
            .observeOn(AndroidSchedulers.mainThread())
            .flatMapCompletable { lines ->
                identityStore.reset()
                identityStore.addIdentityItems(lines)
                Completable.complete()
            }
    }

    fun fetchVisibleLines(): Completable {
        return settingsApiService.getVisibleLines()
            .observeOn(AndroidSchedulers.mainThread())
            .flatMapCompletable { lines: List<XCCPhoneLine> ->
                visibleLines.setValue(lines)
                Completable.complete()
            }
    }

    /**
     * Updates the unread count of one line inside the cached visibleLines list. If the list is
     * still null, the count is dropped. For example, with lines A and B, oid B and count 3, only B
     * gets 3, and the loop stops at the first matching oid.
     */
    fun fetchNotificationCount(oid: String): Completable {
        return settingsApiService.getSelectedLineNotificationCount(oid)
            .observeOn(AndroidSchedulers.mainThread())
            .flatMapCompletable { count: Int ->
                val lines = visibleLines.value
                if (lines != null) {
                    for (phoneLine in lines) {
                        if (phoneLine.oid == oid) {
                            phoneLine.unreadRecentContactsCount = count
                            break
                        }
                    }

                    // Publishes the same list instance again after the in-place edit, so observers
                    // are told about the changed count. If no oid matched, the unchanged list is
                    // published.
                    visibleLines.postValue(lines)
                }
                Completable.complete()
            }
    }

    /**
     * Only sends the toggle and switches to the main thread. No local state is kept for it, so
     * callers must refetch to see the result.
     */
    fun putUserLineToggleIncoming(userLine: XCCConnectedUser, payload: Boolean): Completable {
        FL.i("SettingsViewModel", "putUserLineToggleIncoming PUT: $payload")
        return settingsApiService.putUserLineToggleIncoming(userLine.oid, payload)
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun putUserLineToggleOutgoing(userLine: XCCConnectedUser, payload: Boolean): Completable {
        FL.i("SettingsViewModel", "putUserLineToggleIncoming PUT: $payload")
        return settingsApiService.putUserLineToggleOutgoing(userLine.oid, payload)
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun putDNDPhone(userLine: XCCPhone, payload: Boolean): Completable {
        FL.i("SettingsViewModel", "putUserLineToggleIncoming PUT: $payload")
        return settingsApiService.putDNDPhone(userLine.oid, payload)
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Builds a one-operation patch, for example REPLACE /redirectionActive true. The deferred
     * block runs only after the server call completes, so a failed patch leaves the cached value
     * as it was.
     */
    fun patchPhoneLineRedirectActive(isRedirectActive: Boolean): Completable {
        val ops: List<PatchDocument.PatchOperation> =
            listOf(
                PatchDocument.PatchOperation(
                    PatchDocument.PatchOperator.REPLACE,
                    "/redirectionActive",
                    isRedirectActive
                )
            )
        val patchDocument = PatchDocument(ops)
        return settingsApiService.patchPhoneLine(patchDocument)
            .observeOn(AndroidSchedulers.mainThread())
            .andThen(Completable.defer {
                val phoneLine = phoneLines.value
                // The cached object is changed without setValue. Observers see the new flag when
                // they next read phoneLines, not through a new emission.
                phoneLine?.isRedirectionActive = isRedirectActive
                Completable.complete()
            })
    }

    /**
     * Same patch-then-update flow as above, here on the /redirection path.
     */
    fun patchPhoneLineRedirectNumber(redirectNumber: String): Completable {
        val ops: List<PatchDocument.PatchOperation> =
            listOf(
                PatchDocument.PatchOperation(
                    PatchDocument.PatchOperator.REPLACE,
                    "/redirection",
                    redirectNumber
                )
            )
        val patchDocument = PatchDocument(ops)
        return settingsApiService.patchPhoneLine(patchDocument)
            .observeOn(AndroidSchedulers.mainThread())
            .andThen(Completable.defer { val phoneLine = phoneLines.value
                phoneLine?.redirectionNumber = redirectNumber
                Completable.complete()
            })
    }

    /**
     * The MAC address is always sent. For example, phoneType null or "" gives one operation, and
     * "desk" gives two. No cached phone data is updated afterward.
     */
    fun patchPhone(oid: String, macAddress: String, phoneType: String?): Completable {
        val ops = mutableListOf<PatchDocument.PatchOperation>()
        ops.add(PatchDocument.PatchOperation(PatchDocument.PatchOperator.REPLACE, "/macAddress", macAddress))
        // The phone type is only patched when one is given
        if (!phoneType.isNullOrEmpty()) {
            ops.add(PatchDocument.PatchOperation(PatchDocument.PatchOperator.REPLACE, "/phoneType", phoneType))
        }
        val patchDocument = PatchDocument(ops)
        return settingsApiService.patchPhone(oid, patchDocument)
            .observeOn(AndroidSchedulers.mainThread())
            .andThen(Completable.defer { Completable.complete() })
    }

    fun getWaitForCallConfirmation(): LiveData<Boolean> {
        FL.i("SettingsViewModel", "WaitForCallConfirmation is: " + waitForCallConfirmation.value)
        return waitForCallConfirmation
    }

    /**
     * Stores the flag both in the LiveData and in MePrefs, so it is also available to code that
     * reads preferences instead of observing.
     */
    fun fetchWaitForCallConfirmation(): Completable {
        FL.i("SettingsViewModel", "WaitForCallConfirmation FETCH")
        return settingsApiService.getWaitForCallConfirmation()
            .observeOn(AndroidSchedulers.mainThread())
            .flatMapCompletable { app: Boolean ->
                waitForCallConfirmation.setValue(app)
                mePrefs.isCallConfirmationActivated = app
                FL.i(
                    "SettingsViewModel",
                    "WaitForCallConfirmation is: " + waitForCallConfirmation.value
                )
                Completable.complete()
            }
    }

    /**
     * After the PUT succeeds, only the Me passed in is updated. The logged LiveData value is still
     * whatever the last fetch stored.
     */
    fun putWaitForCallConfirmation(payload: WaitForPhoneCallConfirmation, me: Me): Completable {
        FL.i("SettingsViewModel", "WaitForCallConfirmation PUT: $payload")
        return settingsApiService.putWaitForCallConfirmation(payload)
            .observeOn(AndroidSchedulers.mainThread())
            .andThen(Completable.defer {
                me.isCallConfirmationActivated = payload.shouldWaitForConfirmation
                FL.i("SettingsViewModel", "WaitForCallConfirmation is: " + waitForCallConfirmation.value)
                Completable.complete()
            })
    }

    /**
     * Stores the caller ID string as returned by the server.
     */
    fun fetchPBXCaller(): Completable {
        return settingsApiService.getPBXCallerID()
            .observeOn(AndroidSchedulers.mainThread())
            .flatMapCompletable { value: String ->
                pbxCaller.setValue(value)
                Completable.complete()
            }
    }

    /**
     * Passes the strategy straight to the service; nothing local records it.
     */
    fun submitCallStrategy(callStrategy: CallStrategy): Completable {
        return settingsApiService.setCallStrategy(callStrategy)
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Copies the new message into the cached line only after the server accepts it. If phoneLines
     * is null, nothing local changes.
     */
    fun setIxrivikMessage(newUserStatusMessage: String): Completable {
        return settingsApiService.setIxrivikMessage(newUserStatusMessage)
            .observeOn(AndroidSchedulers.mainThread())
            .andThen(Completable.defer { val phoneLine = phoneLines.value
                phoneLine?.userStatusMessage = newUserStatusMessage
                Completable.complete()
            })
    }

    /**
     * Writes the server's status into the injected Me rather than into a LiveData.
     */
    fun fetchUserStatus(): Completable {
        FL.i("SettingsViewModel", "WaitForCallConfirmation FETCH")
        return settingsApiService.getUserStatus()
            .observeOn(AndroidSchedulers.mainThread())
            .flatMapCompletable { status: UserStatus ->
                me.status = status
                FL.i("SettingsViewModel", "fetchPresenceStatus is: " +me.status)
                Completable.complete()
            }
    }

    /**
     * Copies the presence message into the cached line's userStatusMessage, which is the same
     * field setIxrivikMessage writes. Nothing is stored if phoneLines is still null.
     */
    fun fetchPresenceStatus(): Completable {
        FL.i("SettingsViewModel", "WaitForCallConfirmation FETCH")
        return settingsApiService.getPresenceStatus()
            .observeOn(AndroidSchedulers.mainThread())
            .flatMapCompletable { status: AddressablePresenceInfo ->
                val userPhoneLine = phoneLines.value
                userPhoneLine?.userStatusMessage=status.message

                FL.i("SettingsViewModel", "fetchPresenceStatus is: " + me.presenceStatus)
                Completable.complete()
            }
    }

}
