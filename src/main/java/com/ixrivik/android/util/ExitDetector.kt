/*
 * Implements "press back twice to exit". The first call to shouldExitApp shows a snackbar and sets
 * a flag. A second call while the flag is set returns true. A main-thread Handler clears the flag
 * TIME_TO_PRESS_AGAIN milliseconds after the first press.
 */
package com.ixrivik.android.util

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.ixrivik.android.R
import com.ixrivik.android.interfaces.MessageListener
import com.ixrivik.android.util.conversion.StringFormatter
import com.ixrivik.android.view.snackbar.Snackbar
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ExitDetector: KoinComponent {

    val stringFormatter: StringFormatter by inject()

    @Suppress("PrivatePropertyName")
    private val TIME_TO_PRESS_AGAIN = 2000

    private var doubleBackToExitPressedOnce = false

    private val exitMessage: String
        get() = stringFormatter.getBrandedString(R.string.exit_app_message)


    fun shouldExitApp(context: Context, messageListener: MessageListener): Boolean {

        // The flag is read before showMessageBeforeExit sets it, so the first press always returns
        // false.
        val shouldExitApp = doubleBackToExitPressedOnce
        if (!doubleBackToExitPressedOnce) {
            showMessageBeforeExit(context, messageListener)
        }
        return shouldExitApp
    }

    private fun showMessageBeforeExit(context: Context, messageListener: MessageListener) {
        doubleBackToExitPressedOnce = true
        val snackbar = Snackbar()
        snackbar.make(context, messageListener, exitMessage, -1).show()

        // A reset is posted only on a press that shows the message. Two presses within 2000 ms
        // return true, and the flag is cleared 2000 ms after the first press.
        Handler(Looper.getMainLooper()).postDelayed(
                { doubleBackToExitPressedOnce = false },
                TIME_TO_PRESS_AGAIN.toLong())
    }
}
