/*
 * Lists the thirteen states a calendar bar can be in, from Inbox to RegisterHardphone.
 */
package com.ixrivik.android.util.publisher

enum class CalendarBarState {
    Inbox,
    Search,
    Call,
    Addressable,
    Favourites,
    ActiveCalls,
    VideoCalls,
    ToDo,
    Stats,
    Presence,
    Settings,
    MyProfile,
    RegisterHardphone,
    ;
}
