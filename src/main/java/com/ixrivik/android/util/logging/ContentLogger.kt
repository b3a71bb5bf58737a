package com.ixrivik.android.util.logging

import android.database.Cursor
import android.database.DatabaseUtils

/**
 * Logs the contents of content-provider results through [Log], for debugging.
 */
object ContentLogger {

    /** Logs every row of [cursor]; the cursor's position is kept. */
    fun logCursor(tag: String, cursor: Cursor?) {
        Log.v(tag, DatabaseUtils.dumpCursorToString(cursor))
    }
}
