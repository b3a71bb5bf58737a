package com.ixrivik.android.feature.settings

import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.RemoteMessage
import com.ixrivik.android.R
import com.ixrivik.android.StandInTest
import com.ixrivik.android.feature.profile.Screens
import com.ixrivik.android.service.FCMService
import com.ixrivik.backend.addUserLine
import com.ixrivik.backend.profile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The desk-phone registration from the user drawer, and the logs screen of the settings. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest : StandInTest() {
    @Test
    fun registeringADeskPhoneWithATypedMacIsPatched() {
        val main = Screens.openDeskPhoneRegistration(driver, account)
        driver.type(main, R.id.etInput, "00:15:65:12:34:56")
        driver.click(main, R.id.btnRegister)
        // The backend's phone object is taken once, and the wait polls it while the app's PATCH
        // fills it in.
        val phone = backend.profile(account).phones.single()
        driver.settle { phone.macAddress != null }
        assertEquals("00:15:65:12:34:56", phone.macAddress)
        assertEquals("yealink-t46", phone.phoneType)
    }

    @Test
    fun anEmptyAddressIsRefused() {
        val main = Screens.openDeskPhoneRegistration(driver, account)
        // Nothing is typed, so the app refuses before sending any request.
        driver.click(main, R.id.btnRegister)
        assertTrue(main.getString(R.string.provide_address) in Screens.dialogTexts(main))
        // The refusal happens in the app, so no PATCH reaches the backend.
        assertTrue(backend.requests.none { it.startsWith("PATCH") })
        assertNull(backend.profile(account).phones.single().macAddress)
    }

    @Test
    fun theSettingsListTheSharedLinesIAmIn() {
        backend.addUserLine(account, "Sales", incoming = true)
        backend.addUserLine(account, "Support")
        val main = Screens.openSettings(driver, "acme", "ada", "secret")
        val lines = main.findViewById<RecyclerView>(R.id.rvIdentities)!!
        // The rows fill after the load, and waiting for both avoids reading a half-filled list.
        driver.settle { lines.childCount == 2 }
        // Sorted because row order is not under test; the incoming and the plain line are both
        // listed.
        assertEquals(listOf("Sales", "Support"), driver.visibleTexts(lines).sorted())
    }

    @Test
    fun theLogsScreenMailsTheReceivedPushes() {
        // This push arrives before anyone logs in, and the push log still keeps it.
        Robolectric.buildService(FCMService::class.java).create().get().onMessageReceived(
            RemoteMessage.Builder("ixrivik").setMessageId("push-42").addData("type", "CALL_STRATEGY").addData("callStrategy", "sip").build()
        )
        val main = Screens.openSettings(driver, "acme", "ada", "secret")
        driver.click(main, R.id.tvPushLogs)
        Screens.allowStorage()
        driver.click(main, R.id.sendLogs)
        val pushLog = Screens.mailedAttachment(main)
        // The log holds the message type and the message id, written after "ID: ".
        assertTrue(pushLog, "CALL_STRATEGY" in pushLog && "ID: push-42" in pushLog)
    }
}
