/*
 * Robolectric tests that drive a person's chat timeline as a user would and check each result both
 * on screen and on the backend. setUp seeds one incoming chat from Grace Hopper and marks the
 * device online. Each test then logs in and opens Grace's timeline from the first inbox row, so
 * setUp must run before any helper here. The helpers find views, read the text a user can see,
 * fetch dialogs by tag, pick files through the chooser and act on a timeline item's long-press
 * menu. Every wait goes through driver.settle, which lets the app work until a condition holds.
 */
package com.ixrivik.android.feature.chat

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.ixrivik.android.R
import com.ixrivik.android.StandInTest
import com.ixrivik.android.fragment.dialogs.DialogError
import com.ixrivik.android.fragment.dialogs.DialogFileAttachment
import com.ixrivik.android.interfaces.MessageListener
import com.ixrivik.backend.attachmentBytes
import com.ixrivik.backend.chatConcept
import com.ixrivik.backend.chatMessages
import com.ixrivik.backend.chatSessionOid
import com.ixrivik.backend.keepChatConcept
import com.ixrivik.backend.receiveChat
import com.ixrivik.backend.addVoicemail
import com.ixrivik.android.feature.chat.view.IxrivikMediaController2
import com.ixrivik.android.fragment.dialogs.DialogCallReportEditor
import com.ixrivik.android.fragment.dialogs.DialogSearchObjectReference
import com.ixrivik.android.preferences.IxrivikPreferences
import org.koin.core.context.GlobalContext
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import com.ixrivik.backend.subscribers
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File

