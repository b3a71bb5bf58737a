/*
 * Rounding direction choice; the enum holds only these two constants.
 */
package com.ixrivik.android.enums

enum class Round {
    Down,
    Up
}
