/*
 * Checks the My profile screen, reached through the settings, against the backend account of the
 * logged-in user. Most tests change a setting through a spinner, toggle or dialog and wait until
 * the backend, and where it matters the screen or the app's stored preference, shows the change. A
 * call-back strategy without an own phone number is refused on the screen and switched to SIP at
 * log-in. Logging out is checked for the unregister and logout requests in that order, a cleared
 * token and a return to start-up.
 */
package com.ixrivik.android.feature.profile

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.ixrivik.android.R
import com.ixrivik.android.StandInTest
import com.ixrivik.android.feature.startup.InitializationActivity
import com.ixrivik.android.fragment.dialogs.DialogSearchObjectReference
import com.ixrivik.android.fragment.dialogs.DialogTextEditor
import com.ixrivik.android.model.MissedCallTarget.MissedCallTargetType
import com.ixrivik.android.preferences.CapabilityPrefs
import com.ixrivik.android.view.spinner.BaseSpinner
import com.ixrivik.android.view.spinner.SpinnerCallStrategy
import com.ixrivik.android.view.spinner.SpinnerMissedCallTarget
import com.ixrivik.android.view.spinner.SpinnerUserStatus
import com.ixrivik.backend.profile
import com.ixrivik.backend.sipRegistered
import com.ixrivik.restclient.model.CallStrategy
import com.ixrivik.restclient.model.UserStatus
import org.koin.core.context.GlobalContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The profile screen (hamburger menu, Settings, My profile) against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest : StandInTest() {

    /**
     * Settles after the click so the profile is shown before a test reads its views.
     */
    private fun openProfile(): Activity {
        val main = Screens.openSettings(driver, "acme", "ada", "secret")
        driver.click(main, R.id.clMyProfile)
        driver.settle()
        return main
    }

    @Test
    fun settingStatusAndMessageReachesTheServerAndShows() {
        val main = openProfile()
        Screens.choose(driver, main.findViewById<SpinnerUserStatus>(R.id.spinnerUserStatus)!!) { it == UserStatus.DONT_DISTURB }
        // The server keeps the status in lower-case form.
        driver.settle { backend.profile(account).userStatus == "dont_disturb" }
        assertEquals("dont_disturb", backend.profile(account).userStatus)

        driver.click(main, R.id.xetMessage)
        // The editor dialog is found by its tag, the dialog class's name.
        val editor = (main as FragmentActivity).supportFragmentManager.findFragmentByTag(DialogTextEditor::class.java.name) as DialogFragment
        // The first EditText in the dialog's view tree takes the message.
        Screens.views(editor.dialog!!.window!!.decorView).filterIsInstance<EditText>().first().setText("Back at three")
        editor.dialog!!.findViewById<android.view.View>(R.id.dialog_button_positive)!!.performClick()
        driver.settle { "Back at three" in driver.visibleTexts(main) }
        assertEquals("Back at three", backend.profile(account).message)
        assertTrue("Back at three" in driver.visibleTexts(main))
    }

    @Test
    fun doNotDisturbToggles() {
        val main = openProfile()
        driver.click(main, R.id.dndToggle)
        // Each click flips the account's flag on the backend.
        driver.settle { account.doNotDisturb }
        assertTrue(account.doNotDisturb)
        driver.click(main, R.id.dndToggle)
        driver.settle { !account.doNotDisturb }
        assertFalse(account.doNotDisturb)
    }

    @Test
    fun switchingTheCallStrategyReachesTheServer() {
        val main = openProfile()
        val spinner = main.findViewById<SpinnerCallStrategy>(R.id.spinnerCallStrategy)!!
        Screens.choose(driver, spinner) { it.callStrategy == CallStrategy.SIP }
        driver.settle { account.callStrategy == "sip" }
        assertEquals("sip", account.callStrategy)
    }

    @Test
    fun callBackWithoutOwnNumberIsRefused() {
        val main = openProfile()
        val spinner = main.findViewById<SpinnerCallStrategy>(R.id.spinnerCallStrategy)!!
        Screens.choose(driver, spinner) { it.callStrategy == CallStrategy.FORCED_ON_PBX }
        // With no own phone number the choice is refused: a dialog with that title shows, the
        // server keeps direct and the spinner goes back to DIRECT.
        assertTrue(main.getString(R.string.title_no_phone_number_provided) in Screens.dialogTexts(main))
        assertEquals("direct", account.callStrategy)
        assertEquals(CallStrategy.DIRECT, spinner.selectedItem.callStrategy)
    }

    @Test
    fun aCallBackStrategyWithoutOwnNumberIsSwitchedToSipAndKeptSo() {
        // Set on the server before log-in, so the log-in itself meets it.
        account.callStrategy = "callBack"
        driver.loginAndOpenMain("acme", "ada", "secret")
        // the log-in switches the server to SIP, and the app dials by what it keeps
        val kept = { GlobalContext.get().get<CapabilityPrefs>().callStrategy }
        // kept reads the preference from Koin on each call, so settle sees it change; both the
        // server and the app must reach SIP.
        driver.settle { account.callStrategy == "sip" && kept() == CallStrategy.SIP }
        assertEquals("sip", account.callStrategy)
        assertEquals(CallStrategy.SIP, kept())
    }

    @Test
    fun missedCallsToVoicemailAreKeptAndShownInSettings() {
        val main = openProfile()
        // opening the profile shows the missed-calls choice it has, "do not answer", and sends none
        assertTrue(Screens.dialogs(main).isEmpty())
        // Counts settings patches touching voicemailActive; exactly one is expected after the
        // choice.
        fun patches() = backend.profile(account).settingsPatches.count { "/voicemailActive" in it }
        assertEquals(0, patches())
        val spinner = main.findViewById<SpinnerMissedCallTarget>(R.id.spinnerMissedCallTarget)!!
        Screens.choose(driver, spinner) { it.missedCallTargetType == MissedCallTargetType.VOICE_MAIL }
        driver.settle { backend.profile(account).voicemailActive }
        assertTrue(backend.profile(account).voicemailActive)
        assertEquals(1, patches())

        // Back to settings, where the missed-calls description shows the chosen target; the view
        // may be missing until then, so the wait uses safe calls.
        main.onBackPressed()
        val voicemail = main.getString(R.string.voicemail)
        driver.settle { main.findViewById<TextView>(R.id.tvMissedCallsDesc)?.text?.toString() == voicemail }
        assertEquals(voicemail, main.findViewById<TextView>(R.id.tvMissedCallsDesc)!!.text.toString())
    }

    @Test
    fun missedCallsGoToAColleaguesLinePickedInTheSearch() {
        val grace = backend.addAccount("acme", "grace", "secret", "Grace Hopper")
        val main = openProfile()
        val spinner = main.findViewById<SpinnerMissedCallTarget>(R.id.spinnerMissedCallTarget)!!
        Screens.choose(driver, spinner) { it.missedCallTargetType == MissedCallTargetType.OTHER }
        // Choosing other opens the search dialog; the last one shown is used.
        val search = Screens.dialogs(main).filterIsInstance<DialogSearchObjectReference>().last().dialog!!
        search.findViewById<EditText>(R.id.etDialogSearchObjectFilter)!!.setText("grace")
        val results = search.findViewById<RecyclerView>(R.id.rvSearchResults)!!
        fun rows() = (0 until results.childCount).map { driver.visibleTexts(results.getChildAt(it)) }
        // Waiting until every row holds the name, not only until rows exist, makes sure the filter
        // has been applied.
        driver.settle { rows().isNotEmpty() && rows().all { "Grace Hopper" in it } }
        // On failure the message lists the rows seen.
        assertTrue(rows().toString(), rows().isNotEmpty() && rows().all { "Grace Hopper" in it })
        results.getChildAt(rows().indexOfFirst { "Grace Hopper" in it }).performClick()
        driver.settle { spinner.selectedItem.toString() == "Grace Hopper" }

        assertEquals("Grace Hopper", spinner.selectedItem.toString())
        assertTrue(backend.profile(account).fallbackActive)
        // The fallback stores the colleague's line oid.
        assertEquals(grace.lineOid, backend.profile(account).fallback)
    }

    @Test
    fun logoutUnregistersEndsTheSessionAndReturnsToStartUp() {
        // With the SIP strategy the app registers once the profile is open, which the logout must
        // undo.
        account.callStrategy = "sip"
        val main = openProfile()
        driver.settle { backend.sipRegistered(account) }
        assertTrue(backend.sipRegistered(account))
        driver.click(main, R.id.tvLogOut)
        assertEquals(InitializationActivity::class.java.name, driver.awaitStartedActivity())
        driver.settle { !backend.sipRegistered(account) }
        assertFalse(backend.sipRegistered(account))
        val calls = backend.requests.filter { it.endsWith("me/device/unregister") || it.endsWith("me/logout") }
        // Exactly one of each, unregister before logout.
        assertEquals(listOf("POST /api/v1/acme/me/device/unregister", "POST /api/v1/acme/me/logout"), calls)
        assertEquals("", driver.prefs.authToken)
        assertEquals(null, account.registeredDevice)
    }
}
