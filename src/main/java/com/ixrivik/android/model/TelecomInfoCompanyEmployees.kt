/*
 * Wraps an Addressable as telecom info carrying the companyEmployees type tag.
 */
package com.ixrivik.android.model

import com.ixrivik.restclient.model.Addressable

class TelecomInfoCompanyEmployees(val addressable: Addressable) :
    TelecomInfo(TelecomInfoType.companyEmployees)
