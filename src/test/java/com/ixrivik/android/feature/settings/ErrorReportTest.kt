package com.ixrivik.android.feature.settings

import com.ixrivik.android.R
import com.ixrivik.android.StandInTest
import com.ixrivik.android.feature.profile.Screens
import com.ixrivik.backend.profile
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The error dialogs and their report by mail, after a request the server refused. */
@RunWith(RobolectricTestRunner::class)
class ErrorReportTest : StandInTest() {
    @Test
    fun aRefusedRegistrationIsShownAndMailedAsAnErrorReport() {
        val main = Screens.openDeskPhoneRegistration(driver, account)
        // This is not a MAC address, so the server refuses the registration.
        driver.type(main, R.id.etInput, "not a mac")
        driver.click(main, R.id.btnRegister)
        driver.settle { Screens.dialogs(main).isNotEmpty() }
        assertTrue(main.getString(R.string.error_message_contact_admin_if_error_persists) in Screens.dialogTexts(main))
        // Attaching the report needs storage access, so it is granted before the mail is written.
        Screens.allowStorage()
        Screens.pressPositive(driver, main) // the error's details: report it
        Screens.pressPositive(driver, main) // the report: write the mail
        val report = Screens.mailedAttachment(main)
        // The attached report names the path of the refused request.
        assertTrue(report, "provisioning/" in report)
        // The refusal left the phone without a MAC address.
        assertNull(backend.profile(account).phones.single().macAddress)
    }
}
