/*
 * Shared display fields; each instance picks a random avatar color when created.
 */
package com.ixrivik.android.conference.model

import com.ixrivik.android.util.media.ColorGenerator

open class DisplayInfo {
    open val id: String = ""
    open val displayName: String = ""
    val avatarBgColor = ColorGenerator.MATERIAL.randomColor
}
