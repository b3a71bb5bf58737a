/*
 * Starts an outgoing call to either an addressable or a bare phone number. Before the dialer is
 * invoked, it fills in the call manager's current addressable and the ringing call's entry in the
 * shared live call data. A reference that is not yet a full Addressable is first fetched from the
 * server, and the result is observed on the main thread. Every path ends in continueExecutingCall,
 * which either shows the not-callable dialog or hands the call to the dialer manager. All server
 * fetches are collected in one CompositeDisposable.
 */
package com.ixrivik.android.navigation

import androidx.fragment.app.FragmentActivity
import com.ixrivik.android.dialer.CallManager
import com.ixrivik.android.interfaces.MessageListener
import com.ixrivik.android.model.AddressableToCall
import com.ixrivik.android.model.PhoneNumber
import com.ixrivik.android.preferences.CapabilityPrefs
import com.ixrivik.android.server.model.asRetrofitException
import com.ixrivik.android.server.service.AddressableApiService
import com.ixrivik.android.util.AddressableCapabilitiesUtil
import com.ixrivik.android.util.communication.IxrivikDialerManager
import com.ixrivik.restclient.model.Addressable
import com.ixrivik.restclient.model.AddressableReference
import com.ixrivik.restclient.model.CallStrategy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Each `by inject()` property below is resolved lazily through Koin on its first access, so a
 * missing binding fails only when that property is used.
 */
class StartCallHandler : KoinComponent {