/** The communication timeline of a person, opened from the inbox: chats, SMS, drafts, attachments, live chats. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h900dp")
class ChatTest : StandInTest() {

    @Before
    fun setUp() {
        // This message gives the inbox its only row and the timeline its first item; openTimeline
        // clicks row 0, and several tests count on this message already being on the server.
        backend.receiveChat(account, "Grace Hopper", "Hello Ada")
        // The device is online: its network has validated internet access
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        // Both capabilities are added to one instance, which is then bound to the active network,
        // so a query for that network sees internet access that is validated.
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    /**
     * This returns null while the timeline screen is not in the layout, which is why callers use
     * safe calls or !!.
     */
    private fun timeline(main: Activity) = main.findViewById<RecyclerView>(R.id.rvCommunicationItems)

    /** Opens the timeline with Grace Hopper by her inbox item, as the user does, once its items are loaded. */
    private fun openTimeline(main: Activity) {
        val inbox = main.findViewById<RecyclerView>(R.id.rvInboxItems)!!
        // Clicking child 0 before the inbox has bound a row would throw, so the click waits for at
        // least one child.
        driver.settle { inbox.childCount > 0 }
        inbox.getChildAt(0).findViewById<View>(R.id.clInboxItem)!!.performClick()
        // The timeline counts as open only once its adapter holds an item; for Grace that item is
        // at least the seeded "Hello Ada".
        driver.settle { (timeline(main)?.adapter?.itemCount ?: 0) > 0 }
    }

    private fun send(main: Activity, text: String) {
        driver.type(main, R.id.etCommunicationInput, text)
        driver.click(main, R.id.btnSend)
    }

    /**
     * This collects text depth-first, and only from views that are shown, so a hidden subtree adds
     * nothing. Assertions therefore match only what a user could read. Views that are neither a
     * TextView nor a ViewGroup add nothing as well.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * This is a pre-order list of the view and all its descendants, hidden ones included; callers
     * filter on isShown themselves.
     */
    private fun allViews(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { allViews(view.getChildAt(it)) } else emptyList()

    /**
     * The lookup relies on the app adding each dialog with its class name as the tag. It yields
     * null when no fragment has that tag or the fragment is not a DialogFragment.
     */
    private fun dialog(main: Activity, type: Class<out DialogFragment>): DialogFragment? =
        (main as FragmentActivity).supportFragmentManager.findFragmentByTag(type.name) as? DialogFragment

    private fun dialogTexts(main: Activity, type: Class<out DialogFragment>): List<String> {
        var shown: DialogFragment? = null
        // The dialog is looked up again on each settle step, because the fragment can be added
        // before its dialog is showing.
        driver.settle { shown = dialog(main, type); shown?.dialog?.isShowing == true }
        // Once the condition holds, shown and its dialog are non-null; the texts come from the
        // whole window, so title and message both count.
        return texts(shown!!.dialog!!.window!!.decorView)
    }

    /**
     * This throws if the backend has no chat session with Grace for the account.
     */
    private fun grace() = backend.chatSessionOid(account, "Grace Hopper")!!

    /** Picks [file] in the file chooser that the attachment button opens. */
    private fun attach(main: Activity, file: File) {
        // Both storage permissions are granted before the buttons are clicked, so the chooser
        // opens without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
        )
        driver.click(main, R.id.btnAttachment)
        driver.click(main, R.id.btnAttachFile)
        // Robolectric only records the chooser intent. Answering it with RESULT_OK and a file Uri
        // hands the file to the app's result handler, the way a picked document would arrive.
        val chooser = shadowOf(main).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.intent.action)
        shadowOf(main).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        driver.settle()
    }

    @Test
    fun aSentChatMessageShowsInTheTimelineAndTheServerHoldsIt() {
        val main = driver.loginAndOpenMain("acme", "ada", "secret")
        openTimeline(main)
        assertTrue(driver.visibleTexts(main).contains("Hello Ada"))

        send(main, "See you at ten")
        driver.settle { driver.visibleTexts(main).contains("See you at ten") }

        assertTrue(driver.visibleTexts(main).contains("See you at ten"))
        // The test reads the first entry as the message just sent; the seeded "Hello Ada" is the
        // other one, and it is incoming.
        val sent = backend.chatMessages(account, grace()).first()
        assertEquals("See you at ten", sent.getAsJsonObject("contents").get("content").asString)
        assertEquals(false, sent.get("incoming").asBoolean)
    }

    @Test
    fun aTooLongChatMessageIsRefused() {
        val main = driver.loginAndOpenMain("acme", "ada", "secret")
        openTimeline(main)

        send(main, "x".repeat(4001))

        assertTrue(dialogTexts(main, DialogError::class.java).contains(main.getString(R.string.error_message_send_chat_too_long)))
        // The count is still one, only the seeded message, so the refused text never reached the
        // server.
        assertEquals(1, backend.chatMessages(account, grace()).size)
    }

    @Test
    fun anSmsIsSentToThePersonsMobile() {
        val main = driver.loginAndOpenMain("acme", "ada", "secret")
        openTimeline(main)
        driver.click(main, R.id.icAddressableMenu)
        driver.click(main, R.id.ivExpandedSMS)

        send(main, "Running late")
        // account.communications is the record of what the app sent; its SMS entry carries the
        // text as its subject and Grace as the counterpart.
        driver.settle { account.communications.any { it.json.get("objectType").asString == "SMSMessage" } }

        val sms = account.communications.first { it.json.get("objectType").asString == "SMSMessage" }
        assertEquals("Running late", sms.json.get("subject").asString)
        assertEquals(account.people["Grace Hopper"], sms.counterpart)
    }

    @Test
    fun anSmsWithoutAddresseesIsRefused() {
        val main = driver.loginAndOpenMain("acme", "ada", "secret")
        openTimeline(main)
        driver.click(main, R.id.icAddressableMenu)
        driver.click(main, R.id.ivExpandedSMS)
        // Removing the only participant leaves the SMS with no addressee before anything is sent.
        driver.click(main, R.id.ivRemoveParticipant)

        send(main, "Running late")

        assertTrue(dialogTexts(main, DialogError::class.java).contains(main.getString(R.string.error_message_send_sms_addressees_empty)))
        // The check is on the request log: no call to the SMS endpoint was made at all.
        assertTrue(backend.requests.none { it.endsWith("communications/sms") })
    }

    @Test
    fun aDraftSurvivesLeavingAndReopeningTheChat() {
        // A saved draft on the server is what the timeline should load into the input when it
        // opens.
        backend.keepChatConcept(account, "Grace Hopper", "A first thought")
        val main = driver.loginAndOpenMain("acme", "ada", "secret")
        openTimeline(main)
        // the user types once the timeline shows the draft it loaded
        val input = { main.findViewById<EditText>(R.id.etCommunicationInput)?.text?.toString() }
        driver.settle { input() == "A first thought" }
        assertEquals("A first thought", input())
        driver.type(main, R.id.etCommunicationInput, "Half a thought")

        // Leaving the screen is what stores the edited draft; the wait is on the server's copy,
        // not on the input field.
        main.onBackPressed()
        driver.settle { backend.chatConcept(account, "Grace Hopper") == "Half a thought" }
        assertEquals("Half a thought", backend.chatConcept(account, "Grace Hopper"))

        // Reopening must show the draft as changed on leaving, not the one seeded before log-in.
        openTimeline(main)
        driver.settle { input() == "Half a thought" }
        assertEquals("Half a thought", input())
    }

    @Test
    fun anIncomingChatShowsLiveAndIsMarkedRead() {
        val main = driver.loginAndOpenMain("acme", "ada", "secret")
        openTimeline(main)
        // The chat is pushed only once the app has subscribed to newChatEvent; a message sent
        // earlier would not arrive live.
        driver.settle { backend.subscribers("newChatEvent") > 0 }

        val chat = backend.receiveChat(account, "Grace Hopper", "Are you there?")
        driver.settle { driver.visibleTexts(main).contains("Are you there?") }

        assertTrue(driver.visibleTexts(main).contains("Are you there?"))
        // The backend's JSON object for this chat is read again on each step, and its displayed
        // flag turns true once the app reports the chat as read.
        driver.settle { chat.get("displayed").asBoolean }
        assertTrue(chat.get("displayed").asBoolean)
    }

    @Test
    fun anAttachmentOverTheMaximumSizeIsRefused() {
        // The limit is set before log-in, so the app already knows it when the file is picked and
        // refuses the file itself.
        backend.maxAttachmentSize = 1
        val main = driver.loginAndOpenMain("acme", "ada", "secret")
        openTimeline(main)
        // The file is 1,200,000 bytes, larger than the limit of 1 used here.
        val big = File.createTempFile("report", ".pdf").apply { writeBytes(ByteArray(1_200_000)) }

        attach(main, big)

        // The expected text is the app's own string formatted with the same limit value, 1.
        val refusal = main.getString(R.string.file_size_error, 1)
        // The app's snackbars go to the coordinator layout of its message listener
        val snackbars = (main as MessageListener).coordinatorLayout!!
        driver.settle { snackbars.findViewById<TextView>(R.id.snackbar_text)?.text?.toString() == refusal }
        assertEquals(refusal, snackbars.findViewById<TextView>(R.id.snackbar_text)?.text?.toString())
        // No upload was attempted.
        assertTrue(backend.requests.none { it.endsWith("/concept/attachment") })
    }

    @Test
    fun anAttachmentUploadsAndDownloadsWithTheSameBytes() {
        val main = driver.loginAndOpenMain("acme", "ada", "secret")
        openTimeline(main)
        // The pattern varies by index (index 40 gives 280, stored as the byte 24), so a byte
        // comparison catches truncation or reordering as well as wrong content.
        val bytes = ByteArray(3000) { (it * 7).toByte() }
        val file = File.createTempFile("minutes", ".pdf").apply { writeBytes(bytes) }

        attach(main, file)
        // This is called only to wait until the attachment dialog is showing; its texts are not
        // used.
        dialogTexts(main, DialogFileAttachment::class.java)
        // The positive button confirms the upload, which posts a chat message that carries the
        // attachment.
        dialog(main, DialogFileAttachment::class.java)!!.dialog!!.findViewById<View>(R.id.dialog_button_positive)!!.performClick()
        driver.settle { backend.chatMessages(account, grace()).size > 1 }

        val sent = backend.chatMessages(account, grace()).first()
        // The attachment's oid is the key for the server's stored bytes and the prefix of the
        // app's local file names.
        val oid = sent.getAsJsonArray("attachments")[0].asJsonObject.get("oid").asString
        assertArrayEquals(bytes, backend.attachmentBytes(oid))

        // Grace sends the attachment back; Ada, without the local copy that the upload kept, downloads it
        main.filesDir.listFiles()!!.filter { it.name.startsWith(oid) }.forEach { it.delete() }
        val back = backend.receiveChat(account, "Grace Hopper", "Looks good", oid)
        // This presses Back at most three times and stops as soon as the inbox list is in the
        // layout again.
        repeat(3) { if (main.findViewById<View>(R.id.rvInboxItems) == null) main.onBackPressed().also { driver.settle() } }
        openTimeline(main)
        driver.settle { driver.visibleTexts(main).contains(main.getString(R.string.download)) }
        // The click goes to the parent of the "download" label, which is taken to be the view that
        // handles the tap.
        allViews(main.window.decorView).filterIsInstance<TextView>()
            .first { it.isShown && it.text.toString() == main.getString(R.string.download) }.let { (it.parent as View).performClick() }
        // A file counts only if it has the attachment's name prefix and its full length, so a
        // partial download does not end the wait.
        val downloaded = { main.filesDir.listFiles()!!.filter { it.name.startsWith(oid) && it.length() == bytes.size.toLong() } }
        driver.settle { downloaded().isNotEmpty() }
        assertArrayEquals(bytes, downloaded().first().readBytes())
        // The returned message JSON shows the backend registered the attachment on the chat it
        // pushed back.
        assertTrue(back.get("hasAttachment").asBoolean)
    }

    @Test
    fun anAttachmentThatTheServerRefusesShowsAnError() {
        val main = driver.loginAndOpenMain("acme", "ada", "secret")
        openTimeline(main)
        // the server's limit drops below the one the app was given at log-in: only the upload finds the file too big
        backend.maxAttachmentSize = 1
        attach(main, File.createTempFile("report", ".pdf").apply { writeBytes(ByteArray(1_200_000)) })
        dialogTexts(main, DialogFileAttachment::class.java)
        dialog(main, DialogFileAttachment::class.java)!!.dialog!!.findViewById<View>(R.id.dialog_button_positive)!!.performClick()
        // The error dialog's title is the app's network-error string, not the size refusal shown
        // in the earlier test.
        assertTrue(main.getString(R.string.error_dialog_title_network_error) in dialogTexts(main, DialogError::class.java))
    }

    /** Long-presses the timeline item that [matches] and picks [action] in the menu it opens. */
    private fun itemAction(main: Activity, action: Int, matches: (View) -> Boolean) {
        val list = timeline(main)!!
        driver.settle { (0 until list.childCount).any { matches(list.getChildAt(it)) } }
        (0 until list.childCount).map { list.getChildAt(it) }.first(matches).performLongClick()
        val menu = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
        menu.clickOnItem(menu.items.indexOfFirst { it.toString() == main.getString(action) })
        driver.settle()
    }

    @Test
    fun aReplyIsPostedWithTheMessageItAnswers() {
        val main = driver.loginAndOpenMain("acme", "ada", "secret")
        openTimeline(main)
        itemAction(main, R.string.reply) { "Hello Ada" in texts(it) }
        send(main, "Hello Grace")
        driver.settle { backend.chatMessages(account, grace()).size > 1 }
        val reply = backend.chatMessages(account, grace()).first()
        assertEquals("Hello Grace", reply.getAsJsonObject("contents").get("content").asString)
        // A reply carries the answered message under "original", here identified by its
        // commonName.
        assertEquals("Hello Ada", reply.getAsJsonObject("original").get("commonName").asString)
    }

    @Test
    fun aForwardedMessageGoesToTheChosenPersonsChat() {
        // A communication with Alan makes him a person the forward search can find.
        backend.addCommunication(account, "Alan Turing", "Call with Alan", status = "Answer", minutesAgo = 60)
        val main = driver.loginAndOpenMain("acme", "ada", "secret")
        openTimeline(main)
        itemAction(main, R.string.forward) { "Hello Ada" in texts(it) }
        var results: RecyclerView? = null
        // results is set inside the settle block below; this lambda reads it, so it may only be
        // called once results is non-null.
        val alan = { (0 until results!!.childCount).map { results!!.getChildAt(it) }.firstOrNull { "Alan Turing" in texts(it) } }
        driver.settle {
            results = dialog(main, DialogSearchObjectReference::class.java)?.dialog?.findViewById(R.id.rvSearchResults)
            results != null && alan() != null
        }
        alan()!!.performClick()
        val alansChat = { backend.chatSessionOid(account, "Alan Turing")?.let { backend.chatMessages(account, it) }.orEmpty() }
        driver.settle { alansChat().isNotEmpty() }
        // single() also shows that forwarding created exactly one message in Alan's chat.
        assertEquals("Hello Ada", alansChat().single().getAsJsonObject("contents").get("content").asString)
        assertTrue(alansChat().single().get("forwarded").asBoolean)
    }

    @Test
    fun aVoicemailPlaysTheStandInsAudio() {
        val voicemail = backend.addVoicemail(account, "Grace Hopper", seconds = 3)
        val audio = "https://${backend.host}:${backend.port}/api/v1/acme/communications/${voicemail.get("oid").asString}/audio"
        // The device's media stack streams the address it is given, with the app's headers
        ShadowMediaPlayer.setMediaInfoProvider { source ->
            // (a client of its own: the JVM's default one trusts only the first stand-in of this JVM)
            val request = okhttp3.Request.Builder().url(audio)
                .header("Authorization", "ixrivik " + GlobalContext.get().get<IxrivikPreferences>().authToken).build()
            // Only the voicemail's audio address yields data; any other source gets no bytes and
            // so no media info.
            val bytes = if (source != DataSource.toDataSource(audio)) null
                else okhttp3.OkHttpClient().newCall(request).execute().use { it.takeIf { r -> r.code == 200 }?.body?.bytes() }
            // The duration is derived from the byte count, with a preparation delay of 0; the 3000
            // ms asserted below is what this formula gives for the three-second voicemail.
            bytes?.let { ShadowMediaPlayer.MediaInfo((it.size - 44) / 16, 0) }
        }
        val main = driver.loginAndOpenMain("acme", "ada", "secret")
        openTimeline(main)
        // The first shown media controller is taken as the voicemail's player.
        val player = allViews(main.window.decorView).filterIsInstance<IxrivikMediaController2>().first { it.isShown }
        player.binding.btnControl.performClick()
        // The control button shows the pause icon while audio plays; that drawable is how the test
        // tells playback has started.
        val playing = { shadowOf(player.binding.btnControl.drawable).createdFromResId == R.drawable.ic_pause_black }
        driver.settle { playing() }
        assertTrue(playing())
        assertEquals(3000, player.durationMs)
    }

    @Test
    fun theCallReportEditorSavesTheReport() {
        // The call's JSON object stays shared with the backend, so the report saved by the app
        // shows up in it.
        val call = backend.addCommunication(account, "Grace Hopper", "Call with Grace", status = "Answer")
        val main = driver.loginAndOpenMain("acme", "ada", "secret")
        openTimeline(main)
        // The call row is matched by the simple name of its view holder's class, not by its text.
        itemAction(main, R.string.report_call) { timeline(main)!!.getChildViewHolder(it).javaClass.simpleName == "CallLogVH" }
        var editor: DialogFragment? = null
        driver.settle { editor = dialog(main, DialogCallReportEditor::class.java); editor?.dialog?.isShowing == true }
        editor!!.dialog!!.findViewById<EditText>(R.id.dialog_input)!!.setText("Agreed on the budget")
        editor!!.dialog!!.findViewById<View>(R.id.dialog_button_positive)!!.performClick()
        // The wait is on the backend's copy of the call, whose contents change only when the save
        // request arrives.
        driver.settle { call.getAsJsonObject("contents")?.get("content")?.asString == "Agreed on the budget" }
        assertEquals("Agreed on the budget", call.getAsJsonObject("contents")?.get("content")?.asString)
    }
}
