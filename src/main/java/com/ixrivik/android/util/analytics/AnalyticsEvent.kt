/*
 * Lists the analytics event identifiers as an enum in which each constant carries a fixed string
 * value, grouped by screen or feature under section comments. Code refers to the constant, while
 * the value field holds the text form, and nothing here looks up constants by value.
 */
package com.ixrivik.android.util.analytics

/**
 * value is a constructor property, so each entry must pass exactly one string; valueOf and entries
 * work on the constant names, not on these strings.
 */
enum class AnalyticsEvent(val value: String) {
    // Login Screen operations
    LOGIN_BUTTON_TOUCHED("TouchedLoginButton"),
    /**
     * These button-touch constants are distinct from LOGIN and LOGOUT below, and their values
     * differ too: 'TouchedLogoutButton' versus 'Logout'.
     */
    LOGOUT_BUTTON_TOUCHED("TouchedLogoutButton"),

    //Events
    LOGIN("Login"),
    LOGOUT("Logout"),
    TOUCH("Touch"),

    // Settings Screen
    SEND_FEEDBACK("SendFeedback"),
    /**
     * The value spells the setting as 'SetDnD' rather than repeating the constant name, so
     * searching the code by value and by name gives different results.
     */
    SET_DND("SetDnD"),

    // AddUnknownAddressable
    ADD_UNKNOWN_ADDRESSABLE("AddUnknownAddressableToAddressBook"),

    // Main Shell
    TOOLBAR_ICON_SELECTED("ToolbarIconSelected"),
    /**
     * In the main-shell constants the values drop the underscores and use camel case; for example,
     * MAKE_PHONE_CALL maps to 'MakePhoneCall'.
     */
    MAKE_PHONE_CALL("MakePhoneCall"),
    SEND_CHAT_MESSAGE("SendChatMessage"),
    SEND_CHAT_ATTACHMENT("SendChatAttachment"),
    SEND_SMS("SendSMS"),
    SHOW_LOCATION_ON_MAP("ShowLocationOnMap"),
    SHOW_COLLEAGUES("ShowColleagues"),
    SHOW_RECENT_CONTACTS("ShowRecentContacts"),
    SHOW_EMPLOYEES("ShowEmployees"),
    SHOW_CONTACT("ShowContact"),
    SHOW_ADDRESSABLE("ShowAddressable"),
    CREATE_ADDRESSABLE("CreateNewAddressable"),
    SHOW_OWN_CALENDAR("ShowOwnCalendar"),

    // AddressBook operations
    CALL_SELECTED_ADDRESSABLE("CallSelectedAddressable"),
    /**
     * The values for the selected-addressable actions do not all follow the constant names:
     * SHOW_SELECTED_ADDRESSABLE appends 'Addressbook', and CALENDAR_SELECTED_ADDRESSABLE becomes
     * 'ShowSelectedAddressableCalendar'.
     */
    SHOW_SELECTED_ADDRESSABLE("ShowSelectedAddressableAddressbook"),
    CHAT_SELECTED_ADDRESSABLE("ChatSelectedAddressable"),
    SMS_SELECTED_ADDRESSABLE("SMSSelectedAddressable"),
    CALENDAR_SELECTED_ADDRESSABLE("ShowSelectedAddressableCalendar"),
    CALL_ENTERED_NUMBER("CallEnteredNumber"),
    CALL_PRIVATE_NUMBER("CallPrivateNumber"),
    EMAIL_SELECTED_ADDRESSABLE("EmailSelectedAddressable"),
    VIDEO_SELECTED_ADDRESSABLE("VideoSelectedAddressable"),
    SWITCH_TAB("SwitchTab"),

    //Email events
    COMPOSE_EMAIL("Compose Email"),

    // Multiple outgoing calls error
    ERROR_MULTIPLE_OUTGOING_CALL("Error Multiple Outgoing Calls"),

    // Favorites
    FAVORITES_ADD("AddFavoriteItem"),
    FAVORITES_REMOVE("RemoveFavoriteItem"),

    // Wallboard
    WALLBOARD_ADD("AddWallboard"),
    WALLBOARD_REMOVE("RemoveWallboard"),

    // Todo
    TODO_ADD("AddTodoItem"),
    TODO_REMOVE("RemoveTodoItem"),

    // Making a Phone Call
    PHONE_CALL_DIRECT("DirectPhoneCall"),
    PHONE_CALL_THROUGH("CallTroghPhoneCall"),
    PHONE_CALL_BACK("CallBackPhoneCall"),
    PHONE_CALL_TRANSFER("TransferPhoneCall"),