    val callManager: CallManager by inject()
    val addressableCapabilitiesUtil: AddressableCapabilitiesUtil by inject()
    val ixrivikDialerManager: IxrivikDialerManager by inject()
    val capabilityPrefs: CapabilityPrefs by inject()
    val addressableApiService: AddressableApiService by inject()
    /**
     * Collects the subscriptions of the getAddressable fetches started by the first and third
     * execute overloads.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Entry point for a reference. The AddressableToCall it builds gets INVALID_NUMBER as its
     * second argument and primaryNumber as its third. It is passed on with loadData false, because
     * by then the addressable is already complete.
     */
    fun execute(
        addressableReference: AddressableReference,
        activity: FragmentActivity,
        messageListener: MessageListener,
        forcedNumber: PhoneNumber? = null,
        primaryNumber: PhoneNumber = PhoneNumber.INVALID_NUMBER
    ) {
        // A reference that is already an Addressable is used directly, with no server round trip.
        if (addressableReference is Addressable) {
            callManager.callAddressable = addressableReference
            callManager.liveData.updateValue { ixrivikCalls ->
                ixrivikCalls.setCommonName(callManager.ringingCallID, addressableReference.commonName)
                ixrivikCalls.setIsIncoming(callManager.ringingCallID, false)
            }
            // Under the FORCED_ON_PBX strategy the call manager keeps the addressable;
            // continueExecutingCall sets the same flag again further down.
            if (capabilityPrefs.callStrategy == CallStrategy.FORCED_ON_PBX) {
                callManager.keepAddressable = true
            }
            execute(
                AddressableToCall(
                    addressableReference,
                    PhoneNumber.INVALID_NUMBER,
                    primaryNumber
                ), activity, messageListener, false, forcedNumber
            )
        } else {
            // The full addressable is fetched by oid, and the callbacks run on the main thread
            // because they update call state and may show a dialog.
            compositeDisposable.add(
                addressableApiService.getAddressable(addressableReference.oid)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { addressable ->
                            if (!activity.isDestroyed && !activity.isFinishing) {

                                // This runs only while the activity is neither destroyed nor
                                // finishing; otherwise the fetched result is dropped and no call
                                // starts.
                                callManager.callAddressable = addressable
                                // The common name is taken from the original reference, while the
                                // stored addressable is the fetched one.
                                callManager.liveData.updateValue {ixrivikCalls ->
                                    ixrivikCalls.setCommonName(
                                        callManager.ringingCallID,
                                        addressableReference.commonName
                                    )
                                    ixrivikCalls.setAddressable(callManager.ringingCallID, addressable)
                                    ixrivikCalls.setIsIncoming(callManager.ringingCallID, false)
                                }
                                if (capabilityPrefs.callStrategy == CallStrategy.FORCED_ON_PBX) {
                                    callManager.keepAddressable = true
                                }
                                execute(
                                    AddressableToCall(
                                        addressable,
                                        PhoneNumber.INVALID_NUMBER,
                                        primaryNumber
                                    ), activity, messageListener, false, forcedNumber
                                )
                            }
                        },
                        { e ->
                            if (!activity.isDestroyed && !activity.isFinishing) {
                                // A failed fetch is converted with asRetrofitException for the
                                // failure dialog, which is shown only while the activity is still
                                // alive.
                                ixrivikDialerManager.showCallFailedDialog(e.asRetrofitException(), messageListener)
                            }
                        })
            )
        }
    }

    /**
     * Calls a number with no addressable behind it, so no fetch is made and loadData is false.
     */
    fun execute(
        chosenPhoneNumber: PhoneNumber,
        activity: FragmentActivity,
        messageListener: MessageListener
    ) {
        execute(AddressableToCall(chosenPhoneNumber), activity, messageListener, false)
    }

    /**
     * With loadData true, the addressable is re-fetched by oid before continuing; with false,
     * addressableToCall.addressable is used as given.
     */
    fun execute(
        addressableToCall: AddressableToCall,
        activity: FragmentActivity,
        messageListener: MessageListener,
        loadData: Boolean,
        forcedNumber: PhoneNumber? = null
    ) {
        val addressable = addressableToCall.addressable
        if (loadData) {
            // Cleared before the fetch, so the call manager holds no addressable until the fetch
            // succeeds, and it stays null if the fetch fails.
            callManager.callAddressable = null
            compositeDisposable.add(
                addressableApiService.getAddressable(addressable.oid)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { ixrivikAddressable ->
                            callManager.callAddressable = ixrivikAddressable
                            callManager.liveData.updateValue {ixrivikCalls ->
                                ixrivikCalls.setCommonName(
                                    callManager.ringingCallID,
                                    addressable.commonName
                                )
                                ixrivikCalls.setAddressable(callManager.ringingCallID, ixrivikAddressable)
                                ixrivikCalls.setIsIncoming(callManager.ringingCallID, false)
                            }

                            // The original reference, not the fetched addressable, is passed on,
                            // so the isCallable check further down reads the reference's value.
                            continueExecutingCall(
                                addressable, activity, addressableToCall, messageListener, forcedNumber
                            )
                        },
                        { e ->
                            if (!activity.isDestroyed && !activity.isFinishing) {
                                ixrivikDialerManager.showCallFailedDialog(e.asRetrofitException(), messageListener)
                            }
                        }
                    )
            )
        } else {
            // Without a fetch, only the common name and the outgoing flag are always written to
            // the ringing call's entry.
            callManager.liveData.updateValue {ixrivikCalls ->
                ixrivikCalls.setCommonName(
                    callManager.ringingCallID,
                    addressable.commonName
                )
                ixrivikCalls.setIsIncoming(callManager.ringingCallID, false)
                // The addressable field of the entry is set only when the reference is a full
                // Addressable; otherwise that field is left as it was.
                if (addressable is Addressable) {
                    ixrivikCalls.setAddressable(
                        callManager.ringingCallID,
                        addressable as Addressable
                    )
                }
            }

            continueExecutingCall(addressable, activity, addressableToCall, messageListener, forcedNumber)
        }
    }

    /**
     * The final step shared by both branches of the AddressableToCall overload.
     */
    private fun continueExecutingCall(
        addressableReference: AddressableReference,
        activity: FragmentActivity,
        addressableToCall: AddressableToCall,
        messageListener: MessageListener,
        forcedNumber: PhoneNumber? = null
    ) {
        if (capabilityPrefs.callStrategy == CallStrategy.FORCED_ON_PBX) {
            callManager.keepAddressable = true
        }
        // A target that is not callable gets the not-callable dialog, and the dialer manager is
        // not invoked.
        if (!addressableReference.isCallable) {
            addressableCapabilitiesUtil.showNotCallableDialog(addressableReference, activity)
        } else {
            // forcedNumber, which the first overload passes on unchanged, reaches the dialer
            // manager here along with the call target.
            ixrivikDialerManager.execute(addressableToCall, activity, messageListener, forcedNumber)
        }
    }
}
