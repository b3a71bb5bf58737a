/*
 * Drives the app through Robolectric as the system and a user would, checking what pushes handed
 * to FCMService change in its screens, notifications and call state. One test pushes a missed call
 * into an open inbox, then a voicemail while the main activity is paused, and follows that
 * notification's saved intent through InitializationActivity to the MainActivity it starts.
 * Another places two SIP calls through tel: links and pushes a transfer that must leave only the
 * new call id, carrying the server's addressable. The last ages a file and a push-log entry by
 * eight days, then runs the pending job by binding ClearDataJobService with a hand-built callback.
 */
package com.ixrivik.android.feature.push

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import androidx.test.platform.app.InstrumentationRegistry
import android.app.job.IJobCallback
import android.app.job.IJobService
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobWorkItem
import android.content.Intent
import android.net.Uri
import android.telecom.TelecomManager
import android.view.View
import com.ixrivik.android.dialer.model.IxrivikCalls
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowTelecomManager
import androidx.recyclerview.widget.RecyclerView
import com.ixrivik.android.R
import com.ixrivik.android.activity.MainActivity
import com.ixrivik.android.dialer.CallManager
import org.koin.core.context.GlobalContext
import com.ixrivik.android.feature.startup.InitializationActivity
import com.ixrivik.android.service.ClearDataJobService
import com.ixrivik.android.util.storage.SubDir
import com.ixrivik.backend.addPerson
import com.ixrivik.backend.missedCallPush
import com.ixrivik.backend.voicemailPush
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.util.concurrent.TimeUnit

