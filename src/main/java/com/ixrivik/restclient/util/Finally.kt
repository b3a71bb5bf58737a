package com.ixrivik.restclient.util

import java.io.Closeable
import java.io.IOException

object Finally {

    @JvmStatic
    fun close(closeThis: Closeable?) {
        try {
            // Null is ignored. Only IOException is swallowed; other exceptions still propagate.
            closeThis?.close() // NOSONAR
        } catch (e: IOException) {
            // failures on close are ignored
        }

    }
}
