package com.ixrivik.restclient.model

import java.io.Serializable

/**
 * Who is logged in: the person, his presence and his phone line.
 */
class UserInfo(
    var person: Person,
    var presenceInfo: AddressablePresenceInfo,
    var phoneLine: XCCPhoneLine?
) : Serializable {

    var presenceStatus: PresenceStatus?
        get() = presenceInfo.status
        set(value) {
            presenceInfo.status = value ?: AddressablePresenceInfo.DEFAULT_STATUS
        }
}
