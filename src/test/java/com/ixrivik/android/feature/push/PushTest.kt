/*
 * Checks pushes handed to FCMService while the app runs, through the screens, notifications,
 * backend records and activities they lead to. Before each test the backend gives the account an
 * incoming chat, whose inbox item openTimeline taps to open the conversation. Chat pushes are
 * checked in the open chat and, once the activity is paused, as a notification whose saved intent
 * reopens the chat; other tests cover DND, alarm, call-strategy, boot and new-token handling.
 * Robolectric does not launch started activities, so openStarted polls for the started intent and
 * builds the activity itself.
 */
package com.ixrivik.android.feature.push

import android.app.Activity
import android.app.NotificationManager
import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import com.ixrivik.android.activity.MainActivity
import com.ixrivik.android.feature.startup.InitializationActivity
import com.ixrivik.backend.callBacks
import android.os.Vibrator
import android.widget.ImageView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ixrivik.android.activity.AlarmMessageActivity
import com.ixrivik.android.feature.profile.Screens
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import com.ixrivik.android.R
import com.ixrivik.android.service.FCMService
import com.ixrivik.backend.chatMessages
import com.ixrivik.backend.chatPush
import com.ixrivik.backend.chatSessionOid
import com.ixrivik.backend.receiveChat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Pushes as FCM hands them to the app's FCMService, while the app runs. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h900dp")
class PushTest : PushHostTest() {

    @Before
    fun setUp() {
        // Runs before every test, so the inbox holds one received chat and delivered() has a chat
        // session to look up.
        backend.receiveChat(account, "Grace Hopper", "Hello Ada")
    }

    /** Opens the timeline with Grace Hopper by her inbox item, as the user does. */
    private fun openTimeline(main: Activity) {
        val inbox = main.findViewById<RecyclerView>(R.id.rvInboxItems)!!
        // Waits for the first inbox row; with one chat, that row is the sender's.
        driver.settle { inbox.childCount > 0 }
        inbox.getChildAt(0).findViewById<View>(R.id.clInboxItem)!!.performClick()
        // The timeline is open once the communication list has items; a missing list counts as
        // zero.
        driver.settle { (main.findViewById<RecyclerView>(R.id.rvCommunicationItems)?.adapter?.itemCount ?: 0) > 0 }
    }

    /**
     * True when every message of the session carries deliveredToReceiver, so an empty session
     * counts as delivered; the !! fails if no session exists.
     */
    private fun delivered() = backend.chatMessages(account, backend.chatSessionOid(account, "Grace Hopper")!!).all { it.has("deliveredToReceiver") }

    /**
     * Re-read on each call, giving the content texts of the notifications showing at that moment.
     */
    private fun notificationTexts() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        .map { shadowOf(it).contentText.toString() }

