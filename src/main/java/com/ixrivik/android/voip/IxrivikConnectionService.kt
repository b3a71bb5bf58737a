/*
 * Connects the app's SIP calls to Android Telecom, as a self-managed connection service on devices
 * where ConnectionUtils reports the newer Telecom API. The companion's newIncomingCall and
 * newOutgoingCall register one PhoneAccount per call, whose handle id is the call id, check
 * permissions, and then ask TelecomManager to add or place the call. Telecom then calls back into
 * onCreateIncomingConnection or onCreateOutgoingConnection, which build an IxrivikConnection and
 * store it in the companion's map keyed by callId. The state setters act only on connections
 * already in that map. Every failure after registration unregisters that call's account.
 */
package com.ixrivik.android.voip

import android.Manifest
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.telecom.Connection
import android.telecom.ConnectionRequest
import android.telecom.ConnectionService
import android.telecom.DisconnectCause
import android.telecom.PhoneAccount
import android.telecom.PhoneAccountHandle
import android.telecom.TelecomManager
import android.telecom.VideoProfile
import android.telephony.PhoneNumberUtils
import android.telephony.TelephonyManager
import android.util.Log
import androidx.core.app.ActivityCompat
import com.bosphere.filelogger.FL
import com.ixrivik.android.R
import com.ixrivik.android.preferences.IxrivikPreferences
import com.ixrivik.android.sip.SIPManager
import com.ixrivik.android.util.Flags
import com.ixrivik.android.util.analytics.AnalyticsEvent
import com.ixrivik.android.util.analytics.AnalyticsLabel
import com.ixrivik.android.util.analytics.AnalyticsValue
import com.ixrivik.android.util.analytics.IxrivikAnalytics
import com.ixrivik.android.util.publisher.AppEvent
import com.ixrivik.android.util.publisher.AppEventPublisher
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class IxrivikConnectionService : ConnectionService(), KoinComponent {
  /**
   * These three are injected lazily through Koin, so each one is resolved on first use and not
   * when the service is created.
   */
  private val ixrivikAnalytics: IxrivikAnalytics by inject()
  private val sipManager: SIPManager by inject()
  private val prefs: IxrivikPreferences by inject()

  override fun onCreate() {
    Log.d("IxrivikConnectionService", "created")
  }

  override fun onCreateOutgoingConnection(
    connectionManagerPhoneAccount: PhoneAccountHandle?,
    request: ConnectionRequest?
  ): Connection {
    // Telecom calls this after placeCall in newOutgoingCall succeeds.
    FL.d("IxrivikConnectionService", "onCreateOutgoingConnection()::" + connectionManagerPhoneAccount?.id)
    val connection = IxrivikConnection()
    if (request != null) connection.setAddress(request.address, TelecomManager.PRESENTATION_UNKNOWN)
    if (request != null) connection.extras = request.extras
    connection.audioModeIsVoip = true
    connection.videoState = request?.videoState ?: 0
    // On the newer API the connection is marked self-managed and needs the request's account
    // handle. A missing handle throws before the connection is stored, so no map entry is created
    // for it.
    if (ConnectionUtils.supportsNewTelecomApi()) {
      connection.connectionProperties = Connection.PROPERTY_SELF_MANAGED
      val args = Bundle()
      val phoneAccountHandle = request?.accountHandle
          ?: throw IllegalStateException("No PhoneAccountHandle provided in request")
      args.putParcelable(EXTRA_PHONE_ACCOUNT_HANDLE, phoneAccountHandle)
      connection.putExtras(args)
    }
    // The state is set before the connection goes into the map, so later setters find it already
    // dialing.
    connection.setDialing()
    // This resolves to the companion's private addConnection and stores the connection under its
    // callId.
    addConnection(connection)
    return connection
  }

  override fun onCreateOutgoingConnectionFailed(
    connectionManagerPhoneAccount: PhoneAccountHandle?,
    request: ConnectionRequest?
  ) {
    FL.e("IxrivikConnectionService", "onCreateOutgoingConnectionFailed()::Failed for request = $request")
    // Only logs the failure and records an analytics event. The account registered for this call
    // is not unregistered here.
    ixrivikAnalytics.logEvent(AnalyticsEvent.ERROR_MULTIPLE_OUTGOING_CALL, AnalyticsLabel.NUMBER, AnalyticsValue.CALL)
  }

  override fun onCreateIncomingConnection(
    connectionManagerPhoneAccount: PhoneAccountHandle?,
    request: ConnectionRequest?
  ): Connection {
    // Telecom calls this after addNewIncomingCall in newIncomingCall. It builds the connection the
    // same way as the outgoing path, then adds caller details.
    FL.d("IxrivikConnectionService", "IxrivikConnection onCreateIncomingConnection()::" + connectionManagerPhoneAccount?.id)
    val connection = IxrivikConnection()
    if (request != null) connection.setAddress(request.address, TelecomManager.PRESENTATION_UNKNOWN)
    if (request != null) connection.extras = request.extras
    connection.audioModeIsVoip = true
    connection.videoState = if (request == null) 0 else request.videoState
    if (ConnectionUtils.supportsNewTelecomApi()) {
      connection.connectionProperties = Connection.PROPERTY_SELF_MANAGED
      val args = Bundle()
      val phoneAccountHandle = (if (request == null) null else  request.accountHandle)
          ?: throw IllegalStateException("No PhoneAccountHandle provided in request")
      args.putParcelable(EXTRA_PHONE_ACCOUNT_HANDLE, phoneAccountHandle)
      connection.putExtras(args)
    }

  // The handle id is the call id set by registerPhoneAccount, so it is used here to find the
  // matching SIP session.
  val sipSession = sipManager.getSessionByCallId(connectionManagerPhoneAccount?.id)
   if (sipSession !=null){
    // When a session is found, its remote name becomes the caller display name and its call id is
    // stored in prefs. Without a session neither happens, and the call still rings.
    connection.setCallerDisplayName(sipSession.remoteName, TelecomManager.PRESENTATION_ALLOWED)
     prefs.sipCallerId = sipSession.callId
  }else{
     FL.d("IxrivikConnectionService", "IxrivikConnection onCreateIncomingConnection() session NULL!!!!!")
   }


    FL.d("IxrivikConnectionService", "IxrivikConnection onCreateIncomingConnection() session CALL ID::"+sipSession?.callId)
    // Below API level 28 the connection's incoming-call UI hook is called directly here. From 28
    // up, this method leaves it alone.
    if (Build.VERSION.SDK_INT < 28) {
      connection.onShowIncomingCallUi()
    }
    // The connection rings before it is stored, so setConnectionRinging later finds it already in
    // that state.
    connection.setRinging()
    addConnection(connection)
    return connection
  }

  override fun onCreateIncomingConnectionFailed(
    connectionManagerPhoneAccount: PhoneAccountHandle?,
    request: ConnectionRequest?
  ) {
    FL.e("IxrivikConnectionService", "onCreateIncomingConnectionFailed()::Failed for request = $request")
    // The connection-manager handle is tried first, then the request's own handle. If both are
    // null, unregisterPhoneAccount only logs an error.
    unregisterPhoneAccount(this, connectionManagerPhoneAccount ?: request?.accountHandle)
  }

  override fun onConference(connection1: Connection?, connection2: Connection?) {
    // A connection of another type becomes null through the safe cast instead of throwing.
    val ixrivikConnection1 = connection1 as? IxrivikConnection
    val ixrivikConnection2 = connection2 as? IxrivikConnection

    FL.d(
      "IxrivikConnectionService",
      "onConference()::" + ixrivikConnection1?.callId + " - " + ixrivikConnection2?.callId
    )

    // The conference uses the first connection's handle and falls back to the second. It throws
    // only when neither connection yields a handle.
    val phoneAccountHandle = (ixrivikConnection1?.phoneAccountHandle ?: ixrivikConnection2?.phoneAccountHandle)
      ?: throw IllegalArgumentException("onConference()::Both connections are null")
    val conference = IxrivikConference(phoneAccountHandle)
    conference.addConnection(connection1)
    conference.addConnection(connection2)
    addConference(conference)
  }

  /**
   * The companion is its own KoinComponent, so its prefs and publisher are injected apart from the
   * instance fields above.
   */
  companion object : KoinComponent {
    private const val TAG = "IxrivikConnectionService"
    const val EXTRA_PHONE_ACCOUNT_HANDLE = "com.ixrivik.android.voip.PHONE_ACCOUNT_HANDLE"
    /**
     * Holds at most one connection per callId, and a duplicate id replaces the earlier entry.
     * Because it lives in the companion, it is shared by all instances of the service.
     */
    private val connections = HashMap<String, IxrivikConnection>()
    private val prefs: IxrivikPreferences by inject()
    private val appEventPublisher: AppEventPublisher by inject()
    private fun addConnection(connection: IxrivikConnection) {
      Log.i(TAG, "addConnection()::" + connection.callId)
      connections[connection.callId] = connection
    }

    internal fun removeConnection(connection: IxrivikConnection) {
      Log.i(TAG, "removeConnection()::" + connection.callId)
      connections.remove(connection.callId)
    }

    fun setConnectionRinging(callId: String) {
      Log.d(TAG, "setConnectionRinging()::$callId")
      val connection = connections[callId]
      if (connection != null) {
        connection.setRinging()
      } else {
        FL.w(TAG, "setConnectionRinging()::No connection found for [$callId]")
      }
    }

    fun setConnectionDialing(callId: String) {
      Log.d(TAG, "setConnectionDialing()::$callId")
      val connection = connections[callId]
      if (connection != null) {
        connection.setDialing()
      } else {
        FL.w(TAG, "setConnectionDialing()::No connection found for [$callId]")
      }
    }

    /**
     * Returns true only when a stored connection was found and set active, and false otherwise.
     */
    fun setConnectionActive(callId: String): Boolean {
      Log.w(TAG, "setConnectionActive()::$callId")
      val connection = connections[callId]
      return if (connection != null) {
        connection.setActive()
        connection.conferenceables
        true
      } else {
        FL.w(TAG, "setConnectionActive()::No connection found for [$callId]")
        false
      }
    }

    fun setConnectionHolding(callId: String) {
      Log.d(TAG, "setConnectionHolding()::$callId")
      val connection = connections[callId]
      if (connection != null) {
        connection.setOnHold()
      } else {
        FL.w(TAG, "setConnectionHolding()::No connection found for [$callId]")
      }
    }

    /**
     * Holds every stored connection. Both newIncomingCall and newOutgoingCall call it first, so
     * existing calls stay on hold even when setting up the new call then fails.
     */
    private fun setAllConnectionsHolding() {
      for (connection in allConnections) {
        connection.setOnHold()
      }
    }

    /**
     * This sets the disconnected state and destroys the connection, but leaves its map entry in
     * place. The entry is dropped only through removeConnection.
     */
    fun setConnectionDisconnected(callId: String, cause: DisconnectCause) {
      Log.i(TAG, "setConnectionDisconnected()::" + callId + "::" + cause)
      val connection = connections[callId]
      if (connection != null) {
        // On Samsung devices the connection is first put on hold and, on the newer API, marked
        // external as well as self-managed. Only then is it disconnected.
        if (ConnectionUtils.isSamsungDevice()) {
          connection.setOnHold()
          if (ConnectionUtils.supportsNewTelecomApi()) connection.connectionProperties = (Connection.PROPERTY_SELF_MANAGED
              or Connection.PROPERTY_IS_EXTERNAL_CALL)
        }
        connection.setDisconnected(cause)
        connection.destroy()
      } else {
        FL.w(TAG, "setConnectionDisconnected()::No connection found for [$callId]")
      }
    }

    fun updateAudioRoute(newRoute: Int) {
      // The route is applied to every stored connection, and only on the newer API. On older
      // devices the call does nothing.
      if (ConnectionUtils.supportsNewTelecomApi()) {
        for (connection in allConnections) {
          connection.setAudioRoute(newRoute)
        }
      }
    }

    fun abortAllConnections() {
      for (connection in allConnections) {
        connection.onAbort()
      }
    }

    private val allConnections: List<IxrivikConnection>
      get() = ArrayList(connections.values)

    /**
     * The steps run in this order: hold existing calls, register the account, check CALL_PHONE,
     * check that Telecom permits the call, then add it. A missing permission is the only
     * recoverable error, and every other failure after registration is fatal.
     */
    fun newIncomingCall(context: Context, address: Uri?, callId: String): NewCallResult {
      setAllConnectionsHolding()
      val phoneAccountHandle: PhoneAccountHandle
      try {
        phoneAccountHandle = registerPhoneAccount(context, address, callId)
      } catch (e: Exception) {
        FL.e("IxrivikConnectionService", "newIncomingCall()::registerPhoneAccount()::Failed: " + e.message)
        return NewCallResult.FatalError("Failed to register phone account: " + e.message)
      }
      if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) !=
        PackageManager.PERMISSION_GRANTED
      ) {
        FL.e("IxrivikConnectionService", "newIncomingCall()::[" + phoneAccountHandle.id + "]::CALL_PHONE permission is not granted")
        unregisterPhoneAccount(context, phoneAccountHandle)
        return NewCallResult.RecoverableError("CALL_PHONE permission is not granted")
      }
      val telecomManager = context.getSystemService(Context.TELECOM_SERVICE) as TelecomManager
      try {
        // On the newer API Telecom is asked whether this account may receive a call. An exception
        // from the check is treated the same as a refusal.
        if (ConnectionUtils.supportsNewTelecomApi() && !telecomManager.isIncomingCallPermitted(phoneAccountHandle)) {
          FL.e("IxrivikConnectionService", "newIncomingCall()::[" + phoneAccountHandle.id + "]::Incoming call is not permitted")
          unregisterPhoneAccount(context, phoneAccountHandle)
          return NewCallResult.FatalError("Incoming call is not permitted")
        }
      } catch (e: Exception) {
        FL.e(TAG, "newIncomingCall()::[" + phoneAccountHandle.id + "]::Exception caught: " + e.message)
        unregisterPhoneAccount(context, phoneAccountHandle)
        return NewCallResult.FatalError("Incoming call is not permitted")
      }
      try {
        // The extras are null, so the only data Telecom passes back to onCreateIncomingConnection
        // is the handle, whose id is the call id.
        telecomManager.addNewIncomingCall(phoneAccountHandle, null)
        FL.i("IxrivikConnectionService", "newIncomingCall()::addNewIncomingCall()::" + phoneAccountHandle.id)
        // The call id is stored and the event is published only after Telecom accepts the call.
        sendAppEventForAddingCall(callId)
        return NewCallResult.NoError
      } catch (e: Exception) {
        FL.e("IxrivikConnectionService", "newIncomingCall()::addNewIncomingCall()::Failed: " + e.message)
        unregisterPhoneAccount(context, phoneAccountHandle)
        return NewCallResult.FatalError("Failed to register incoming call: " + e.message)
      }
    }

    fun newOutgoingCall(context: Context, address: Uri?, callId: String): NewCallResult {
      setAllConnectionsHolding()
      val phoneAccountHandle: PhoneAccountHandle
      try {
        phoneAccountHandle = registerPhoneAccount(context, address, callId)
      } catch (e: Exception) {
        FL.e("IxrivikConnectionService", "newOutgoingCall()::registerPhoneAccount()::Failed: "  + e.message)
        return NewCallResult.FatalError("Failed to register phone account: " + e.message)
      }

      if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE
          ) != PackageManager.PERMISSION_GRANTED
      ) {
        FL.e("IxrivikConnectionService", "newOutgoingCall()::[" + phoneAccountHandle.id + "]::CALL_PHONE permission is not granted")
        unregisterPhoneAccount(context, phoneAccountHandle)
        return NewCallResult.RecoverableError("CALL_PHONE permission is not granted")
      }

      val telecomManager = context.getSystemService(Context.TELECOM_SERVICE) as TelecomManager
      // The outgoing-permitted check runs only on API level 28 and above, and never on
      // Chromebooks.
      if (Build.VERSION.SDK_INT >= 28
        && !Flags.isChromeBook
        && !telecomManager.isOutgoingCallPermitted(phoneAccountHandle)) {
        FL.e("IxrivikConnectionService", "newOutgoingCall()::[" + phoneAccountHandle.id + "]::Outgoing call is not permitted")
        unregisterPhoneAccount(context, phoneAccountHandle)
        return NewCallResult.FatalError("Outgoing call is not permitted")
      }
      // The scheme-specific part is the address minus its scheme, so "tel:112" gives "112". A null
      // address skips the emergency check entirely.
      val phoneNumber =  address?.schemeSpecificPart
      if (phoneNumber != null) {
        // From API level 29 the TelephonyManager check is used, and below that PhoneNumberUtils. A
        // matching number ends the call attempt with a fatal error.
        val isEmergencyNumber =
          if (Build.VERSION.SDK_INT >= 29) {
            val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            telephonyManager.isEmergencyNumber(phoneNumber)
          } else {
            PhoneNumberUtils.isEmergencyNumber(phoneNumber)
          }
        if (isEmergencyNumber) {
          FL.e("IxrivikConnectionService", "newOutgoingCall()::[" + phoneAccountHandle.id + "]::Emergency call is not permitted")
          unregisterPhoneAccount(context, phoneAccountHandle)
          return NewCallResult.FatalError("Emergency call is not permitted")
        }
      }

      // Telecom gets the handle of the account registered for this call, and the call starts as
      // audio only.
      val args = Bundle()
      args.putParcelable(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, phoneAccountHandle)
      args.putInt(TelecomManager.EXTRA_START_CALL_WITH_VIDEO_STATE, VideoProfile.STATE_AUDIO_ONLY)

      try {
        telecomManager.placeCall(address, args)
        FL.i("IxrivikConnectionService", "newOutgoingCall()::placeCall()::" + phoneAccountHandle.id)
        sendAppEventForAddingCall(callId)
        return NewCallResult.NoError
      } catch (e: Exception) {
        FL.e("IxrivikConnectionService", "newOutgoingCall()::placeCall()::Failed: " + e.message)
        unregisterPhoneAccount(context, phoneAccountHandle)
        return NewCallResult.FatalError("Failed to register outgoing call: " + e.message)
      }
    }

    private fun sendAppEventForAddingCall(callId: String) {
      // Storing the call id comes before the event is published, so a subscriber reading prefs
      // sees the new id.
      prefs.sipCallerId = callId
      appEventPublisher.submitEvent(AppEvent.AddSIPCall(callId))
    }

    private fun registerPhoneAccount(context: Context, address: Uri?, callId: String): PhoneAccountHandle {
      val componentName = ComponentName(context, IxrivikConnectionService::class.java.name)
      // The handle id is the call id, so each call gets its own phone account. Telecom later hands
      // this id back to the service callbacks.
      val handle = PhoneAccountHandle(componentName, callId)
      val addressStr = address?.toString()
      // The account label is the full address string, or the "unknown" string resource when the
      // address is null. The account accepts SIP URIs.
      val builder = PhoneAccount.builder(handle, addressStr ?: context.getString(R.string.unknown))
        .addSupportedUriScheme(PhoneAccount.SCHEME_SIP)
      if (address != null) {
        builder.setAddress(address)
      }
      // The self-managed capability is set only on the newer API, matching the connection property
      // set in the create callbacks.
      if (ConnectionUtils.supportsNewTelecomApi()) {
        builder.setCapabilities(PhoneAccount.CAPABILITY_SELF_MANAGED)
      }
      val phoneAccount = builder.build()
      FL.i("IxrivikConnectionService", "registerPhoneAccount()::" + handle.id)
      val telecomManager = context.getSystemService(Context.TELECOM_SERVICE) as TelecomManager
      telecomManager.registerPhoneAccount(phoneAccount)
      return handle
    }

    internal fun unregisterPhoneAccount(
      context: Context
      , phoneAccountHandle: PhoneAccountHandle?
    ) {
      val telecomManager = context.getSystemService(Context.TELECOM_SERVICE) as TelecomManager
      // A null handle is only logged, so callers can pass a possibly missing handle without
      // checking it first.
      if (phoneAccountHandle != null) {
        telecomManager.unregisterPhoneAccount(phoneAccountHandle)
      } else {
        Log.e(TAG, "unregisterPhoneAccount()::phoneAccountHandle is null")
      }
    }
  }
}
