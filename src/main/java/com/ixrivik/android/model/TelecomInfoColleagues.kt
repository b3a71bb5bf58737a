/*
 * Wraps an Addressable as telecom info carrying the colleagues type tag.
 */
package com.ixrivik.android.model

import com.ixrivik.restclient.model.Addressable

class TelecomInfoColleagues(val addressable: Addressable) :
    TelecomInfo(TelecomInfoType.colleagues)
