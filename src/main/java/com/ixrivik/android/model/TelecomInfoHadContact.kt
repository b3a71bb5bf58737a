/*
 * Wraps an Addressable as telecom info carrying the hadContact type tag.
 */
package com.ixrivik.android.model

import com.ixrivik.restclient.model.Addressable

class TelecomInfoHadContact(val addressable: Addressable) : TelecomInfo(TelecomInfoType.hadContact)
