package com.ixrivik.android.dialer.viewmodel

import android.content.res.ColorStateList
import android.widget.ImageView
import androidx.annotation.ColorRes

fun ImageView.setTint(@ColorRes colorRes: Int) {
    val colorStateList = ColorStateList.valueOf(resources.getColor(colorRes, context.theme))
    setImageTintList(colorStateList)
}
