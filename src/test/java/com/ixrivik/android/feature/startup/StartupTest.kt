package com.ixrivik.android.feature.startup

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import com.ixrivik.android.R
import com.ixrivik.android.StartupDriver
import com.ixrivik.android.activity.MainActivity
import com.ixrivik.backend.IxrivikBackend
import com.rilixtech.widget.countrycodepicker.CountryCodePicker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class StartupTest {
    private val backend = IxrivikBackend().start()
    private val driver = StartupDriver(backend)
    private val number = "+31612345678"

    @Before
    fun setUp() {
        val account = backend.addAccount("acme", "ada", "secret", "Ada Lovelace")
        backend.addPhone(number, account)
        driver.pointAtStandIns()
    }

    @After
    fun tearDown() {
        stopKoin()
        backend.shutdown()
    }

    private fun shownDialogMessage(): String? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        ?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    private fun toNumberScreen(): Activity {
        val activity = driver.launch()
        driver.settle()
        driver.click(activity, R.id.btnStartScreen)
        return activity
    }

    private fun requestCode(activity: Activity) {
        activity.findViewById<CountryCodePicker>(R.id.vCountryCodePicker)!!.setCountryForPhoneCode(31)
        driver.type(activity, R.id.etPhoneNumber, "612345678")
        driver.click(activity, R.id.btnRequestCode)
        driver.settle { activity.findViewById<EditText>(R.id.etProvisionCode) != null }
    }

    private fun loginManually(activity: Activity, user: String) {
        driver.click(activity, R.id.btnManualLogin)
        driver.type(activity, R.id.etHost, "${backend.host}:${backend.port}")
        driver.type(activity, R.id.etTenant, "acme")
        driver.type(activity, R.id.etUsername, user)
        driver.type(activity, R.id.etPassword, "secret")
        driver.click(activity, R.id.btnLogin)
    }

    private fun awaitStartedActivity(): String? {
        var started: String? = null
        driver.settle { started = driver.startedActivity(); started != null }
        return started
    }

    @Test
    fun provisioningWithNumberAndCodeReachesTheMainScreen() {
        val activity = toNumberScreen()
        requestCode(activity)
        driver.type(activity, R.id.etProvisionCode, backend.sentCode(number)!!)
        driver.click(activity, R.id.btnLoginWithCode)

        assertEquals(MainActivity::class.java.name, awaitStartedActivity())
        assertTrue(backend.requests.containsAll(listOf("POST /api/v1/acme/me/device/register", "GET /api/v1/acme/me/info")))
        assertTrue(driver.prefs.isAuthenticated)
    }

    @Test
    fun aWrongCodeShowsTheProvisioningErrorAndStays() {
        val activity = toNumberScreen()
        requestCode(activity)
        driver.type(activity, R.id.etProvisionCode, "000000")
        driver.click(activity, R.id.btnLoginWithCode)
        driver.settle { shownDialogMessage() != null }

        assertEquals("The code is not valid", shownDialogMessage())
        assertNull(driver.startedActivity())
        assertFalse(driver.prefs.isAuthenticated)
    }

    @Test
    fun manualLoginReachesTheMainScreen() {
        val activity = toNumberScreen()
        loginManually(activity, "ada")

        assertEquals(MainActivity::class.java.name, awaitStartedActivity())
        assertTrue(backend.requests.contains("POST /api/v1/acme/me/login"))
    }

    @Test
    fun anEmptyUserNameIsRefused() {
        val activity = toNumberScreen()
        loginManually(activity, "")

        assertEquals(activity.getString(R.string.no_user_name), activity.findViewById<EditText>(R.id.etUsername)!!.error)
        assertFalse(backend.requests.any { it.endsWith("me/login") })
    }

    @Test
    fun anUnsupportedServerVersionStopsTheManualLogin() {
        backend.serverVersion = intArrayOf(6, 5, 0)
        val activity = toNumberScreen()
        loginManually(activity, "ada")

        assertNull(awaitStartedActivity())
        assertFalse(backend.requests.any { it.endsWith("me/info") })
    }

    @Test
    fun aLoggedInUserIsTakenStraightPastProvisioning() {
        val activity = toNumberScreen()
        requestCode(activity)
        driver.type(activity, R.id.etProvisionCode, backend.sentCode(number)!!)
        driver.click(activity, R.id.btnLoginWithCode)
        awaitStartedActivity()
        backend.requests.clear()

        driver.launch()
        assertEquals(MainActivity::class.java.name, awaitStartedActivity())
        assertFalse(backend.requests.any { it.contains("sms-code") })
    }
}
