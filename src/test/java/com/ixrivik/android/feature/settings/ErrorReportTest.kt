package com.ixrivik.android.feature.settings

import com.ixrivik.android.R
import com.ixrivik.android.StartupDriver
import com.ixrivik.android.feature.profile.Screens
import com.ixrivik.backend.IxrivikBackend
import com.ixrivik.backend.profile
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The error dialogs and their report by mail, after a request the server refused. */
@RunWith(RobolectricTestRunner::class)
class ErrorReportTest {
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

    @Test
    fun aRefusedRegistrationIsShownAndMailedAsAnErrorReport() {
        val main = Screens.openDeskPhoneRegistration(driver, account)
        driver.type(main, R.id.etInput, "not a mac")
        driver.click(main, R.id.btnRegister)
        driver.settle { Screens.dialogs(main).isNotEmpty() }
        assertTrue(main.getString(R.string.error_message_contact_admin_if_error_persists) in Screens.dialogTexts(main))
        Screens.allowStorage()
        Screens.pressPositive(driver, main) // the error's details: report it
        Screens.pressPositive(driver, main) // the report: write the mail
        val report = Screens.mailedAttachment(main)
        assertTrue(report, "provisioning/" in report)
        assertNull(backend.profile(account).phones.single().macAddress)
    }
}