    // Push Messages
    PUSH_MESSAGE_DELAY_VERY_LONG("VeryLongPushNotificationDelay"),
    /**
     * There are five delay buckets: three values without 'Negative' (very long, long, short) and
     * two with it; the boundaries between buckets are not set in this enum.
     */
    PUSH_MESSAGE_DELAY_LONG("LongPushNotificationDelay"),
    PUSH_MESSAGE_DELAY_SHORT("ShortPushNotificationDelay"),
    PUSH_MESSAGE_DELAY_NEGATIVE_SHORT("ShortNegativePushNotificationDelay"),
    PUSH_MESSAGE_DELAY_NEGATIVE_LONG("LongNegativePushNotificationDelay"),

    // Call Confirmation
    PHONE_CALL_CONFIRMATION_UP_TO_API_CALL("PhoneCallConfirmationUpToApi"),
    /**
     * The confirmation values share the 'PhoneCallConfirmation' prefix, so they sort together when
     * listed by value.
     */
    PHONE_CALL_CONFIRMATION_TOTAL("PhoneCallConfirmationTotal"),
    PHONE_CALL_CONFIRMATION_TOO_LATE("PhoneCallConfirmationTooLate"),
    PHONE_CALL_CONFIRMATION_SETTING("PhoneCallConfirmationSetting"),

    // Http connections
    HTTP_CALL("HttpCall"),
    HTTP_CALL_TIME_OUT("HttpCallTimeOut"),
    HTTP_CALL_NO_NETWORK_CONNECTION("HttpNoNetworkConnection"),

    // Versions
    VERSION_NUMBERS("VersionNumbers"),

    //******************VOIP**************************

    // User Doing something
    VOIP_SETTNGS_TOUCHED("VoIPSettingsTouched"),
    /**
     * Most VoIP values use 'VoIP', but VOIP_HOLD_CONFERENCE and the server events use 'Voip', so
     * exact-match comparisons on the value must respect that case.
     */
    VOIP_LOGIN("VoIPLogin"),
    VOIP_LOGOFF("VoIPLogoff"),

    // Events
    VOIP_CALL_OUTGOING_STARTED("VoIPCallOutgoingStarted"),
    VOIP_CALL_OUTGOING_FAILED("VoIPCallOutgoingFailed"),
    VOIP_CALL_TRANSFER_FAILED("VoIPCallTransferFailed"),
    VOIP_CALL_TRANSFER_REJECTED("VoIPCallTransferRejected"),
    VOIP_CALL_INCOMING("VoIPCallIncoming"),
    VOIP_CALL_CONNECTED("VoIPCallConnected"),
    VOIP_CALL_DISCONNECTED("VoIPCallDisconnected"),
    VOIP_CALL_FAILED("VoIPCallFailed"),

    // The User Doing Stuff
    VOIP_CALLS_SPEAKER_TOUCHED("VoIPCallsSpeakerTouched"),
    VOIP_CALLS_KEYPAD_TOUCHED("VoIPCallsKeypadTouched"),
    VOIP_CALLS_NUMBER_TOUCHED("VoIPCallsNumberTouched"),
    VOIP_CALLS_CONFERENCE_ON("VoIPCallsConferenceOn"),
    VOIP_CALLS_CONFERENCE_OFF("VoIPCallsConferenceOff"),
    /**
     * VOIP_CALLS_TRANSFER_REQUESTED has 'Calls' in its name but 'VoIPCallTransferRequested' as its
     * value.
     */
    VOIP_CALLS_TRANSFER_REQUESTED("VoIPCallTransferRequested"),
    VOIP_CALL_HANGUP("VoIPCallHangup"),
    VOIP_CALL_ANSWER("VoIPCallAnswer"),
    VOIP_CALL_REJECT("VoIPCallReject"),
    VOIP_CALL_HOLD("VoIPCallHold"),
    VOIP_CALL_UNHOLD("VoIPCallUnHold"),
    VOIP_CALL_MUTE("VoIPCallMute"),
    VOIP_CALL_UNMUTE("VoIPCallUnMute"),

    VOIP_HOLD_CONFERENCE("VoipHoldConferenceCall"),

    // Server events
    VOIP_SERVER_REGISTERED("VoipServerRegistered"),
    VOIP_SERVER_REGISTRATION_FAILED("VoipServerRegistrationFailed"),

    // Disconnect Results
    VOIP_CALL_FINISHED("VoIPCallFinished"),

