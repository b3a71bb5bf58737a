/*
 * Holds UTF-8 charset constants in a companion object; the throwing init block stops any instance
 * being created.
 */
package com.ixrivik.android.wrapper

import java.nio.charset.Charset

class StandardCharsets private constructor() {

    companion object {
        val UTF_8: Charset = Charset.forName("UTF-8")
        val UTF_8_STRING: String = UTF_8.name()
    }

    init {
        throw AssertionError("No java.nio.charset.StandardCharsets instances for you!")
    }
}
