package com.ixrivik.restclient.model

import java.util.Locale
import java.util.ResourceBundle

enum class Language : LocalizableEnum {
    natDutch,
    natEnglish,
    natFrench,
    natGerman,
    natGreece,
    natItalian,
    natPortugese,
    natSpanish,
    Unknown;

    companion object {
        /** Return the language whose name equals the given string. Return null if there is no such language.
         * @param string String to compare with
         * @returns Language which matches the string or null
         */
        fun fromString(string: String?): Language? {
            // Compares with the constant name, case-sensitively. For example "natDutch" matches,
            // but localized text does not. Returns null rather than Unknown when nothing matches.
            if (string != null && string.isNotEmpty()) {
                values().forEach {
                    if (it.name == string)
                        return it
                }
            }
            return null
        }
    }

    override val resourceName: String
        get() = "Language"

    /**
     * The text is localized, so fromString cannot parse what this returns.
     */
    override fun toString(): String {
        var bundle: ResourceBundle? = ResourceBundle.getBundle(resourceName)
        if (bundle == null) {
            bundle = ResourceBundle.getBundle(resourceName, Locale.UK)
        }
        // If the key is missing, the raw constant name is shown.
        return try {
            bundle!!.getString(name)
        } catch (e: Exception) {
            name
        }

    }
}
