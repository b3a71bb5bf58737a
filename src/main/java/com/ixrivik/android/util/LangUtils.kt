package com.ixrivik.android.util

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/**
 * Return the English strings.
 * Use this class to display the strings in English.
 * THIS FUNCTION DOES NOT RESET THE APP LANGUAGE.
 */
class LangUtils{

    /**
     * Resolves the string through a temporary English context. The app language is not touched.
     */
    fun getEnglishString(context: Context, id: Int): String {
        return context.createConfigurationContext(getEnglishConfiguration(context)).resources.getString(id)
    }

    private fun getEnglishConfiguration(context: Context): Configuration {
        // Copies the configuration so the context's own locale stays unchanged and every other
        // field carries over.
        val config: Configuration = Configuration(context.resources.configuration)
        config.setLocale(Locale("en"))
        return config
    }
}
