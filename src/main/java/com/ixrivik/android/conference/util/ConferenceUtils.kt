package com.ixrivik.android.conference.util

import kotlin.random.Random

/**
 * Helpers of the conference client: random identifiers for rooms, peers and notifications.
 */
object ConferenceUtils {

    private const val CHARS = "abcdefghijklmnopqrstuvwxyz0123456789"

    /**
     * A random string of [length] lower-case letters and digits.
     */
    fun getRandomString(length: Int): String {
        return (1..length)
            .map { CHARS[Random.nextInt(CHARS.length)] }
            .joinToString("")
    }
}
