package com.ixrivik.android.voip

import android.telecom.Conference
import android.telecom.PhoneAccountHandle

/**
 * Telecom conference that joins two SIP call connections of [IxrivikConnectionService].
 */
class IxrivikConference(phoneAccountHandle: PhoneAccountHandle) : Conference(phoneAccountHandle)
