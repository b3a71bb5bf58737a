/*
 * Tests how a dialled number leaves the app under each call strategy, plus the SIP call screen,
 * incoming call pushes and the active channels list. The strategy tests sign in manually with a
 * mobile number and the strategy under test, then dial through a tel: ACTION_DIAL intent and
 * confirm the app's dialog. The result is read from a started ACTION_CALL intent, from the
 * backend's records or from the call screen. setUp grants phone permissions and registers an
 * activity for tel: ACTION_CALL, so an intent the app sends has somewhere to go.
 */
package com.ixrivik.android.feature.calls

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import com.ixrivik.android.R
import com.ixrivik.android.StandInTest
import com.ixrivik.android.activity.MainActivity
import com.ixrivik.backend.callBacks
import com.ixrivik.backend.addActiveChannel
import com.ixrivik.backend.removeActiveChannel
import com.ixrivik.backend.subscribers
import com.ixrivik.backend.announceIncomingCall
import com.ixrivik.android.activity.IncomingCallActivity
import com.ixrivik.android.dialer.CallManager
import com.ixrivik.android.dialer.model.IxrivikCalls
import com.ixrivik.android.service.FCMService
import com.google.firebase.messaging.RemoteMessage
import android.view.View
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.recyclerview.widget.RecyclerView
import org.koin.core.context.GlobalContext
import com.ixrivik.backend.runningCalls
import com.ixrivik.backend.transfers
import com.ixrivik.backend.callThroughTarget
import com.ixrivik.backend.setLicensed
import android.widget.TextView
import org.junit.Assert.assertNull
import android.telecom.PhoneAccountHandle
import android.telecom.ConnectionRequest
import android.os.Bundle
import com.ixrivik.android.voip.IxrivikConnectionService
import android.telecom.TelecomManager
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowTelecomManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Robolectric's TelecomManager leaves isIncomingCallPermitted to the system: with no other call going, a call is permitted. */
@Implements(TelecomManager::class)
class PermittingTelecomManager : ShadowTelecomManager() {
    /**
     * Permits an incoming call exactly when the shadow reports no call in progress.
     */
    @Implementation
    protected fun isIncomingCallPermitted(handle: PhoneAccountHandle?): Boolean = !isInCall
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PermittingTelecomManager::class])
class CallsTest : StandInTest() {
    private val mobile = "+31612345678"
    private val callee = "+31201234567"
    /**
     * A getter, so each use reads the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Granted up front, so no permission request interrupts signing in or dialling.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
        // the device's phone app, which takes ACTION_CALL
        val dialer = ComponentName("com.android.server.telecom", "com.android.server.telecom.components.UserCallActivity")
        // Registered only if absent, so repeated setup does not add it twice.
        shadowOf(app.packageManager).addActivityIfNotPresent(dialer)
        // DEFAULT category and the tel scheme make an implicit ACTION_CALL tel: intent resolve to
        // this activity.
        shadowOf(app.packageManager).addIntentFilterForActivity(dialer, IntentFilter(Intent.ACTION_CALL).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("tel")
        })
    }

    /** Signs in by hand with the device's mobile number, which the PBX strategies need, and the account's call strategy. */
    private fun signIn(strategy: String) {
        // Set before launch, so the sign-in below runs with this strategy.
        account.callStrategy = strategy
        val start = driver.launch()
        driver.settle()
        driver.click(start, R.id.btnStartScreen)
        driver.click(start, R.id.btnManualLogin)
        // The mobile number is typed before the login step, so the account is signed in with it.
        driver.type(start, R.id.etPhoneNumber, mobile)
        driver.loginManually(start, "acme", "ada", "secret")
        // Returns once the app has started its next activity after sign-in.
        driver.awaitStartedActivity()
    }

