package com.ixrivik.android.voip

import android.content.Context
import android.content.Intent
import com.ixrivik.android.activity.IncomingCallActivity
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

  /** Telecom asks a self-managed connection to show the app's own incoming-call screen. */
  override fun onShowIncomingCallUi() {
    context.startActivity(Intent(context, IncomingCallActivity::class.java)
      .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
      .putExtra("updatesip", true))
  }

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
