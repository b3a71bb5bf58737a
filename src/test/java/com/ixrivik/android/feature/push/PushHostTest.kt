package com.ixrivik.android.feature.push

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.core.app.JobIntentService
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.google.firebase.messaging.RemoteMessage
import com.ixrivik.android.StandInTest
import com.ixrivik.android.service.FCMService
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The host of the push tests: an online device with WorkManager, handing pushes to the app's FCMService as FCM does. */
abstract class PushHostTest : StandInTest() {
    /**
     * Read on each use, so it always names the application of the running test.
     */
    protected val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun goOnline() {
        // Initializing twice throws, so forgetHost clears the delegate after each test to let the
        // next one initialize again.
        WorkManager.initialize(app, Configuration.Builder().build())
        // The device is online: its network has validated internet access
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        // Both capabilities are attached to the active network, which is the one
        // ConnectivityManager reports for the online check.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    @After
    fun forgetHost() {
        // WorkManager keeps its instance statically: the next test's application makes its own
        WorkManagerImpl.setDelegate(null)
        // JobIntentService keeps each service's enqueuer, with the application's JobScheduler, statically
        JobIntentService::class.java.getDeclaredField("sClassWorkEnqueuer").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
    }

    /** Hands [data] to the app's FCMService as FCM delivers a data message. */
    protected fun push(data: Map<String, String>) =
        Robolectric.buildService(FCMService::class.java).create().get().onMessageReceived(RemoteMessage.Builder("device").setData(data).build())
}
