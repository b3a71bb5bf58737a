package com.ixrivik.android.voip

import android.net.Uri
import android.os.Build
import android.telecom.CallAudioState
import android.telecom.PhoneAccount

/**
 * Helpers for the self-managed telecom connections of SIP calls.
 */
object ConnectionUtils {

  /** Self-managed connections and phone accounts came with Android O. */
  fun supportsNewTelecomApi(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

  fun isSamsungDevice(): Boolean = Build.MANUFACTURER.equals("samsung", ignoreCase = true)

  /** The sip: address of a number or SIP handle; null without one. */
  fun getSipAddress(number: String?): Uri? =
    if (number == null) null else Uri.fromParts(PhoneAccount.SCHEME_SIP, number, null)

  /** The audio routes set in [supportedRouteMask], in the order they are toggled through. */
  fun getSupportedAudioRoutesList(supportedRouteMask: Int): List<Int> =
    listOf(
      CallAudioState.ROUTE_EARPIECE,
      CallAudioState.ROUTE_BLUETOOTH,
      CallAudioState.ROUTE_WIRED_HEADSET,
      CallAudioState.ROUTE_SPEAKER
    ).filter { (supportedRouteMask and it) != 0 }
}
