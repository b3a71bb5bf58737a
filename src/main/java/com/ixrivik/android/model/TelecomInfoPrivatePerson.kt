/*
 * Wraps a Person as telecom info carrying the privatePerson type tag.
 */
package com.ixrivik.android.model

import com.ixrivik.restclient.model.Person

class TelecomInfoPrivatePerson(val person: Person) :
    TelecomInfo(TelecomInfoType.privatePerson)
