/*
 * Holds the signed-in user's profile and settings, backed by MePrefs injected through Koin.
 * userInfo is cached in memory and written to MePrefs on every assignment, while oid, name and the
 * do-not-disturb and call-confirmation flags are read from MePrefs on each access. The status,
 * presence and do-not-disturb setters call their registered listeners synchronously, in
 * registration order. The isMe helpers compare the oid of a reference with the stored oid to
 * recognise this user among participants.
 */
package com.ixrivik.android.util.data

import com.ixrivik.android.preferences.MePrefs
import com.ixrivik.restclient.model.Addressable
import com.ixrivik.restclient.model.AddressableReference
import com.ixrivik.restclient.model.Addressee
import com.ixrivik.restclient.model.DoNotDisturb
import com.ixrivik.restclient.model.Person
import com.ixrivik.restclient.model.PresenceStatus
import com.ixrivik.restclient.model.UserInfo
import com.ixrivik.restclient.model.UserStatus
import com.ixrivik.restclient.model.XCCPhoneLine
import java.io.Serializable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class Me : KoinComponent, Serializable {

    /**
     * Persisted before the field changes, so MePrefs holds the same value as memory after each
     * assignment, null included.
     */
    var userInfo: UserInfo? = null
        set(userInfo) {
            mePrefs.setPersistentUserInfo(userInfo)
            field = userInfo
        }

    private val mePrefs: MePrefs by inject()

    /**
     * Listeners live in plain lists, so adding one twice notifies it twice, and remove drops only
     * the first match.
     */
    private val presenceStatusListeners = ArrayList<PresenceStatusListener>()
    private val userStatusListeners = ArrayList<UserStatusListener>()

    private val identityListeners = ArrayList<IdentityListener>()
    private val dndListeners = ArrayList<DndListener>()

    /**
     * While userInfo is null, falls back to a Person built from the stored oid and name, so
     * callers get a non-null value before the profile loads.
     */
    val person: Person
        get() = userInfo?.person ?: Person(oid, name)

    val addressable: Addressable
        get() = person

    val oid: String
        get() = mePrefs.myPersonOid ?: ""

    val name: String
        get() = mePrefs.myPersonName ?: ""

    /**
     * Setting this with no userInfo loaded stores nothing but still notifies listeners. AUTOMATIC
     * reaches only user-status listeners; every other value, null included, also goes to presence
     * listeners as a PresenceStatus.
     */
    var status: UserStatus?
        get() = userInfo?.presenceInfo?.status?.toUserStatus()
        set(userStatus) {
            userInfo?.presenceStatus = userStatus?.toPresenceStatus()

            if (userStatus != UserStatus.AUTOMATIC) {
                presenceStatusListeners.forEach { it.onPresenceStatusChanged(userStatus?.toPresenceStatus()) }
            }

            userStatusListeners.forEach { it.onUserStatusChanged(userStatus) }
        }

    /**
     * Unlike status, this always notifies presence listeners and never user-status listeners.
     */
    var presenceStatus: PresenceStatus?
        get() = userInfo?.presenceInfo?.status
        set(userStatus) {
            userInfo?.presenceStatus = userStatus
            presenceStatusListeners.forEach { it.onPresenceStatusChanged(userStatus) }
        }

    val isLoaded: Boolean
        get() = userInfo != null

    val isDoNotDisturbActivated: Boolean
        get() = mePrefs.isDoNotDisturbActivated

    /**
     * Writes to MePrefs only when the value differs from the stored one; the non-default-dialer
     * setter below writes every time.
     */
    var isCallConfirmationActivated: Boolean
        get() = mePrefs.isCallConfirmationActivated
        set(shouldActivateCallConfirmation) {
            if (shouldActivateCallConfirmation != isCallConfirmationActivated) {
                mePrefs.isCallConfirmationActivated = shouldActivateCallConfirmation
            }
        }

    var nonDefDialerCallConfirmationValue: Boolean
        get() = mePrefs.isCallConfirmationActivatedNonDefDialer
        set(shouldActivateCallConfirmation) {
            mePrefs.isCallConfirmationActivatedNonDefDialer = shouldActivateCallConfirmation
        }

    fun setDoNotDisturb(doNotDisturb: DoNotDisturb) {
        setDoNotDisturb(doNotDisturb.value)
    }

    /**
     * Listeners hear only of an actual change, so setting true when it is already true does
     * nothing and sends no event.
     */
    fun setDoNotDisturb(shouldActivateDoNotDisturb: Boolean) {
        if (shouldActivateDoNotDisturb != isDoNotDisturbActivated) {
            mePrefs.isDoNotDisturbActivated = shouldActivateDoNotDisturb
            dndListeners.forEach {
                it.onDndChanged(DoNotDisturb(shouldActivateDoNotDisturb))
            }
        }
    }

    /**
     * A null reference is never me; otherwise only the oid is compared.
     */
    fun isMe(addressable: AddressableReference?): Boolean {
        return addressable != null && addressable.oid == oid
    }

    fun isMe(participant: Addressee?): Boolean {
        return isMe(participant?.addressable)
    }

    /**
     * True only for a list of exactly one entry that is me; an empty list, or me plus others,
     * gives false.
     */
    fun isOnlyMe(participants: List<Addressee>): Boolean {
        return participants.size == 1 && isMe(participants[0])
    }

    /**
     * Removes the persisted user info from MePrefs without notifying any listener.
     */
    fun clear() {
        mePrefs.clearPersistentUserInfo()
    }

    fun addDndListener(dndListener: DndListener) {
        dndListeners.add(dndListener)
    }

    fun removeDndListener(dndListener: DndListener) {
        dndListeners.remove(dndListener)
    }

    fun addPresenceStatusListener(presenceStatusListener: PresenceStatusListener) {
        presenceStatusListeners.add(presenceStatusListener)
    }

    fun addUserStatusListener(userStatusListener: UserStatusListener) {
        userStatusListeners.add(userStatusListener)
    }

    fun removeUserStatusListener(userStatusListener: UserStatusListener) {
        userStatusListeners.remove(userStatusListener)
    }

    fun removePresenceStatusListener(presenceStatusListener: PresenceStatusListener) {
        presenceStatusListeners.remove(presenceStatusListener)
    }

    fun addIdentityListener(identityListener: IdentityListener) {
        identityListeners.add(identityListener)
    }

    fun removeIdentityListener(identityListener: IdentityListener) {
        identityListeners.remove(identityListener)
    }

    interface PresenceStatusListener {
        fun onPresenceStatusChanged(presenceStatus: PresenceStatus?)
    }

    interface UserStatusListener {
        fun onUserStatusChanged(userStatus: UserStatus?)
    }

    interface IdentityListener {
        fun onIdentityChanged(identity: XCCPhoneLine)
    }

    interface DndListener {
        fun onDndChanged(dnd: DoNotDisturb)
    }
}
