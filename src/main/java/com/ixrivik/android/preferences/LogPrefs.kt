/*
 * Holds one logging switch, and shouldLog always returns false.
 */
package com.ixrivik.android.preferences

object LogPrefs {

    fun shouldLog() = false

}
