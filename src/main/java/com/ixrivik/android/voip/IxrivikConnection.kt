package com.ixrivik.android.voip

import android.content.Context
import android.telecom.CallAudioState
import android.telecom.Connection
import android.telecom.DisconnectCause
import android.telecom.PhoneAccountHandle
import com.ixrivik.android.dialer.CallManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Self-managed telecom connection of one SIP call; its phone account handle (put in its extras by
 * [IxrivikConnectionService]) carries the SIP call id.
 */
class IxrivikConnection : Connection(), KoinComponent {
  private val context: Context by inject()
  private val callManager: CallManager by inject()

  @get:JvmName("getIxrivikPhoneAccountHandle")
  val phoneAccountHandle: PhoneAccountHandle?
    get() = extras?.getParcelable(IxrivikConnectionService.EXTRA_PHONE_ACCOUNT_HANDLE)

  val callId: String
    get() = phoneAccountHandle?.id.orEmpty()

  override fun onAbort() {
    setDisconnected(DisconnectCause(DisconnectCause.CANCELED))
    destroy()
  }

  override fun onStateChanged(state: Int) {
    super.onStateChanged(state)
    if (state == STATE_DISCONNECTED) {
      IxrivikConnectionService.removeConnection(this)
      IxrivikConnectionService.unregisterPhoneAccount(context, phoneAccountHandle)
    }
  }

  override fun onCallAudioStateChanged(state: CallAudioState?) {
    super.onCallAudioStateChanged(state)
    state?.let { callManager.audioStatePublisher.onNext(it) }
  }
}