/** Call pushes, and the background jobs the app leaves to the system, as the system delivers them. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h900dp")
class CallPushTest : PushHostTest() {
    /**
     * A getter, so every read asks the shadowed NotificationManager again and sees the
     * notifications posted up to that moment.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    /**
     * The !! fails the test if [main] has no inbox list.
     */
    private fun inboxTexts(main: android.app.Activity) = driver.visibleTexts(main.findViewById<RecyclerView>(R.id.rvInboxItems)!!)

    @Test
    fun aMissedCallRefreshesTheOpenInboxAndAVoicemailWhilePausedNotifiesAndTheTapOpensIt() {
        val main = driver.loginAndOpenMain("acme", "ada", "secret")
        push(backend.missedCallPush(account, "Grace Hopper", "+31207654321"))
        // Waits until the inbox lists the caller before asserting, since the push's effect on the
        // inbox is awaited rather than assumed.
        driver.settle { inboxTexts(main).any { "Grace Hopper" in it } }
        assertTrue(inboxTexts(main).any { "Grace Hopper" in it })
        // the refreshed inbox shows the call, so its notification is taken away
        assertEquals(emptyList<Notification>(), notifications)

        // Pausing main makes the app treat itself as in the background, so this push is expected
        // to raise a notification.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main)
        push(backend.voicemailPush(account, "Alan Turing", "+31201111111"))
        driver.settle()
        // The title joins the voicemail count and the caller: one voicemail pushed here gives
        // "Voicemail(1) Alan Turing", and it must be the only notification, so the missed call's
        // one stays gone.
        assertEquals(listOf("Voicemail(1) Alan Turing"), notifications.map { shadowOf(it).contentTitle.toString() })

        // tapping it opens the app on the communication with Alan Turing
        Robolectric.buildActivity(InitializationActivity::class.java, shadowOf(notifications.single().contentIntent).savedIntent).setup()
        // Robolectric only records started activities, so the test captures the intent
        // InitializationActivity starts.
        var started: Intent? = null
        // nextStartedActivity removes each intent it returns, so intents for other activities are
        // dropped while polling for MainActivity.
        driver.settle { started = shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == MainActivity::class.java.name }; started != null }
        val opened = Robolectric.buildActivity(MainActivity::class.java, started).setup().get()
        // The conversation is open once its list has items; a missing list counts as zero.
        driver.settle { (opened.findViewById<RecyclerView>(R.id.rvCommunicationItems)?.adapter?.itemCount ?: 0) > 0 }
        assertTrue("Alan Turing" in driver.visibleTexts(opened))
    }

    @Test
    fun aTransferredCallIsReKeyedWithTheServersAddressable() {
        // a SIP call the user placed by tapping a tel: link
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO)
        // Lets the shadowed TelecomManager accept outgoing calls, so dialing is not refused there.
        shadowOf(app.getSystemService(TelecomManager::class.java)).apply {
            setIsOutgoingCallPermitted(true)
            setCallRequestMode(ShadowTelecomManager.CallRequestMode.ALLOW_ALL)
        }
        // Set on the backend account before launch, so the start-up below sees the SIP strategy.
        account.callStrategy = "sip"
        val start = driver.launch()
        driver.settle()
        driver.click(start, R.id.btnStartScreen)
        driver.click(start, R.id.btnManualLogin)
        driver.type(start, R.id.etPhoneNumber, "+31612345678")
        driver.loginManually(start, "acme", "ada", "secret")
        driver.awaitStartedActivity()
        driver.settle()
        // A lambda, so each call reads CallManager's current map from Koin; only SIP-typed calls
        // count, keyed by call id, and a null map counts as empty.
        val calls = { GlobalContext.get().get<CallManager>().ixrivikCalls.orEmpty().filterValues { it.callType == IxrivikCalls.CallType.SIP } }
        // Builds MainActivity with an ACTION_DIAL tel: intent, as a tapped link does, waits for
        // the confirm dialog and presses its positive button.
        fun dial(number: String) {
            Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number"))).setup()
            driver.settle { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.dialog_button_positive) != null }
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_button_positive)!!.performClick()
        }
        dial("+31201234567")
        driver.settle { calls().size == 1 }
        // single() fails the test unless exactly one SIP call exists.
        val callId = calls().keys.single()
        // the PBX transfers it to Grace Hopper, whose call the device gets under a new call id
        dial("+31207654321")
        driver.settle { calls().size == 2 }
        // Removing the first id from the two keys leaves the id of the second call.
        val newCallId = (calls().keys - callId).single()
        // The returned oid goes into the pushed addressable, whose commonName is only "Grace",
        // while the wait below expects the full name of this person.
        val grace = backend.addPerson("acme", "Grace Hopper", "+31207654321")
        push(mapOf("type" to "CALL_TRANSFERRED", "oldCallId" to callId, "newCallId" to newCallId,
            "addressable" to """{"oid":"$grace","objectType":"Person","commonName":"Grace"}"""))
        driver.settle { calls()[newCallId]?.addressable?.commonName == "Grace Hopper" }
        // The transfer must re-key the call: the old id is gone and only newCallId remains.
        assertEquals(setOf(newCallId), calls().keys)
        assertEquals("Grace Hopper", calls()[newCallId]!!.addressable!!.commonName)
    }

    @Test
    fun theClearDataJobDeletesOldLogsAndFiles() {
        driver.loginAndOpenMain("acme", "ada", "secret")
        // Eight days before now; files and log entries stamped with it are expected to be cleared,
        // while those from now must stay.
        val week = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(8)
        val attachments = SubDir.ATTACHMENTS.getFullStorageFilePath().apply { mkdirs() }
        // setLastModified runs after writeText, which would otherwise leave the file stamped with
        // the current time.
        val old = File(attachments, "old.pdf").apply { writeText("old"); setLastModified(week) }
        val recent = File(attachments, "recent.pdf").apply { writeText("recent") }
        // last week's push log, and today's
        push(mapOf("type" to "DND"))
        val logs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(app)
        // The !! relies on the DND push having written the push log.
        val today = logs.getString("keyPushMessageLogs", null)!!
        // Copies today's entries with every pushReceivedTime set to the old stamp and puts them
        // first in the JSON array, e.g. [{..,"pushReceivedTime":now}] becomes [{..,old},{..,now}];
        // commit writes at once so the job reads it.
        logs.edit().putString("keyPushMessageLogs", today.replaceFirst("[", "[" + today.removeSurrounding("[", "]")
            .replace(Regex("\"pushReceivedTime\":\\d+"), "\"pushReceivedTime\":$week") + ",")).commit()

        // JobScheduler holds the job the start-up enqueued; it binds the service and starts it with the work
        val job = shadowOf(app.getSystemService(JobScheduler::class.java)).getPendingJob(3)!!
        // The work handed out by dequeueWork: one item, then null, which tells the service no work
        // is left.
        val work = ArrayDeque(listOf(JobWorkItem(Intent(app, ClearDataJobService::class.java))))
        // Only dequeueWork and completeWork answer; every other callback is ignored, as the test
        // checks only the job's effects.
        val callback = object : IJobCallback.Stub() {
            override fun dequeueWork(jobId: Int): JobWorkItem? = work.removeFirstOrNull()
            override fun completeWork(jobId: Int, workId: Int) = true
            override fun acknowledgeGetTransferredDownloadBytesMessage(jobId: Int, workId: Int, bytes: Long) {}
            override fun acknowledgeGetTransferredUploadBytesMessage(jobId: Int, workId: Int, bytes: Long) {}
            override fun acknowledgeStartMessage(jobId: Int, ongoing: Boolean) {}
            override fun acknowledgeStopMessage(jobId: Int, reschedule: Boolean) {}
            override fun jobFinished(jobId: Int, reschedule: Boolean) {}
            override fun updateEstimatedNetworkBytes(jobId: Int, item: JobWorkItem?, down: Long, up: Long) {}
            override fun updateTransferredNetworkBytes(jobId: Int, item: JobWorkItem?, down: Long, up: Long) {}
            override fun setNotification(jobId: Int, id: Int, notification: android.app.Notification?, policy: Int) {}
        }
        // Binds the service as JobScheduler would and starts the job with the pending job's id and
        // extras.
        val service = Robolectric.buildService(ClearDataJobService::class.java).create().get()
        IJobService.Stub.asInterface(service.onBind(Intent())).startJob(
            JobParameters(callback, null, job.id, job.extras, null, null, 0, false, false, false, null, null, null))
        // Waits for the old file's deletion before checking that the recent one survived.
        driver.settle { !old.exists() }
        assertTrue(!old.exists() && recent.exists())
        // Only today's entries must remain, so the stored log must again equal the string read
        // before aging.
        driver.settle { logs.getString("keyPushMessageLogs", null) == today }
        assertEquals(today, logs.getString("keyPushMessageLogs", null))
    }
}
