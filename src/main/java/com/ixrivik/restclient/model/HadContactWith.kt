/*
 * Records one contact with an addressable: how many notifications, when it last happened, and an
 * optional organisation.
 */
package com.ixrivik.restclient.model

import java.io.Serializable
import java.util.Calendar

class HadContactWith(
    var addressable: AddressableReference,
    var notificationsCount: Int,
    var lastCommunicationDate: Calendar,
    var organisation: AddressableReference? = null
) : Serializable
