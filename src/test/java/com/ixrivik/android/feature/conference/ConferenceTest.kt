/*
 * Robolectric tests of the video conference screens, driven against a conference signalling
 * backend, with an instrumentation shadow that actually hosts ConferenceService. The shadow
 * creates the service after startService, registers its binder for bindService and destroys it
 * once the service has stopped itself and is unbound. Each test logs in, opens the conference list
 * from the menu and usually joins a room that the scripted second user Bob created with his camera
 * on. It then acts on the UI and checks the signalling rooms' users, producers, consumers and
 * transports, Bob's received events, toasts, drawables and system services. tearDown destroys any
 * hosted service and closes Bob's connection.
 */
package com.ixrivik.android.feature.conference

import android.app.Activity
import android.app.Instrumentation
import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.content.ClipboardManager
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import java.time.Duration
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.ixrivik.android.R
import com.ixrivik.android.StandInTest
import com.ixrivik.android.conference.ConferenceService
import com.ixrivik.android.conference.ui.view.ActiveSpeakerView
import com.ixrivik.android.feature.lists.ListsScreens
import com.ixrivik.backend.addConference
import com.ixrivik.backend.conferenceSignalling
import com.ixrivik.backend.conferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowInstrumentation
import org.robolectric.shadows.ShadowToast

/**
 * Robolectric records a started service without running it: this hosts the conference service as the system does,
 * created on the main thread after startService, its binder handed to whoever binds it, and destroyed once it has
 * stopped itself and is unbound (or when the test ends, as the app's process would).
 */
@Implements(Instrumentation::class)
class ServiceHostingInstrumentation : ShadowInstrumentation() {
    override fun startService(intent: Intent): ComponentName? {
        val component = super.startService(intent)
        // Only a ConferenceService start is hosted, and only while none is hosted; later starts
        // are just recorded by the parent shadow.
        if (intent.component?.className == ConferenceService::class.java.name && hosted == null) {
            val controller = Robolectric.buildService(ConferenceService::class.java, intent).also { hosted = it }
            // The binder is registered for the component before the service is created, so a
            // bindService that follows returns this instance's binder.
            shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(intent.component, controller.get().onBind(intent))
            // Creation is posted to the main looper, so it runs on a later settle rather than
            // inside the startService call.
            Handler(Looper.getMainLooper()).post { controller.create() }
        }
        return component
    }

    override fun unbindService(connection: ServiceConnection) {
        super.unbindService(connection)
        // The check runs on the main looper after the unbind. The service is destroyed only if it
        // has already called stopSelf; otherwise it stays hosted until tearDown.
        Handler(Looper.getMainLooper()).post { if (hosted?.let { shadowOf(it.get()).isStoppedBySelf } == true) destroy() }
    }

    companion object {
        /**
         * This is companion state so tearDown can reach the service; it holds at most one hosted
         * service at a time.
         */
        private var hosted: ServiceController<ConferenceService>? = null

        fun destroy() {
            // Clearing hosted lets the next test host a fresh service; with nothing hosted, this
            // does nothing.
            hosted?.get()?.onDestroy()
            hosted = null
        }
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ServiceHostingInstrumentation::class])
class ConferenceTest : StandInTest() {
    /**
     * Row helpers: rows gives each list row's texts and dialog gives the open dialog view.
     */
    private val screens = ListsScreens(driver)
    /**
     * Bob is created lazily, so tests that never use him open no signalling connection; tearDown
     * checks isInitialized before closing him.
     */
    private val second = lazy { SignallingUser(backend.conferenceSignalling()) }
    private val bob by second

    @Before
    fun setUp() {
        // The peers' active-speaker icons animate without end. Robolectric's default choreographer moves the clock on by
        // a frame and draws it at once whenever one is asked for, so idling the main looper would never end; paused, it
        // draws a frame only as the clock passes the next vsync (every 16 ms, as a display does), so each settle step
        // runs a couple of frames and the looper's queue stays free of them.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        // as the system does: unbinding does not call onServiceDisconnected
        shadowOf(RuntimeEnvironment.getApplication()).setUnbindServiceCallsOnServiceDisconnected(false)
    }

