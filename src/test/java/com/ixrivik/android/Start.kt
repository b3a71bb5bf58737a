package com.ixrivik.android

import android.app.Activity
import com.ixrivik.backend.IxrivikBackend
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The README's start command: starts the backend and portal stand-ins on loopback, launches the manifest's
 * launcher activity under Robolectric, and goes through the start-up screens as a user would, printing what
 * each screen shows, until MainActivity is up, and
 * prints its inbox (the stand-in holds one missed call). Arguments (system properties): `country` and `number` for
 * provisioning by SMS code (the stand-in's SMS is printed and typed in), or `tenant`, `user` and `password`
 * for a manual login.
 */
@RunWith(RobolectricTestRunner::class)
class Start {

    /**
     * A blank property counts as absent, so an empty -Dnumber= still leads to the manual login.
     */
    private fun arg(name: String, default: String) = System.getProperty(name)?.takeIf { it.isNotBlank() } ?: default

    @Test
    fun run() {
        val backend = IxrivikBackend().start()
        val driver = StartupDriver(backend)
        val country = arg("country", "31")
        val number = arg("number", "")
        val tenant = arg("tenant", "demo")
        val user = arg("user", "demo")
        val password = arg("password", "demo")
        // The user name doubles as the account's display name.
        val account = backend.addAccount(tenant, user, password, user)
        backend.addCommunication(account, "Grace Hopper", "Missed call")
        // One leading zero is dropped after the country code: country 31 and number 0201234567
        // give +31201234567.
        if (number.isNotEmpty()) backend.addPhone("+$country${number.removePrefix("0")}", account)
        driver.pointAtStandIns()

        val activity = driver.launch()
        driver.settle()
        fun show(screen: String) = println("[$screen] " + driver.visibleTexts(activity).joinToString(" | "))
        show("welcome")
        driver.click(activity, R.id.btnStartScreen)
        show("phone number")
        if (number.isNotEmpty()) {
            driver.requestCode(activity, country.toInt(), number)
            // Built the same way as the phone added above, so the sent code is looked up under the
            // same key.
            val code = backend.sentCode("+$country${number.removePrefix("0")}")
            show("code")
            println("[sms] ${code ?: "no code was sent"}")
            // With no code the login is not attempted and the start-up reaches no started
            // activity, which the else branch reports.
            if (code != null) driver.loginWithCode(activity, code)
        } else {
            driver.click(activity, R.id.btnManualLogin)
            show("manual login")
            driver.loginManually(activity, tenant, user, password)
        }
        // Null when the start-up did not move on to another activity.
        val started = driver.openStartedActivity()
        if (started != null) {
            println("[started] ${started.javaClass.name}")
            println("[inbox] " + driver.visibleTexts(started).joinToString(" | "))
        } else {
            show("after login")
            println("[stopped] the start-up did not reach the main screen")
        }
        backend.shutdown()
    }
}
