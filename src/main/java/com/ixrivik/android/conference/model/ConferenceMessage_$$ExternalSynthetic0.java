/*
 * Declares an empty public class with no fields or methods.
 */
package com.ixrivik.android.conference.model;

public class ConferenceMessage_$$ExternalSynthetic0 {
}