    @After
    fun tearDown() {
        ServiceHostingInstrumentation.destroy()
        // This lets the work posted by destroying the service run before Bob is closed.
        driver.settle { true }
        if (second.isInitialized()) bob.close()
    }

    /** Signs in and opens the video conferences from the hamburger menu. */
    private fun openConferences(): Activity {
        val main = driver.loginAndOpenMain("acme", "ada", "secret")
        // The menu entry is tapped only once it is shown, and the list screen counts as open once
        // its RecyclerView is in the layout.
        tap(main, R.id.icMenu) { main.findViewById<View>(R.id.videoCallsContainer)?.isShown == true }
        tap(main, R.id.videoCallsContainer) { main.findViewById<View>(R.id.rvActiveConferences) != null }
        return main
    }

    /** Taps the view [id] and lets the app work until [done]. */
    private fun tap(main: Activity, id: Int, done: () -> Boolean) {
        main.findViewById<View>(id)!!.performClick()
        driver.settle(done)
    }

    private fun conferences(main: Activity) = screens.rows(main.findViewById<RecyclerView>(R.id.rvActiveConferences)!!)

    /** Opens the conferences and taps the one named [name]: the conference screen joins its room. */
    private fun join(name: String): Activity {
        val main = openConferences()
        driver.settle { conferences(main).any { name in it } }
        val list = main.findViewById<RecyclerView>(R.id.rvActiveConferences)!!
        // The row index from rows() is used as a child index, assuming both list the bound
        // children in the same order.
        list.getChildAt(conferences(main).indexOfFirst { name in it })!!.findViewById<View>(R.id.liConference)!!.performClick()
        // my camera, sent after my microphone, shows on once the app has both producers
        val cam = { main.findViewById<ImageView>(R.id.btnMyCam)?.drawable?.let { shadowOf(it).createdFromResId } }
        // Two producers means both microphone and camera are being sent on the server side.
        driver.settle { myProducers(name).size == 2 && cam() == R.drawable.ic_cam_on }
        return main
    }

    /**
     * This maps a conference name to its signalling room through the conference id; it is null
     * while the room does not exist.
     */
    private fun room(name: String) = backend.conferences("acme").firstOrNull { it.name == name }
        ?.let { backend.conferenceSignalling().rooms[it.id] }

    private fun me(name: String) = room(name)!!.users.values.first { it.name == "Ada Lovelace" }

    /**
     * Producers are matched to Ada through their user's name; with no room the list is empty.
     */
    private fun myProducers(name: String) = room(name)?.let { room ->
        room.producers.values.filter { p -> room.users[p.userId]?.name == "Ada Lovelace" }
    } ?: emptyList()

    private fun peers(main: Activity) = main.findViewById<RecyclerView>(R.id.rvRemotePeers)!!

    /** The room that Bob made for the conference, with his camera on. */
    private fun bobsRoom(): String {
        val conference = backend.addConference(account, "Weekly")
        // Bob joins first, so his room and camera producer exist before Ada opens the list.
        bob.joinWithCamera(conference.id, "Bob Baker")
        return conference.name
    }

    @Test
    fun createdConferenceIsListedAndDeletedOneIsRemoved() {
        val main = openConferences()
        tap(main, R.id.addConfButton) { screens.dialog(main) != null }
        screens.dialog(main)!!.findViewById<EditText>(R.id.dialog_input)!!.setText("Standup")
        screens.dialog(main)!!.findViewById<View>(R.id.dialog_button_positive)!!.performClick()
        driver.settle { conferences(main).any { "Standup" in it } }
        assertEquals(listOf("Standup"), backend.conferences("acme").map { it.name })

        main.findViewById<RecyclerView>(R.id.rvActiveConferences)!!.getChildAt(0)!!.findViewById<View>(R.id.delete)!!.performClick()
        driver.settle { screens.dialog(main) != null }
        screens.dialog(main)!!.findViewById<View>(R.id.dialog_button_positive)!!.performClick()
        driver.settle { conferences(main).isEmpty() }
        assertEquals(emptyList<List<String>>(), conferences(main))
        assertTrue(backend.conferences("acme").isEmpty())
    }

