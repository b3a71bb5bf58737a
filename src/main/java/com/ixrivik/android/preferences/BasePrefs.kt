/*
 * Gives subclasses their construction context and the app's default SharedPreferences, read and
 * written directly.
 */
package com.ixrivik.android.preferences

import android.content.Context
import android.content.SharedPreferences

import androidx.preference.PreferenceManager

open class BasePrefs(@Transient protected val context: Context) {

    protected val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

}