    // Provisioning
    EDIT_PHONE_NUMBER_PROVISIONING("EditPhoneNumberProvisioning"),
    /**
     * Each provisioning constant in this group has a value ending in 'Provisioning'.
     */
    EDIT_COUNTRY_CODE_PROVISIONING("EditCountryCodeProvisioning"),
    TOUCHED_MANUAL_LOGIN_PROVISIONING("TouchedManualLoginProvisioning"),
    TOUCHED_SEND_NUMBER_PROVISIONING("TouchedSendNumberProvisioning"),
    CODE_REQUEST_FAILED_PROVISIONING("CodeRequestFailedProvisioning"),
    CODE_REQUEST_SUCCESS_PROVISIONING("CodeRequestSuccessProvisioning"),
    TOUCHED_CORRECT_NUMBER_PROVISIONING("TouchedCorrectNumberProvisioning"),
    TOUCHED_FIX_NUMBER_PROVISIONING("TouchedFixNumberProvisioning"),
    EDITED_CODE_PROVISIONING("EditedCodeProvisioning"),
    TOUCHED_SEND_CODE_PROVISIONING("TouchedSendCodeProvisioning"),
    TOUCHED_NO_CODE_PROVISIONING("TouchedNoCodeProvisioning"),
    CODE_VERIFICATION_FAILED_PROVISIONING("CodeVerificationFailedProvisioning"),
    CODE_VERIFICATION_SUCCESS_PROVISIONING("CodeVerificationSuccessProvisioning"),
    PROCESS_FAILED_PROVISIONING("ProcessFailedProvisioning"),
    LOGIN_SUCCESS_PROVISIONING("LoginSuccessProvisioning"),

    // Dialer
    ENABLE_DEFAULT_DIALER("EnableDefaultDialer"),
    /**
     * The constant is DISABLER_DEFAULT_DIALER while its value reads 'DisableDefaultDialer', so
     * code must use the constant name exactly as written.
     */
    DISABLER_DEFAULT_DIALER("DisableDefaultDialer"),

    // Timing
    VOIP_LOGIN_DURATION("VoIPLoginDuration"),
    /**
     * The duration constants are separate from VOIP_LOGIN, so a login and its timing are recorded
     * as distinct events.
     */
    VOIP_REFRESH_DURATION("VoIPRefreshDuration"),

    // Email Actions
    VIEW_EMAIL("View Email"),
    ACTION_BUTTON_TOUCHED("ActionButtonTouched"),

    EMAIL_REPLY_ACTION("ReplyEmailAction"),
    EMAIL_REPLY_ALL_ACTION("ReplyAllEmailAction"),
    EMAIL_FORWARD_ACTION("ForwardEmailAction"),
    EMAIL_TOUCHED_TO_VIEW_REC("TouchedToViewEmailRecipient"),

    SHOW_IMAGE_ATTACHMENT("ShowImageAttachment"),

    //email create - view
    SHOW_ATTACHMENT_ACTIONS("ShowAttachmentActions"),
    TOUCHED_DISMISS_BUTTON("TouchedDismissButton"),
    TOUCHED_SEND_EMAIL_BUTTON("TouchedSendEmailButton"),
    /**
     * This value begins with a lowercase letter, 'touchedSaveDraftEmailButton', unlike the values
     * around it, and string comparisons are case-sensitive.
     */
    TOUCHED_SAVE_DRAFT_EMAIL_BUTTON("touchedSaveDraftEmailButton"),
    TOUCHED_DELETE_DRAFT_EMAIL_BUTTON("TouchedDeleteDraftEmailButton"),
    SEND_EMAIL("SendEmail"),
    /**
     * The value uses the singular 'Attachment' while the constant name says ATTACHMENTS.
     */
    TOUCHED_ADD_ATTACHMENTS_BUTTON("TouchedAddAttachmentButton"),

    //Attachment Size
    SELECTED_ATTACHMENT_SIZE_SMALL("SelectedAttachmentSizeSmall"),
    SELECTED_ATTACHMENT_SIZE_MEDIUM("SelectedAttachmentSizeMedium"),
    SELECTED_ATTACHMENT_SIZE_LARGE("SelectedAttachmentSizeLarge"),
    SELECTED_ATTACHMENT_SIZE_ORIGINAL("SelectedAttachmentSizeOriginal"),

    /**
     * Kotlin allows the trailing comma after the last constant, so a new constant can be appended
     * without editing this line.
     */
    DELETE_EMAIL_ATTACHMENT("DeleteEmailAttachment"),

}