    @Test
    fun joiningARoomThatDoesNotExistCreatesIt() {
        backend.addConference(account, "Retro")
        join("Retro")
        assertEquals(listOf("Ada Lovelace"), room("Retro")!!.users.values.map { it.name })
        // Ada is the only user in the new room, and joining left two transports in it.
        assertEquals(2, room("Retro")!!.transports.size)
    }

    @Test
    fun joiningBobsRoomShowsMeAndBobWithHisVideo() {
        val main = join(bobsRoom())
        // Bob's row is the first peer row whose visible text includes his name.
        val bobsRow = { (0 until peers(main).childCount).map { peers(main).getChildAt(it) }.firstOrNull { "Bob Baker" in driver.visibleTexts(it) } }
        driver.settle { bobsRow()?.findViewById<View>(R.id.surfaceVideo)?.isShown == true }
        assertTrue(screens.rows(peers(main)).any { "Ada Lovelace" in it })
        assertTrue(bobsRow()!!.findViewById<View>(R.id.surfaceVideo)!!.isShown)
        // Ada's single video consumer must consume a producer that belongs to Bob.
        val myVideo = room("Weekly")!!.consumers.values.single { it.userId == me("Weekly").id && it.kind == "video" }
        assertEquals(bob.id, room("Weekly")!!.producers[myVideo.producerId]!!.userId)
    }

    @Test
    fun turningTheMicrophoneOffPausesMyAudio() {
        val main = join(bobsRoom())
        tap(main, R.id.btnMyMic) { myProducers("Weekly").single { it.kind == "audio" }.paused }
        assertTrue(myProducers("Weekly").single { it.kind == "audio" }.paused)
        // Pausing the microphone leaves the video producer unpaused.
        assertTrue(!myProducers("Weekly").single { it.kind == "video" }.paused)
    }

    @Test
    fun aChatMessageReachesBob() {
        val main = join(bobsRoom())
        tap(main, R.id.btnConferenceChat) { main.findViewById<View>(R.id.vChat)!!.isShown }
        val chat = main.findViewById<View>(R.id.vChat)!!
        chat.findViewById<EditText>(R.id.etMessage)!!.setText("Hello Bob")
        chat.findViewById<View>(R.id.btnSendMessage)!!.performClick()
        // The chat reaches Bob as one userEvent named "chat" that carries the text and the sender.
        driver.settle { bob.received("userEvent").isNotEmpty() }
        val event = bob.received("userEvent").single()
        assertEquals("chat", event.get("name").asString)
        assertEquals("Hello Bob", event.get("value").asString)
        assertEquals("Ada Lovelace", event.getAsJsonObject("user").get("name").asString)
    }

    /** The app has no control to raise a hand; it shows a hand another user raises. */
    @Test
    fun bobRaisingAHandShowsAtAda() {
        join(bobsRoom())
        // Bob's request is all it takes; the toast Ada's app shows confirms it received the raised
        // hand.
        bob.request("raiseEvent", JsonObject().apply { addProperty("name", "raiseHand") })
        driver.settle { ShadowToast.showedToast("Raise Hand") }
        assertTrue(ShadowToast.showedToast("Raise Hand"))
    }

    @Test
    fun leavingClosesMyTransports() {
        val main = join(bobsRoom())
        val bobToldAdaLeft = { bob.received("userLeft").any { it.getAsJsonObject("user").get("name").asString == "Ada Lovelace" } }
        // the server tells the others last, once it has taken me and my transports out of the room
        tap(main, R.id.btnExitRoom, bobToldAdaLeft)
        // Ada's user and every transport of hers are gone from the room; Bob's remain.
        assertEquals(listOf("Bob Baker"), room("Weekly")!!.users.values.map { it.name })
        assertTrue(room("Weekly")!!.transports.values.all { it.userId == bob.id })
        assertTrue(bobToldAdaLeft())
    }

    @Test
    fun bobLeavingAfterAdaLeftTheAppAMomentIsToldOnce() {
        val main = join(bobsRoom())
        // Pausing and resuming the activity must not leave a second listener that would show the
        // leave toast twice.
        driver.pauseAndResume(main)
        // The baseline count makes the check count only toasts shown after Bob leaves.
        val before = ShadowToast.shownToastCount()
        bob.request("exitRoom")
        driver.settle { ShadowToast.showedToast("Bob Baker has left the room") }
        assertTrue(ShadowToast.showedToast("Bob Baker has left the room"))
        assertEquals(1, ShadowToast.shownToastCount() - before)
    }