    /** Opens the activity of [type] that the app started, as the system would. */
    private fun <T : Activity> openStarted(type: Class<T>): T? {
        var started: Intent? = null
        // nextStartedActivity removes each intent it returns, so intents for other activities are
        // dropped while waiting for [type].
        driver.settle { started = shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == type.name }; started != null }
        // Returns null when no matching intent was found; otherwise sets up the activity and
        // settles so its start-up runs.
        return started?.let { Robolectric.buildActivity(type, it).setup().get().also { driver.settle() } }
    }

    @Test
    fun aChatPushShowsInTheOpenChatOrAsANotificationWhilePausedAndIsMarkedDelivered() {
        val main = driver.loginAndOpenMain("acme", "ada", "secret")
        openTimeline(main)

        push(backend.chatPush(account, "Grace Hopper", "Are you there?"))
        // Waits for both the message on screen and the backend's delivered mark, as either may
        // come later.
        driver.settle { "Are you there?" in driver.visibleTexts(main) && delivered() }
        assertTrue("Are you there?" in driver.visibleTexts(main))
        assertTrue(delivered())
        // While the chat is open, the push must not raise a notification.
        assertEquals(emptyList<String>(), notificationTexts())

        // Pausing main makes the app treat itself as in the background, so the next chat push must
        // notify with the message as its text.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main)
        push(backend.chatPush(account, "Grace Hopper", "Still there?"))
        driver.settle { notificationTexts().isNotEmpty() && delivered() }
        assertEquals(listOf("Still there?"), notificationTexts())
        assertTrue(delivered())

        // tapping the notification opens the app on that chat
        val tap = shadowOf(shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single().contentIntent).savedIntent
        // Replays the notification's saved intent into InitializationActivity, which is expected
        // to start MainActivity on that chat.
        Robolectric.buildActivity(InitializationActivity::class.java, tap).setup()
        val opened = openStarted(MainActivity::class.java)!!
        driver.settle { "Still there?" in driver.visibleTexts(opened) }
        assertTrue("Still there?" in driver.visibleTexts(opened))
    }

    @Test
    fun aDndPushWithoutItsStatusIsDroppedAndOneWithItShowsInTheProfile() {
        val main = Screens.openSettings(driver, "acme", "ada", "secret")
        driver.click(main, R.id.clMyProfile)
        // Compares the toggle by the resource id its drawable was created from, not by pixels.
        val dnd = { shadowOf(main.findViewById<ImageView>(R.id.dndToggle)!!.drawable).createdFromResId }
        assertEquals(R.drawable.ic_volume_up_grey, dnd())

        push(mapOf("type" to "DND"))
        driver.settle()
        // A DND push without the dnd field leaves the toggle unchanged and logs NO_DND_STATUS to
        // Crashlytics.
        assertEquals(R.drawable.ic_volume_up_grey, dnd())
        assertTrue(FirebaseCrashlytics.getInstance().logs.any { "NO_DND_STATUS" in it })

        push(mapOf("type" to "DND", "dnd" to "true"))
        // With "dnd" set to "true" the toggle switches to the block icon.
        driver.settle { dnd() == R.drawable.block }
        assertEquals(R.drawable.block, dnd())
    }

    @Test
    fun anAlarmPushRaisesTheAlarmScreenUntilTheUserStopsIt() {
        driver.loginAndOpenMain("acme", "ada", "secret")
        push(mapOf("type" to "ALARM", "label" to "Fire alarm", "message" to "Leave the building",
            "communication" to """{"oid":"alarm-1","name":"Building A"}"""))
        // The push starts the alarm screen as an activity, which openStarted builds.
        val alarm = openStarted(AlarmMessageActivity::class.java)!!
        val vibrator = shadowOf(app.getSystemService(Vibrator::class.java))
        val dialog = ShadowDialog.getLatestDialog()
        // The alarm dialog shows the message while the device vibrates and a notification carries
        // the same text.
        assertTrue(dialog.isShowing && "Leave the building" in driver.visibleTexts(dialog.window!!.decorView))
        assertTrue(vibrator.isVibrating)
        assertEquals(listOf("Leave the building"), notificationTexts())

        // The positive button stops the alarm: the screen finishes, vibration ends and the
        // notification is removed.
        dialog.findViewById<View>(R.id.dialog_button_positive)!!.performClick()
        driver.settle()
        assertTrue(alarm.isFinishing)
        assertTrue(!vibrator.isVibrating)
        assertEquals(emptyList<String>(), notificationTexts())
    }

    @Test
    fun aCallStrategyPushSwitchesTheStrategyOfTheNextCall() {
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE)
        val dialer = ComponentName("com.android.server.telecom", "com.android.server.telecom.components.UserCallActivity")
        // Adds an activity that answers ACTION_CALL with tel: data, so a call intent the app sends
        // resolves.
        shadowOf(app.packageManager).addActivityIfNotPresent(dialer)
        shadowOf(app.packageManager).addIntentFilterForActivity(dialer, IntentFilter(Intent.ACTION_CALL).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("tel")
        })
        // signs in by hand with the device's mobile number, which a call back needs
        val start = driver.launch()
        driver.settle()
        driver.click(start, R.id.btnStartScreen)
        driver.click(start, R.id.btnManualLogin)
        driver.type(start, R.id.etPhoneNumber, "+31612345678")
        driver.loginManually(start, "acme", "ada", "secret")
        driver.awaitStartedActivity()

        // Both the backend account and the pushed strategy say callBack, so the next call must go
        // out as a call back.
        account.callStrategy = "callBack"
        push(mapOf("type" to "CALL_STRATEGY", "callStrategy" to "callBack"))
        // taps a tel: link and confirms the number
        Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_DIAL, Uri.parse("tel:+31201234567"))).setup()
        driver.settle { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.dialog_button_positive) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_button_positive)!!.performClick()
        // The call back is recorded by the backend; exactly the dialed number is expected.
        driver.settle { backend.callBacks(account).isNotEmpty() }
        assertEquals(listOf("+31201234567"), backend.callBacks(account))
    }

    @Test
    fun bootingWhenLoggedInOpensTheStart() {
        driver.loginAndOpenMain("acme", "ada", "secret")
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        // awaitStartedActivity returns the class name of the activity the boot receiver starts.
        assertEquals(InitializationActivity::class.java.name, driver.awaitStartedActivity())
    }

    @Test
    fun aNewTokenIsRegisteredOnTheNextStart() {
        driver.loginAndOpenMain("acme", "ada", "secret")
        // Read from the backend's registered-device record on every call.
        val token = { account.registeredDevice?.get("pushServiceRegistrationId")?.asString }
        // Login registered a token, and not the one pushed below.
        assertTrue(token() != null && token() != "token-2")

        // Only hands the new token to the service; the backend is expected to receive it at the
        // next start.
        Robolectric.buildService(FCMService::class.java).create().get().onNewToken("token-2")
        driver.launch()
        assertEquals(MainActivity::class.java.name, driver.awaitStartedActivity())
        driver.settle { token() == "token-2" }
        assertEquals("token-2", token())
    }
}
