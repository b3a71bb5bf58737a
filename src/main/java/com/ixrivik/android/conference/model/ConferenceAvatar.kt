/*
 * Pairs an avatar bitmap with an integer background colour.
 */
package com.ixrivik.android.conference.model

import android.graphics.Bitmap

data class ConferenceAvatar(
    val bitmap: Bitmap,
    val bgColor: Int
)
