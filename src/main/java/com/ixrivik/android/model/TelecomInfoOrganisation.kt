/*
 * Wraps an Organisation as telecom info carrying the organisation type tag.
 */
package com.ixrivik.android.model

import com.ixrivik.restclient.model.Organisation

class TelecomInfoOrganisation(val organisation: Organisation) :
    TelecomInfo(TelecomInfoType.organisation)