    /** Taps a tel: link: the app opens on it, asks to confirm the number, and the user confirms. */
    private fun dial(number: String): Activity {
        // setup() runs create, start and resume, so the app handles the tel: intent as if a link
        // were tapped.
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number"))).setup().get()
        // The confirm dialog may appear after other frames, so the wait checks for its positive
        // button.
        driver.settle { ShadowDialog.getLatestDialog()?.findViewById<android.view.View>(R.id.dialog_button_positive) != null }
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.dialog_button_positive)!!.performClick()
        driver.settle()
        return main
    }

    /**
     * Pops started activities until one is ACTION_CALL. Skipped intents are used up, and null
     * means the queue ran empty.
     */
    private fun startedCall(): Intent? {
        while (true) {
            val intent = shadowOf(app).nextStartedActivity ?: return null
            if (intent.action == Intent.ACTION_CALL) return intent
        }
    }

    @Test
    fun directStartsTheCallOnTheSim() {
        signIn("direct")
        dial(callee)
        val call = startedCall()
        // Uri.encode escapes the +, so the check compares against the encoded number.
        assertEquals("tel:" + Uri.encode(callee), call?.dataString)
    }

    @Test
    fun callBackHasThePbxCallTheNumber() {
        signIn("callBack")
        dial(callee)
        // Waits for the app's call-back request to reach the backend.
        driver.settle { backend.callBacks(account).isNotEmpty() }
        assertEquals(listOf(callee), backend.callBacks(account))
        // A call-back starts no call on the device.
        assertNull(startedCall())
    }

    @Test
    fun callThroughDialsTheNumberThePbxAnswers() {
        signIn("callThrough")
        dial(callee)
        var call: Intent? = null
        // startedCall runs on each poll, so intents started earlier are drained until the call
        // intent arrives.
        driver.settle { call = startedCall(); call != null }
        // The intent carries an access number. The backend maps it back to the number the PBX will
        // connect.
        val access = Uri.decode(call!!.data!!.schemeSpecificPart)
        assertEquals(callee, backend.callThroughTarget(account, access))
    }

    @Test
    fun aPhoneWithoutLicenseIsToldSo() {
        // Set before sign-in, so the license is already missing when the app dials.
        backend.setLicensed(account, false)
        signIn("callBack")
        val main = dial(callee)
        val message = main.getString(R.string.error_message_no_valid_license_or_phone_line_busy)
        driver.settle { dialogTexts().any { message in it } }
        assertTrue(dialogTexts().any { message in it })
        // No call-back was requested for the unlicensed phone.
        assertTrue(backend.callBacks(account).isEmpty())
    }

    /** The texts of the dialogs the app shows. */
    private fun dialogTexts(): List<String> = ShadowDialog.getShownDialogs().filter { it.isShowing }.flatMap { texts(it.window!!.decorView) }

    /**
     * Every TextView's text in the tree, depth first, without checking whether it is shown.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Places a call over SIP and opens the call screen the app starts for it. */
    private fun placeSipCall(number: String): Activity {
        val telecom = shadowOf(app.getSystemService(TelecomManager::class.java))
        // Telecom must allow outgoing calls, and ALLOW_ALL accepts the app's call request, or the
        // SIP call is never placed.
        telecom.setIsOutgoingCallPermitted(true)
        telecom.setCallRequestMode(org.robolectric.shadows.ShadowTelecomManager.CallRequestMode.ALLOW_ALL)
        signIn("sip")
        driver.settle()
        dial(number)
        // The app shows outgoing SIP calls on IncomingCallActivity as well.
        return openStarted(IncomingCallActivity::class.java)!!
    }

    private fun <T : Activity> openStarted(type: Class<T>): T? {
        var started: Intent? = null
        // Each poll pops one started activity and drops it unless it is of the given class.
        driver.settle { started = shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == type.name }; started != null }
        // Robolectric does not launch started activities, so the test builds it from the captured
        // intent.
        return started?.let { Robolectric.buildActivity(type, it).setup().get().also { driver.settle() } }
    }

    /** The server announces an incoming call from [name] by the push FCM hands to the app. */
    private fun announceCall(number: String, name: String) = Robolectric.buildService(FCMService::class.java).create().get()
        .onMessageReceived(RemoteMessage.Builder("device").setData(backend.announceIncomingCall(account, number, name)).build())

    /**
     * position is the call's row in calls_list: 0 for the first call, 1 for the second.
     */
    private fun clickInCall(activity: Activity, id: Int, position: Int = 0) {
        val list = activity.findViewById<RecyclerView>(R.id.calls_list)!!
        list.getChildAt(position)!!.findViewById<View>(id)!!.performClick()
        driver.settle()
    }

    /**
     * The one SIP call the app's CallManager holds, taken from Koin. It throws if there are none
     * or more than one.
     */
    private val sipSession get() = GlobalContext.get().get<CallManager>().callsByCallType(IxrivikCalls.CallType.SIP)!!.values.single().sipSession!!

    @Test
    fun sipRegistersReachesAnEstablishedCallAndHangingUpEndsIt() {
        val screen = placeSipCall(callee)
        // Waits for both the backend's active state and the screen's active-call text, which may
        // arrive at different times.
        driver.settle { backend.runningCalls(account).singleOrNull()?.state == "active" && driver.visibleTexts(screen).contains(screen.getString(R.string.active_call)) }
        assertTrue(driver.visibleTexts(screen).contains(screen.getString(R.string.active_call)))
        assertEquals(listOf("active $callee"), backend.runningCalls(account).map { it.state + " " + it.remoteNumber })
        clickInCall(screen, R.id.btnHangUp)
        assertTrue(backend.runningCalls(account).isEmpty())
        // Hanging up also removes the call from the CallManager.
        assertTrue(GlobalContext.get().get<CallManager>().callsByCallType(IxrivikCalls.CallType.SIP).isNullOrEmpty())
    }

    @Test
    fun muteAndHoldChangeTheCallsState() {
        val screen = placeSipCall(callee)
        driver.settle { backend.runningCalls(account).singleOrNull()?.state == "active" }
        // Mute is on the screen, while hold is on the call's row.
        driver.click(screen, R.id.callItemIconMute)
        assertTrue(sipSession.sipAudioCall.isMuted)
        clickInCall(screen, R.id.btnHold)
        assertTrue(sipSession.isOnHold)
        // The hold reaches the backend as well.
        assertEquals("held", backend.runningCalls(account).single().state)
    }

    @Test
    fun anEmergencyNumberIsNotCalledOverSip() {
        shadowOf(app.getSystemService(TelecomManager::class.java)).setIsOutgoingCallPermitted(true)
        signIn("sip")
        driver.settle()
        // dial already waits after confirming, so the check below needs no further wait.
        dial("112")
        assertTrue(dialogTexts().any { "Emergency call is not permitted" in it })
        assertTrue(backend.runningCalls(account).isEmpty())
    }

    @Test
    fun anIncomingCallPushIsConfirmedAndTheCallAnsweredAndHungUp() {
        // Initialised here, the only test that delivers a push, before the push is handled.
        WorkManager.initialize(app, Configuration.Builder().build())
        val telecom = shadowOf(app.getSystemService(TelecomManager::class.java))
        signIn("sip")
        driver.settle()
        announceCall("+31207654321", "Grace Hopper")
        // The push leads the app to report an incoming call to Telecom, which the shadow records.
        driver.settle { telecom.allIncomingCalls.isNotEmpty() }
        assertEquals(listOf("ringing"), backend.runningCalls(account).map { it.state })
        // Telecom has the app's connection service make the self-managed call's connection, then asks for the app's screen
        val handle = telecom.lastIncomingCall.phoneAccount
        // Robolectric does not bind the connection service, so the test makes the connection
        // itself and asks it to show the call screen.
        Robolectric.setupService(IxrivikConnectionService::class.java)
            .onCreateIncomingConnection(handle, ConnectionRequest(handle, null, Bundle())).onShowIncomingCallUi()
        val screen = openStarted(IncomingCallActivity::class.java)!!
        // Answering turns the backend's ringing call active.
        clickInCall(screen, R.id.answerCall)
        assertEquals(listOf("active"), backend.runningCalls(account).map { it.state })
        // a second call comes in during the first: the screen names its own caller
        announceCall("+31201111111", "Alan Turing")
        driver.settle { "Alan Turing" in driver.visibleTexts(screen) }
        assertTrue("Alan Turing" in driver.visibleTexts(screen))
        // Hangs up row 0, the answered call, leaving only the second caller.
        clickInCall(screen, R.id.btnHangUp)
        assertEquals(listOf("Alan Turing"), backend.runningCalls(account).map { it.remoteName })
    }

    @Test
    fun theActiveCallsListShowsTheChannelsAndUpdatesOnInsertsAndRemoves() {
        // The returned channel is removed later.
        val grace = backend.addActiveChannel("Grace Hopper", "+31207654321")
        val main = driver.loginAndOpenMain("acme", "ada", "secret")
        driver.click(main, R.id.icMenu)
        driver.click(main, R.id.callsContainer)
        driver.settle { driver.visibleTexts(main).any { "Grace Hopper" in it } }
        assertTrue(driver.visibleTexts(main).any { "Grace Hopper" in it })
        // Waits for the app to subscribe to channel events, so the next insert reaches it as an
        // event rather than through the first load.
        driver.settle { backend.subscribers("activeChannelEvent") > 0 }
        val alan = backend.addActiveChannel("Alan Turing", "+31201111111")
        driver.settle { driver.visibleTexts(main).any { "Alan Turing" in it } }
        assertTrue(driver.visibleTexts(main).any { "Alan Turing" in it })
        backend.removeActiveChannel(grace)
        driver.settle { driver.visibleTexts(main).none { "Grace Hopper" in it } }
        assertTrue(driver.visibleTexts(main).none { "Grace Hopper" in it })
        backend.removeActiveChannel(alan)
        // Once the last channel is gone, the empty-list text is expected.
        val none = main.getString(R.string.calls_title_no_active_calls)
        driver.settle { none in driver.visibleTexts(main) }
        assertTrue(driver.visibleTexts(main).none { "Alan Turing" in it } && none in driver.visibleTexts(main))
    }

    @Test
    fun transferPostsToTheStandIn() {
        val other = "+31207777777"
        placeSipCall(callee)
        driver.settle { backend.runningCalls(account).singleOrNull()?.state == "active" }
        // Dialling during an active SIP call places a second call and holds the first.
        dial(other)
        val screen = openStarted(IncomingCallActivity::class.java)!!
        driver.settle { backend.runningCalls(account).map { it.state }.sorted() == listOf("active", "held") }
        // Taken in the backend's order; the expected transfer below treats the first entry as the
        // held first call.
        val (first, second) = backend.runningCalls(account)
        // The active second call's transfer button offers the other running calls; the user picks the held first one
        clickInCall(screen, R.id.btnTransfer, 1)
        val calls = screen.findViewById<RecyclerView>(R.id.calls_list)!!
        val options = { (0 until calls.childCount).mapNotNull { calls.getChildAt(it).findViewById<android.view.ViewGroup>(R.id.llTransferOptions) } }
        driver.settle { options().any { callee in texts(it) } }
        // Clicks the option whose text is the first call's number.
        options().first { callee in texts(it) }.let { list ->
            (0 until list.childCount).map { list.getChildAt(it) as TextView }.first { it.text == callee }.performClick()
        }
        driver.settle { backend.transfers(account).isNotEmpty() }
        // The transfer is recorded as the pair of the second and first calls' channel ids.
        assertEquals(listOf(second.channelId to first.channelId), backend.transfers(account))
    }
}
