package com.ixrivik.android.feature.push

import android.app.Activity
import android.app.NotificationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import androidx.work.Configuration
import androidx.work.WorkManager
import com.google.firebase.messaging.RemoteMessage
import com.ixrivik.android.R
import com.ixrivik.android.StartupDriver
import com.ixrivik.android.service.FCMService
import com.ixrivik.backend.IxrivikBackend
import com.ixrivik.backend.chatMessages
import com.ixrivik.backend.chatPush
import com.ixrivik.backend.chatSessionOid
import com.ixrivik.backend.receiveChat
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Pushes as FCM hands them to the app's FCMService, while the app runs. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h900dp")
class PushTest {
    private val backend = IxrivikBackend().start()
    private val driver = StartupDriver(backend)
    private lateinit var account: IxrivikBackend.Account
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        account = backend.addAccount("acme", "ada", "secret", "Ada Lovelace")
        backend.receiveChat(account, "Grace Hopper", "Hello Ada")
        driver.pointAtStandIns()
        WorkManager.initialize(app, Configuration.Builder().build())
        // The device is online: its network has validated internet access
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    @After
    fun tearDown() {
        stopKoin()
        backend.shutdown()
    }

    /** Hands [data] to the app's FCMService as FCM delivers a data message. */
    private fun push(data: Map<String, String>) =
        Robolectric.buildService(FCMService::class.java).create().get().onMessageReceived(RemoteMessage.Builder("device").setData(data).build())

    /** Opens the timeline with Grace Hopper by her inbox item, as the user does. */
    private fun openTimeline(main: Activity) {
        val inbox = main.findViewById<RecyclerView>(R.id.rvInboxItems)!!
        driver.settle { inbox.childCount > 0 }
        inbox.getChildAt(0).findViewById<View>(R.id.clInboxItem)!!.performClick()
        driver.settle { (main.findViewById<RecyclerView>(R.id.rvCommunicationItems)?.adapter?.itemCount ?: 0) > 0 }
    }

    private fun delivered() = backend.chatMessages(account, backend.chatSessionOid(account, "Grace Hopper")!!).all { it.has("deliveredToReceiver") }

    private fun notificationTexts() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        .map { shadowOf(it).contentText.toString() }

    @Test
    fun aChatPushShowsInTheOpenChatOrAsANotificationWhilePausedAndIsMarkedDelivered() {
        val main = driver.loginAndOpenMain("acme", "ada", "secret")
        openTimeline(main)

        push(backend.chatPush(account, "Grace Hopper", "Are you there?"))
        driver.settle { "Are you there?" in driver.visibleTexts(main) && delivered() }
        assertTrue("Are you there?" in driver.visibleTexts(main))
        assertTrue(delivered())
        assertEquals(emptyList<String>(), notificationTexts())

        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main)
        push(backend.chatPush(account, "Grace Hopper", "Still there?"))
        driver.settle { notificationTexts().isNotEmpty() && delivered() }
        assertEquals(listOf("Still there?"), notificationTexts())
        assertTrue(delivered())
    }
}