    @Test
    fun turningTheCameraOffClosesMyVideo() {
        val main = join(bobsRoom())
        val cam = main.findViewById<ImageView>(R.id.btnMyCam)!!
        // The wait covers all three effects: the server dropped the video producer, Bob was told,
        // and the icon changed.
        tap(main, R.id.btnMyCam) {
            myProducers("Weekly").none { it.kind == "video" } && bob.received("producerClosed").isNotEmpty() &&
                shadowOf(cam.drawable).createdFromResId == R.drawable.ic_cam_off
        }
        assertEquals(R.drawable.ic_cam_off, shadowOf(cam.drawable).createdFromResId)
        assertEquals(listOf("audio"), myProducers("Weekly").map { it.kind })
        assertEquals("video", bob.received("producerClosed").single().getAsJsonObject("producer").get("kind").asString)
    }

    @Test
    fun switchingTheCameraShowsTheRearOne() {
        val main = join(bobsRoom())
        val button = main.findViewById<ImageView>(R.id.btnSwitchCam)!!
        // The front camera is in use after joining, and the tap swaps the icon to the rear camera.
        assertEquals(R.drawable.ic_cam_front, shadowOf(button.drawable).createdFromResId)
        tap(main, R.id.btnSwitchCam) { shadowOf(button.drawable).createdFromResId == R.drawable.ic_cam_rear }
        assertEquals(R.drawable.ic_cam_rear, shadowOf(button.drawable).createdFromResId)
    }

    /** The conference screen has no audio output control: the route follows the headset, as the user plugs it in. */
    @Test
    fun pluggingInAHeadsetTakesTheSoundOffTheSpeaker() {
        join(bobsRoom())
        val audio = RuntimeEnvironment.getApplication().getSystemService(AudioManager::class.java)!!
        // Joining sets communication mode with the speaker on; the headset broadcast turns only
        // the speaker off.
        assertEquals(AudioManager.MODE_IN_COMMUNICATION, audio.mode)
        assertTrue(audio.isSpeakerphoneOn)
        RuntimeEnvironment.getApplication().sendBroadcast(Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1))
        driver.settle { !audio.isSpeakerphoneOn }
        assertFalse(audio.isSpeakerphoneOn)
        assertEquals(AudioManager.MODE_IN_COMMUNICATION, audio.mode)
    }

    @Test
    fun bobTurningHisMicrophoneOnShowsHimAsTheActiveSpeaker() {
        val main = join(bobsRoom())
        val speaker = main.findViewById<ActiveSpeakerView>(R.id.vActiveSpeaker)!!
        // Bob starting an audio producer is what makes him the active speaker.
        bob.produce("audio")
        driver.settle { speaker.isShown && speaker.binding.props?.peer?.get()?.displayName == "Bob Baker" }
        assertTrue(speaker.isShown)
        assertEquals("Bob Baker", speaker.binding.props!!.peer.get()!!.displayName)
    }

    private fun openParticipants(main: Activity) =
        tap(main, R.id.btnParticipants) { main.findViewById<RecyclerView>(R.id.rvAttendees)?.let { screens.rows(it).size == 2 } == true }

    @Test
    fun theParticipantsMenuListsMeAndBob() {
        val main = join(bobsRoom())
        openParticipants(main)
        val names = screens.rows(main.findViewById<RecyclerView>(R.id.rvAttendees)!!).flatten()
        // Names are filtered to the two users and sorted, so other row texts and row order do not
        // matter.
        assertEquals(listOf("Ada Lovelace", "Bob Baker"), names.filter { it == "Ada Lovelace" || it == "Bob Baker" }.sorted())
    }

    @Test
    fun theInvitationLinkIsCopied() {
        val main = join(bobsRoom())
        openParticipants(main)
        tap(main, R.id.btnCreateLink) { ShadowToast.showedToast("Copied") }
        val clipboard = main.getSystemService(ClipboardManager::class.java)!!
        val conference = backend.conferences("acme").single()
        // The copied link is built from the backend's host, port and the conference id.
        assertEquals("https://${backend.host}:${backend.port}/videoconf/join/${conference.id}", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }
}
