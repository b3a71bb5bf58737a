/*
 * Supplies locales: a fixed Dutch (Netherlands) locale, and the JVM default used for translation
 * and formatting.
 */
package com.ixrivik.restclient.util

import java.util.Locale

object MyLocale {

    @JvmField
    val LOCALE = Locale("nl", "NL")

    val default: Locale
        get() = Locale.getDefault()

    @JvmStatic
    val localeForTranslationAndSigns: Locale
        get() = default
}
