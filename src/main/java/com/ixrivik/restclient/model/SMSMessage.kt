package com.ixrivik.restclient.model

/**
 * A class to manage SMS Messages:
 * the subject being the message,
 * the contents being a Comment containing the full message.
 */
class SMSMessage : com.ixrivik.restclient.model.Communication {

    constructor(oid: String?, commonName: String?, message: String?) : super(
        oid,
        CommunicationType.SMS,
        commonName
    ) {
        // subject is never null (empty on null), while Comment receives the message as given.
        subject = message ?: ""
        contents = com.ixrivik.restclient.model.Comment(message)
    }

    /**
     * oid and commonName default to empty strings.
     */
    constructor(message: String?) : this("", "", message)

}
