/*
 * Checks that a phrase coming back from the speech recogniser turns into an app action. say()
 * plays both sides of the exchange: it triggers the request and answers it with the phrase, so
 * each test only picks a phrase and checks the result. One test expects a call to the person named
 * in the phrase. The other expects a not-understood dialog that leads to the command list.
 */
package com.ixrivik.android.feature.voice

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.speech.RecognizerIntent
import android.view.View
import com.ixrivik.android.R
import com.ixrivik.android.StandInTest
import com.ixrivik.android.dialer.CallManager
import com.ixrivik.android.feature.profile.Screens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Voice commands: a long press on the contacts button asks the device's recogniser, whose phrases the app acts on. */
@RunWith(RobolectricTestRunner::class)
class VoiceCommandTest : StandInTest() {

    @Before
    fun setUp() {
        // Gives the account a person with this name, so account.people has an entry that the
        // spelled-out name can resolve to.
        backend.addCommunication(account, "Grace Hopper", "Missed call")
        // The device has a speech recogniser.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).addResolveInfoForIntent(
            Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.example.recognizer"; name = "Recognizer" } },
        )
    }

    /** Long-presses the contacts button and answers the recogniser's request with [phrase]. */
    private fun say(main: Activity, phrase: String) {
        main.findViewById<View>(R.id.icContacts)!!.performLongClick()
        // The app must have asked the recogniser for a result; the test takes that request and
        // checks its action.
        val asked = shadowOf(main).nextStartedActivityForResult
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.intent.action)
        // Answers that same intent with RESULT_OK and a one-element result list, as a recogniser
        // would.
        shadowOf(main).receiveResult(asked.intent, Activity.RESULT_OK,
            Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf(phrase)))
        driver.settle()
    }

    @Test
    fun callingASpelledNameStartsACallToThatPerson() {
        val main = driver.loginAndOpenMain("acme", "ada", "secret")
        // The name arrives spelled out letter by letter, with "space" between the words, and must
        // still resolve to the person.
        say(main, "call G R A C E space H O P P E R")
        val callManager = GlobalContext.get().get<CallManager>()
        // The call starts asynchronously, so the test waits until CallManager holds a callee.
        driver.settle { callManager.callAddressable != null }
        // The callee must be the person's oid from the account, not just any contact.
        assertEquals(account.people["Grace Hopper"], callManager.callAddressable?.oid)
    }

    @Test
    fun aPhraseWithoutCommandOffersTheListOfCommands() {
        val main = driver.loginAndOpenMain("acme", "ada", "secret")
        say(main, "good morning")
        assertTrue(main.getString(R.string.voice_command_not_understood) in Screens.dialogTexts(main))
        // Exactly one dialog is expected; its positive button leads on to the list of commands.
        Screens.dialogs(main).single().dialog!!.findViewById<View>(R.id.dialog_button_positive)!!.performClick()
        driver.settle()
        assertTrue(driver.visibleTexts(main).any { it.startsWith("call <user>") })
    }
}
