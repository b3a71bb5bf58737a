/*
 * Resolves strings, colors and drawables by resource id from the context given at construction;
 * colors and drawables go through ContextCompat, and getDrawable may return null.
 */
package com.ixrivik.android.util

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import org.koin.core.component.KoinComponent

class Res(private val context: Context) : KoinComponent {
    fun getString(resId: Int): String = context.resources.getString(resId)
    fun getColor(resId: Int): Int = ContextCompat.getColor(context, resId)
    fun getDrawable(resId: Int): Drawable? = ContextCompat.getDrawable(context, resId)
}
