// Stand-in for the Ixrivik server's push sender: the data of the FCM messages it sends a device on an event, which a
// host hands to the app's FCMService as a RemoteMessage (the server's FCM delivery is not simulated).
package com.ixrivik.backend

/**
 * The person [from] posts [text] in the chat with the account (stored, and sent to the chat websocket, as
 * [receiveChat] does), and the data of the CHAT push the server sends the account's device for it.
 */
fun IxrivikBackend.chatPush(account: IxrivikBackend.Account, from: String, text: String): Map<String, String> {
    val chat = receiveChat(account, from, text)
    val creator = reference(account.people[from]!!, "Person", from).toString()
    return mapOf(
        "type" to "CHAT",
        "chatSessionType" to "\"user\"",
        "notificationToCreator" to "false",
        "contents" to text,
        "date" to chat.get("date").asString,
        "chatOid" to chat.get("oid").asString,
        "communicationOid" to chat.get("oid").asString,
        "clientId" to chat.get("clientId").asString,
        "creator" to creator,
        "addressable" to creator,
        "sessionOid" to chatSessionOid(account, from)!!,
        "sessionName" to from,
        "phoneLine" to reference(account.lineOid, "XCCPhoneLine", account.personName).toString(),
    )
}

/** The data of the MISSED_CALL or VOICEMAIL push (by [type]) the server sends for [communication] from [from] at [number]. */
private fun IxrivikBackend.phoneCallPush(account: IxrivikBackend.Account, type: String, from: String, number: String, communication: com.google.gson.JsonObject) =
    mapOf(
        "type" to type,
        "communicationOid" to communication.get("oid").asString,
        "addressable" to reference(account.people[from]!!, "Person", from).toString(),
        "callee" to reference(account.personOid, "Person", account.personName).toString(),
        "callingNumber" to number,
    )

/** [from] called the account from [number] and hung up unanswered: the call is stored, and its MISSED_CALL push returned. */
fun IxrivikBackend.missedCallPush(account: IxrivikBackend.Account, from: String, number: String): Map<String, String> =
    phoneCallPush(account, "MISSED_CALL", from, number, addCommunication(account, from, "Missed call", number = number))

/** [from] left the account a voicemail from [number]: it is stored, and its VOICEMAIL push returned. */
fun IxrivikBackend.voicemailPush(account: IxrivikBackend.Account, from: String, number: String): Map<String, String> =
    phoneCallPush(account, "VOICEMAIL", from, number, addVoicemail(account, from))

/** The CALL_ENDED push the server sends when the account's call [callId] ends. */
fun callEndedPush(callId: String): Map<String, String> = mapOf("type" to "CALL_ENDED", "callId" to callId)

/** Whether the account's SIP user is registered at the SIP server. */
fun IxrivikBackend.sipRegistered(account: IxrivikBackend.Account): Boolean = sipServer().isRegistered(account.telephony().sipUser)

/** The SIP server drops the account's registration, as it does when the device stops refreshing it (e.g. offline). */
fun IxrivikBackend.dropSipRegistration(account: IxrivikBackend.Account) = sipServer().unregister(account.telephony().sipUser)
