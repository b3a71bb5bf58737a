/*
 * Exception for conference errors that carries only a reason message.
 */
package com.ixrivik.android.conference.model

class ConferenceException(reason: String) : Exception(reason)
