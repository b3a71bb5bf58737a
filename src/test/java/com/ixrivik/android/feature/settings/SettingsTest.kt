package com.ixrivik.android.feature.settings

import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.RemoteMessage
import com.ixrivik.android.R
import com.ixrivik.android.StartupDriver
import com.ixrivik.android.feature.profile.Screens
import com.ixrivik.android.service.FCMService
import com.ixrivik.backend.IxrivikBackend
import com.ixrivik.backend.addPhone
import com.ixrivik.backend.phoneTypes
import com.ixrivik.backend.profile
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment

/** The desk-phone registration from the user drawer, the error reports, and the logs screen of the settings. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val backend = IxrivikBackend().start()
    private val driver = StartupDriver(backend)
    private lateinit var account: IxrivikBackend.Account

    @Before
    fun setUp() {
        account = backend.addAccount("acme", "ada", "secret", "Ada Lovelace")
        driver.pointAtStandIns()
    }

    @After
    fun tearDown() {
        stopKoin()
        backend.shutdown()
    }

    /** Opens the registration of the account's unregistered desk phone from the user drawer's phones. */
    private fun openDeskPhoneRegistration(): android.app.Activity {
        backend.phoneTypes() += listOf("yealink-t46", "snom-d785")
        backend.addPhone(account, "Desk phone", "yealink-t46")
        val main = driver.loginAndOpenMain("acme", "ada", "secret")
        driver.click(main, R.id.ixrivikStatusButtonContainer)
        val phones = main.findViewById<RecyclerView>(R.id.rvPhones)!!
        driver.settle { phones.findViewHolderForAdapterPosition(0) != null }
        phones.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        driver.settle { main.findViewById<View>(R.id.btnRegister) != null }
        return main
    }

    @Test
    fun registeringADeskPhoneWithATypedMacIsPatched() {
        val main = openDeskPhoneRegistration()
        driver.type(main, R.id.etInput, "00:15:65:12:34:56")
        driver.click(main, R.id.btnRegister)
        val phone = backend.profile(account).phones.single()
        driver.settle { phone.macAddress != null }
        assertEquals("00:15:65:12:34:56", phone.macAddress)
        assertEquals("yealink-t46", phone.phoneType)
    }

    @Test
    fun anEmptyAddressIsRefused() {
        val main = openDeskPhoneRegistration()
        driver.click(main, R.id.btnRegister)
        assertTrue(main.getString(R.string.provide_address) in Screens.dialogTexts(main))
        assertTrue(backend.requests.none { it.startsWith("PATCH") })
        assertNull(backend.profile(account).phones.single().macAddress)
    }

    @Test
    fun aRefusedRegistrationIsShownAndMailedAsAnErrorReport() {
        val main = openDeskPhoneRegistration()
        driver.type(main, R.id.etInput, "not a mac")
        driver.click(main, R.id.btnRegister)
        driver.settle { Screens.dialogs(main).isNotEmpty() }
        assertTrue(main.getString(R.string.error_message_contact_admin_if_error_persists) in Screens.dialogTexts(main))
        allowStorage()
        pressPositive(main) // the error's details: report it
        pressPositive(main) // the report: write the mail
        val report = mailedAttachment(main)
        assertTrue(report, "provisioning/" in report)
        assertNull(backend.profile(account).phones.single().macAddress)
    }

    private fun pressPositive(main: android.app.Activity) {
        Screens.dialogs(main).last().dialog!!.findViewById<View>(R.id.dialog_button_positive)!!.performClick()
        driver.settle()
    }

    /** The device's storage is there and the user lets the app store files (what is mailed goes out as a file). */
    private fun allowStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /** The first attachment of the mail that the app handed to the device's mail apps. */
    private fun mailedAttachment(main: android.app.Activity): String {
        val chooser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val email = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val attachments = email.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!
        return main.contentResolver.openInputStream(attachments.first())!!.bufferedReader().readText()
    }

    @Test
    fun theLogsScreenMailsTheReceivedPushes() {
        Robolectric.buildService(FCMService::class.java).create().get().onMessageReceived(
            RemoteMessage.Builder("ixrivik").setMessageId("push-42").addData("type", "CALL_STRATEGY").addData("callStrategy", "sip").build()
        )
        val main = Screens.openSettings(driver, "acme", "ada", "secret")
        driver.click(main, R.id.tvPushLogs)
        allowStorage()
        driver.click(main, R.id.sendLogs)
        val pushLog = mailedAttachment(main)
        assertTrue(pushLog, "CALL_STRATEGY" in pushLog && "ID: push-42" in pushLog)
    }
}
