package com.ixrivik.restclient.model

/**
 * Enums implementing this give the resource bundle base name that their display text is read from.
 */
interface LocalizableEnum {
    /** Returns the name of the resource file in which the string is located.
     * @returns Name of the resource file
     */
    val resourceName: String
}
