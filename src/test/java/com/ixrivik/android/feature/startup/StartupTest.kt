package com.ixrivik.android.feature.startup

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import com.ixrivik.android.R
import com.ixrivik.android.StandInTest
import com.ixrivik.android.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class StartupTest : StandInTest() {
    /**
     * Stored with the country code, which is how the tests enter it: country 31 plus "612345678"
     * gives this number, so backend.sentCode(number) finds the code sent for that request.
     */
    private val number = "+31612345678"

    @Before
    fun setUp() {
        // Registers the number to the account before any test, so a code request for it gets a
        // code from the backend.
        backend.addPhone(number, account)
    }

    /**
     * Reads only the latest dialog, and only while it is still showing, so a dialog that was
     * already dismissed counts as no message.
     */
    private fun shownDialogMessage(): String? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        ?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    private fun loginManually(activity: Activity, user: String) {
        // The manual login form has to be opened first; driver.loginManually only fills and
        // submits it.
        driver.click(activity, R.id.btnManualLogin)
        driver.loginManually(activity, "acme", user, "secret")
    }

    private fun toNumberScreen(): Activity {
        val activity = driver.launch()
        // Lets the launch finish its startup work before the start-screen button is clicked.
        driver.settle()
        driver.click(activity, R.id.btnStartScreen)
        return activity
    }

    @Test
    fun provisioningWithNumberAndCodeReachesTheMainScreen() {
        val activity = toNumberScreen()
        driver.requestCode(activity, 31, "612345678")
        // Enters the code the backend actually sent, so this is the success path.
        driver.loginWithCode(activity, backend.sentCode(number)!!)

        assertEquals(MainActivity::class.java.name, driver.awaitStartedActivity())
        // Both a device registration and a profile fetch must have reached the backend, not only
        // the login.
        assertTrue(backend.requests.containsAll(listOf("POST /api/v1/acme/me/device/register", "GET /api/v1/acme/me/info")))
        assertTrue(driver.prefs.isAuthenticated)
    }

    @Test
    fun aWrongCodeShowsTheProvisioningErrorAndStays() {
        val activity = toNumberScreen()
        driver.requestCode(activity, 31, "612345678")
        // The test expects this code to be rejected, because it is not the one backend.sentCode
        // returns.
        driver.loginWithCode(activity, "000000")
        driver.settle { shownDialogMessage() != null }

        assertEquals("The code is not valid", shownDialogMessage())
        // Checks right away that no activity was started; a refused code keeps the user on the
        // number screen.
        assertNull(driver.startedActivity())
        assertFalse(driver.prefs.isAuthenticated)
    }

    @Test
    fun manualLoginReachesTheMainScreen() {
        val activity = toNumberScreen()
        loginManually(activity, "ada")

        assertEquals(MainActivity::class.java.name, driver.awaitStartedActivity())
        assertTrue(backend.requests.contains("POST /api/v1/acme/me/login"))
    }

    @Test
    fun anEmptyUserNameIsRefused() {
        val activity = toNumberScreen()
        loginManually(activity, "")

        // The empty name is caught on the device: the error is set on the user name field itself.
        assertEquals(activity.getString(R.string.no_user_name), activity.findViewById<EditText>(R.id.etUsername)!!.error)
        // No login request may reach the backend for an empty name.
        assertFalse(backend.requests.any { it.endsWith("me/login") })
    }

    @Test
    fun anUnsupportedServerVersionStopsTheManualLogin() {
        // Set before launching, so the backend already reports this version when the manual login
        // checks it.
        backend.serverVersion = intArrayOf(6, 5, 0)
        val activity = toNumberScreen()
        loginManually(activity, "ada")

        assertNull(driver.awaitStartedActivity())
        // The profile fetch must not happen once the version check has failed.
        assertFalse(backend.requests.any { it.endsWith("me/info") })
    }

    @Test
    fun aLoggedInUserIsTakenStraightPastProvisioning() {
        val activity = toNumberScreen()
        driver.requestCode(activity, 31, "612345678")
        driver.loginWithCode(activity, backend.sentCode(number)!!)
        driver.awaitStartedActivity()
        // Forgets the first login's requests, so the check below sees only what the second launch
        // sent.
        backend.requests.clear()

        driver.launch()
        assertEquals(MainActivity::class.java.name, driver.awaitStartedActivity())
        // The second launch reaches the main screen without any code request, because the stored
        // login is used.
        assertFalse(backend.requests.any { it.contains("sms-code") })
    }
}
