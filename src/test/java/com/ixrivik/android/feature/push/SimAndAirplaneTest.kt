package com.ixrivik.android.feature.push

import android.content.Intent
import android.provider.Settings
import com.ixrivik.android.StandInTest
import com.ixrivik.backend.dropSipRegistration
import com.ixrivik.backend.sipRegistered
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The SIM and airplane-mode broadcasts as the system sends them: the manifest's SimStateChangedReceiver and the
 * BroadcastReceiverAirplaneMode that App registers. A class of its own: the airplane receiver is an object that keeps
 * the first application's Koin instances, as it does for the life of an app's process.
 */
@RunWith(RobolectricTestRunner::class)
class SimAndAirplaneTest : StandInTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun airplaneMode(on: Boolean) {
        // The setting is written before the broadcast, so a receiver reading Settings.Global sees
        // the same state as the extra.
        Settings.Global.putInt(app.contentResolver, Settings.Global.AIRPLANE_MODE_ON, if (on) 1 else 0)
        app.sendBroadcast(Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED).putExtra("state", on))
        driver.settle()
    }

    @Test
    fun withoutASimTheAppCallsOverSipUntilTheSimIsBackAndAirplaneModeOffRegistersAgain() {
        driver.loginAndOpenMain("acme", "ada", "secret")
        driver.settle() // the start-up's own SIP login is over
        // The extra ss carries the SIM state; ABSENT moves the user to sip and registers it.
        app.sendBroadcast(Intent("android.intent.action.SIM_STATE_CHANGED").putExtra("ss", "ABSENT"))
        driver.settle { account.callStrategy == "sip" && backend.sipRegistered(account) }
        assertEquals("sip", account.callStrategy)
        assertTrue(backend.sipRegistered(account))

        airplaneMode(true)
        // The registration is dropped while airplane mode is on, so only the airplane-off
        // broadcast can register again.
        backend.dropSipRegistration(account)
        airplaneMode(false)
        driver.settle { backend.sipRegistered(account) }
        assertTrue(backend.sipRegistered(account))

        // READY brings the direct strategy back.
        app.sendBroadcast(Intent("android.intent.action.SIM_STATE_CHANGED").putExtra("ss", "READY"))
        driver.settle { account.callStrategy == "direct" }
        assertEquals("direct", account.callStrategy)
    }

}
