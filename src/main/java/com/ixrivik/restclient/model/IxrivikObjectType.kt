package com.ixrivik.restclient.model

/**
 * The ixrivik object types the server names in the "objectType" field, each with the type it
 * specialises. Every type is a [Unknown], the type of an object whose type isn't known yet.
 */
enum class IxrivikObjectType(private val parent: IxrivikObjectType?) {
    Unknown(null),
    Addressable(Unknown),
    Person(Addressable),
    Organisation(Addressable),
    X1Object(Addressable),
    UnknownAddressable(Addressable),
    AddressList(Addressable),
    UserProfile(Unknown),
    Employee(Unknown),
    Addressee(Unknown),
    Attachment(Unknown),
    Comment(Unknown),
    DeliveryAddress(Unknown),
    TelecomAddress(Unknown),
    X1ListItem(Unknown),
    Communication(Unknown),
    CallLog(Communication),
    XCCMessage(Communication),
    XCCUserChat(Communication),
    SMSMessage(Communication),
    EmailMessage(Communication),
    XCCChat(Unknown),
    XCCChatSession(Unknown),
    XCCPhone(Unknown),
    XCCPhoneProvisioning(Unknown),
    XCCPhoneLine(Unknown),
    XCCUserPhoneLine(XCCPhoneLine),
    XCCPhoneLineListener(Unknown),
    XCCConnectedUser(Unknown),
    XCCCalendar(Unknown),
    XCCAppointment(Unknown),
    XCCAppointmentParticipant(Unknown),
    XCCAppointmentReminder(Unknown),
    XCCWallboardEntry(Unknown);

    /**
     * Tells if this type is [type] or one of its subtypes.
     */
    fun is_a(type: IxrivikObjectType): Boolean {
        var current: IxrivikObjectType? = this
        while (current != null) {
            if (current == type) return true
            current = current.parent
        }
        return false
    }
}
