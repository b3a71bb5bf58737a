/*
 * Looks up a string in the "Strings" resource bundle for the default locale. When the bundle or
 * key is missing, it logs an error and returns the key itself.
 */
package com.ixrivik.restclient.util

import android.util.Log
import java.util.MissingResourceException
import java.util.ResourceBundle

object JavaRes {

    @JvmStatic
    fun getString(stringId: String): String {
        try {
            val bundle = ResourceBundle.getBundle("Strings", MyLocale.default)
            return bundle.getString(stringId)
        }
        catch (e: MissingResourceException) {
            Log.e("MissingResourceException", "Unittests kunnen nog niet omgaan met ResourceBundles ophalen. Gebruik stringId als fallback.")
            return stringId
        }
    }
}
