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
