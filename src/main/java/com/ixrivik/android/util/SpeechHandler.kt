/*
 * Drives voice commands in two stages. First, MainActivity launches a recogniser activity through
 * startVoiceRecognitionActivity, and its phrases come back to handleVoiceRecogMatches. That method
 * parses a command and a name, searches the addressables by the name, and then navigates to the
 * single match or shows a timed selection dialog for several. While speech is on, startListening
 * runs an in-app SpeechRecognizer. Its CommandListener turns each heard phrase into a
 * SpeechCommand for the last fragment that takes them, then asks by local broadcast to listen
 * again. speechOn gates listening and restarts, ttsReady gates speaking, and compositeDisposable
 * holds running searches until the dialog is dismissed.
 */
package com.ixrivik.android.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.speech.tts.TextToSpeech
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.ixrivik.android.R
import com.ixrivik.android.activity.MainActivity
import com.ixrivik.android.enums.IxrivikSearchType
import com.ixrivik.android.fragment.dialogs.BaseDialogFragmentTimedSelector
import com.ixrivik.android.fragment.dialogs.DialogDialUserCountDown
import com.ixrivik.android.fragment.dialogs.DialogOkCancel
import com.ixrivik.android.interfaces.ActivityToFragmentCommunicationCallback
import com.ixrivik.android.interfaces.MessageListener
import com.ixrivik.android.model.PhoneNumber
import com.ixrivik.android.navigation.StartAddressableOverviewHandler
import com.ixrivik.android.navigation.StartCalendarHandler
import com.ixrivik.android.navigation.StartCallHandler
import com.ixrivik.android.navigation.StartChatHandler
import com.ixrivik.android.navigation.StartSmsHandler
import com.ixrivik.android.server.service.AddressableApiService
import com.ixrivik.android.util.analytics.AnalyticsEvent
import com.ixrivik.android.util.analytics.IxrivikAnalytics
import com.ixrivik.android.util.communication.IxrivikDialerManager
import com.ixrivik.android.util.logging.Log
import com.ixrivik.restclient.model.AddressableSearchReference
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.Locale
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Voice commands: hands what the user said ("call <user>", "chat with <user>", "sms to <user>", "calendar of <user>",
 * "account of <user>") to the screen it names, lets the user pick among several matching users by voice ("one" to
 * "five", "more", "back", "cancel"), and reads texts aloud with text-to-speech.
 */
class SpeechHandler : KoinComponent {
    private val TAG = Log.getTag(this)

    /**
     * These are resolved lazily by Koin on first use, so creating a SpeechHandler looks none of
     * them up.
     */
    private val startAddressableOverviewHandler: StartAddressableOverviewHandler by inject()
    private val startCalendarHandler: StartCalendarHandler by inject()
    private val startCallHandler: StartCallHandler by inject()
    private val startChatHandler: StartChatHandler by inject()
    private val startSmsHandler: StartSmsHandler by inject()
    private val ixrivikDialerManager: IxrivikDialerManager by inject()
    private val langUtils: LangUtils by inject()
    private val analytics: IxrivikAnalytics by inject()
    private val addressableApiService: AddressableApiService by inject()

    /** What a voice recognition is started for. */
    enum class VoiceCommands {
        // Only logged by startVoiceRecognitionActivity; it does not change the intent that is
        // launched.
        SEARCH_USER
    }

    /** A command said while a selection dialog is shown. */
    sealed class SpeechCommand {
        /** Pick the item at [pos], counting from 1. */
        class Position(val pos: Int) : SpeechCommand()
        /**
         * forward is true for "more" and false for "back", as parseSpeechCommand maps them.
         */
        class Page(val forward: Boolean) : SpeechCommand()
        object Cancel : SpeechCommand()
    }

    /** A screen that acts on [SpeechCommand]s. */
    interface OnSpeechCommandListener {
        fun onSpeechCommand(command: SpeechCommand)
    }

    /** Runs the navigation to a single found user; cleared when the activity pauses. */
    val handlerDirectCall = Handler(Looper.getMainLooper())

    /**
     * Holds the running user searches; onDialogDismiss clears it, which disposes them so a late
     * search result does not navigate.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Only while this is true does startListening create a recogniser and CommandListener ask for
     * a restart.
     */
    private var speechOn = false
    /**
     * At most one recogniser is held at a time, because startListening destroys the old one before
     * it creates the next.
     */
    private var speechRecognizer: SpeechRecognizer? = null
    private var textToSpeech: TextToSpeech? = null
    /**
     * Set only in the TextToSpeech init callback, and only on SUCCESS; speak drops text until
     * then.
     */
    private var ttsReady = false

    fun setSpeechON(on: Boolean) {
        speechOn = on
        // Turning speech off destroys the recogniser at once instead of waiting for its next
        // result.
        if (!on) destroySpeechRecogniser()
    }

    fun startVoiceRecognitionActivity(voiceCommand: VoiceCommands, launcher: ActivityResultLauncher<Intent>) {
        Log.d(TAG, "startVoiceRecognitionActivity: $voiceCommand")
        MainActivity.requestCode = VOICE_RECOGNITION_REQUEST_CODE
        launcher.launch(getRecognizerIntent())
    }

    /** Acts on the phrases the recogniser heard, the likeliest first. */
    fun handleVoiceRecogMatches(activity: FragmentActivity, matches: ArrayList<String>) {
        Log.d(TAG, "handleVoiceRecogMatches: $matches")
        // The first phrase that parses as a command wins, and phrases that start with no command
        // are skipped. For example, ["chad with anna", "chat with anna"] gives CHAT and "anna"
        // from the second phrase.
        for (match in matches) {
            val command = parseVoiceCommand(activity, match) ?: continue
            searchUser(activity, command.second, command.first)
            return
        }
        // Reached only when no phrase parsed, including when the list is empty.
        handleVoiceCommandToSearchUser(activity)
    }

    /** Reads the found users aloud, numbered as the selection dialog shows them. */
    fun callTTS(
        activity: FragmentActivity,
        addressableSearchReferences: List<AddressableSearchReference>,
        ixrivikSearchType: IxrivikSearchType?
    ) {
        // Example: references A, B and C give "1. A. 2. B. 3. C"; references past the fifth are
        // not read.
        val text = addressableSearchReferences.take(MAX_SPOKEN_USERS)
            .mapIndexed { index, reference -> "${index + 1}. ${reference.commonName}" }
            .joinToString(". ")
        Log.d(TAG, "callTTS: $ixrivikSearchType $text")
        speak(text)
        // speak only queues the text, so listening starts without waiting for it to be read.
        startListening(activity)
    }

    /** Starts text-to-speech; [callback] is told once it can speak. */
    fun initTTS(context: Context, callback: ActivityToFragmentCommunicationCallback?) {
        // Any previous engine is stopped and shut down first, so at most one TextToSpeech is held
        // and ttsReady stays false until the new engine reports.
        destroyTTS()
        textToSpeech = TextToSpeech(context) { status ->
            ttsReady = status == TextToSpeech.SUCCESS
            Log.d(TAG, "initTTS: ready = $ttsReady")
            if (ttsReady) {
                // The language follows the device locale, as the recogniser intent does.
                textToSpeech?.language = Locale.getDefault()
                callback?.sendData(TTS_READY)
            }
        }
    }

    fun speak(text: String?) {
        if (!ttsReady || text.isNullOrEmpty()) return
        // QUEUE_ADD appends after any text still being read instead of cutting it off; the text's
        // hash serves only as the utterance id.
        textToSpeech?.speak(text, TextToSpeech.QUEUE_ADD, null, text.hashCode().toString())
    }

    fun destroyTTS() {
        textToSpeech?.stop()
        textToSpeech?.shutdown()
        textToSpeech = null
        ttsReady = false
    }

    /** Listens again for a command after the recogniser stopped, as long as speech is on. */
    fun willRestartTheSpeechRecognizer(activity: FragmentActivity) {
        // Does nothing once speech is off, so a restart request arriving after the dialog closed
        // starts no recogniser.
        if (speechOn) startListening(activity)
    }

    fun destroySpeechRecogniser() {
        speechRecognizer?.destroy()
        speechRecognizer = null
    }

    /**
     * Called when the selection dialog is dismissed or cancelled: it stops listening and disposes
     * pending searches.
     */
    fun onDialogDismiss() {
        setSpeechON(false)
        compositeDisposable.clear()
    }

    private fun searchUser(activity: FragmentActivity, name: String, ixrivikSearchType: IxrivikSearchType?) {
        Log.d(TAG, "searchUser: $ixrivikSearchType '$name'")
        // Only a phone command whose name is a valid number skips the search; a chat command with
        // digits still searches.
        if (ixrivikSearchType == IxrivikSearchType.PHONE && PhoneNumber.isValid(name)) {
            // "call <number>" dials the number itself
            ixrivikDialerManager.startDialRequest(activity, PhoneNumber(name))
            return
        }
        // The search passes no type, so the spoken command decides only where a match leads, not
        // what is found. A failed search is only logged.
        compositeDisposable.add(
            addressableApiService.getAddressableSearchReferences(name, null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ references ->
                    voiceCommandNavigation(activity, references ?: emptyList(), ixrivikSearchType)
                }, { throwable ->
                    Log.e(TAG, "searchUser failed", throwable)
                })
        )
    }

    private fun voiceCommandNavigation(
        activity: FragmentActivity,
        addressableSearchReferences: List<AddressableSearchReference>,
        ixrivikSearchType: IxrivikSearchType?
    ) {
        // With no match, "no results" is spoken. With exactly one, navigation is posted to
        // handlerDirectCall. With two or more, the selection dialog is shown.
        when (addressableSearchReferences.size) {
            0 -> {
                Log.i(TAG, "voiceCommandNavigation: no results")
                // A fresh TTS speaks the message from its ready callback, since speak drops text
                // until the engine is ready.
                initTTS(activity, object : ActivityToFragmentCommunicationCallback {
                    override fun sendData(data: String) = speak(activity.getString(R.string.no_results))
                })
            }
            1 -> handlerDirectCall.post { navigate(activity, addressableSearchReferences[0], ixrivikSearchType) }
            else -> {
                // The dialog gets this handler. Navigation runs only when its countdown finishes
                // on a chosen item, while dismissal and cancellation both end speech and searches.
                DialogDialUserCountDown.newInstance(addressableSearchReferences, this)
                    .setDialListener(object : BaseDialogFragmentTimedSelector.DialListener {
                        override fun onDismiss() = onDialogDismiss()

                        override fun onDialCountDownFinished(chosen: Any) {
                            navigate(activity, chosen as AddressableSearchReference, ixrivikSearchType)
                        }

                        override fun onDialCountDownCancelled() = onDialogDismiss()
                    })
                    .show(activity)
                // TTS is started after the dialog is shown, and the callback gets the references
                // and search type for when the engine reports ready.
                initTTS(
                    activity,
                    SpeechHandlerVoiceCommandNavigationClosure1x1(this, activity, addressableSearchReferences, ixrivikSearchType)
                )
            }
        }
    }

    /**
     * The analytics event and the target screen follow the same mapping. A null type, as from the
     * "account" commands, or any other type opens the addressable overview.
     */
    private fun navigate(activity: FragmentActivity, reference: AddressableSearchReference, ixrivikSearchType: IxrivikSearchType?) {
        Log.i(TAG, "navigate: $ixrivikSearchType ${reference.commonName}")
        analytics.logEvent(
            when (ixrivikSearchType) {
                IxrivikSearchType.PHONE -> AnalyticsEvent.CALL_SELECTED_ADDRESSABLE
                IxrivikSearchType.CHAT -> AnalyticsEvent.CHAT_SELECTED_ADDRESSABLE
                IxrivikSearchType.SMS -> AnalyticsEvent.SMS_SELECTED_ADDRESSABLE
                IxrivikSearchType.CALENDAR -> AnalyticsEvent.CALENDAR_SELECTED_ADDRESSABLE
                else -> AnalyticsEvent.SHOW_SELECTED_ADDRESSABLE
            }
        )
        when (ixrivikSearchType) {
            // Call and chat cast the activity to MessageListener, so an activity that does not
            // implement it throws ClassCastException here.
            IxrivikSearchType.PHONE -> startCallHandler.execute(reference, activity, activity as MessageListener)
            IxrivikSearchType.CHAT -> startChatHandler.openChatScreenIfChattable(reference, activity, activity as MessageListener)
            IxrivikSearchType.SMS -> startSmsHandler.openSmsScreenIfSmsable(reference, activity)
            IxrivikSearchType.CALENDAR -> startCalendarHandler.openCalendarScreenIfCalendarable(reference, activity)
            else -> startAddressableOverviewHandler.openAddressableOverviewIfPossible(reference, activity)
        }
    }

    /** Offers to show the list of voice commands when what was said is no command. */
    private fun handleVoiceCommandToSearchUser(activity: FragmentActivity) {
        Log.i(TAG, "handleVoiceCommandToSearchUser: not understood")
        DialogOkCancel.newInstance(activity, activity.getString(R.string.voice_command_not_understood))
            .setOkClickListener(SpeechHandlerHandleVoiceCommandToSearchUserClosure(activity))
            .show(activity)
    }

    /**
     * The search type and the user's name of a phrase such as "chat with <user>", in the app's language or in
     * English; null when the phrase starts with no command. The longer form of a command ("chat with") is tried
     * before its short form ("chat").
     */
    private fun parseVoiceCommand(context: Context, phrase: String): Pair<IxrivikSearchType?, String>? {
        // Matching is done on lower case in the default locale, and a command counts only when a
        // space follows it, so "chatter anna" does not match "chat".
        val spoken = phrase.trim().lowercase(Locale.getDefault())
        // The first matching entry of COMMANDS wins; with "chat" before "chat with", "chat with
        // anna" would give the name "with anna".
        for ((resId, searchType) in COMMANDS) {
            // The app-language string and the English one are both tried; the set drops the
            // duplicate when the app runs in English.
            val words = setOf(context.getString(resId), langUtils.getEnglishString(context, resId))
                .map { it.lowercase(Locale.getDefault()) }
            for (word in words) {
                if (spoken.startsWith("$word ")) {
                    val name = spelledName(spoken.removePrefix(word).trim())
                    if (name.isNotEmpty()) return searchType to name
                }
            }
        }
        return null
    }

    /**
     * A name spelled letter by letter, with "space" between its words ("j o h n space s m i t h", as the list of voice
     * commands shows), as the name it spells; any other name as it is.
     */
    private fun spelledName(name: String): String {
        // The name is returned unchanged unless at least one word is a single letter and every
        // word is a single letter or "space". For example, "j o space l i" gives "jo li", while
        // "jo l" stays as it is. The result is lower case, since the phrase already is.
        val words = name.split(" ").filter { it.isNotEmpty() }
        if (words.none { it.length == 1 } || !words.all { it.length == 1 || it == SPELLED_SPACE }) return name
        // trim removes the space a leading or trailing "space" would leave, so "space a b" gives
        // "ab".
        return words.joinToString("") { if (it == SPELLED_SPACE) " " else it }.trim()
    }

    /**
     * Unlike the commands of parseVoiceCommand, these must match the whole phrase, not only its
     * start.
     */
    private fun parseSpeechCommand(context: Context, phrase: String): SpeechCommand? {
        val spoken = phrase.trim().lowercase(Locale.getDefault())
        fun said(resId: Int) = spoken == context.getString(resId).lowercase(Locale.getDefault()) ||
                spoken == langUtils.getEnglishString(context, resId).lowercase(Locale.getDefault())

        // Positions are checked before more, back and cancel. The list index plus one is the
        // position, so "three" or "third" give Position(3).
        POSITIONS.forEachIndexed { index, resIds ->
            if (resIds.any { said(it) }) return SpeechCommand.Position(index + 1)
        }
        return when {
            said(R.string.more) -> SpeechCommand.Page(true)
            said(R.string.back) -> SpeechCommand.Page(false)
            said(R.string.cancel) -> SpeechCommand.Cancel
            else -> null
        }
    }

    /**
     * Does nothing when speech is off or the device has no recognition service; otherwise it
     * replaces any running recogniser with a new one bound to this activity.
     */
    @SuppressLint("MissingPermission")
    private fun startListening(activity: FragmentActivity) {
        if (!speechOn || !SpeechRecognizer.isRecognitionAvailable(activity)) return
        destroySpeechRecogniser()
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(activity).apply {
            setRecognitionListener(CommandListener(activity))
            startListening(getRecognizerIntent())
        }
    }

    /**
     * The free-form model in the device's language, used both for the recogniser activity and for
     * the in-app recogniser.
     */
    private fun getRecognizerIntent() = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
        putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
        putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag())
    }

    /** Hands a recognised command to the shown screen that takes commands, and asks to listen again. */
    private inner class CommandListener(private val activity: FragmentActivity) : RecognitionListener {
        /**
         * Each phrase is tried in order and the first that parses is used; a missing bundle is
         * handled as no matches.
         */
        override fun onResults(results: Bundle?) {
            val matches = results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION) ?: arrayListOf()
            val command = matches.firstNotNullOfOrNull { parseSpeechCommand(activity, it) }
            Log.d(TAG, "onResults: $matches -> $command")
            // Of the fragments in the fragment manager, the last one that implements
            // OnSpeechCommandListener gets the command; with none, the command is dropped.
            val listener = activity.supportFragmentManager.fragments.filterIsInstance<OnSpeechCommandListener>().lastOrNull()
            if (command != null && listener != null) {
                listener.onSpeechCommand(command)
            }
            // A restart is requested after every result and every error, whether or not a command
            // was understood, so listening continues in a loop while speech is on.
            requestRestart()
        }

        override fun onError(error: Int) {
            Log.d(TAG, "onError: $error")
            requestRestart()
        }

        private fun requestRestart() {
            // The restart goes out as a local broadcast instead of a direct call to
            // startListening; nothing is sent once speech is off.
            if (speechOn) LocalBroadcastManager.getInstance(activity).sendBroadcast(Intent(Flags.RESTART))
        }

        /**
         * The remaining callbacks have no work to do.
         */
        override fun onReadyForSpeech(params: Bundle?) = Unit
        override fun onBeginningOfSpeech() = Unit
        override fun onRmsChanged(rmsdB: Float) = Unit
        override fun onBufferReceived(buffer: ByteArray?) = Unit
        override fun onEndOfSpeech() = Unit
        override fun onPartialResults(partialResults: Bundle?) = Unit
        override fun onEvent(eventType: Int, params: Bundle?) = Unit
    }

    companion object {
        /**
         * Sent through the TTS callback once the engine is ready.
         */
        private const val TTS_READY = "tts_ready"
        /** The request code under which MainActivity's result launcher hands the recogniser's phrases back. */
        private const val VOICE_RECOGNITION_REQUEST_CODE = 3
        /**
         * This also matches the five positions POSITIONS can pick.
         */
        private const val MAX_SPOKEN_USERS = 5
        private const val SPELLED_SPACE = "space"

        /**
         * A null search type stands for the account commands, which navigate treats as the
         * addressable overview.
         */
        private val COMMANDS = listOf(
            R.string.call to IxrivikSearchType.PHONE,
            R.string.ring to IxrivikSearchType.PHONE,
            R.string.dial to IxrivikSearchType.PHONE,
            R.string.chat_with to IxrivikSearchType.CHAT,
            R.string.chat to IxrivikSearchType.CHAT,
            R.string.sms_to to IxrivikSearchType.SMS,
            R.string.sms to IxrivikSearchType.SMS,
            R.string.calendar_of to IxrivikSearchType.CALENDAR,
            R.string.calendar to IxrivikSearchType.CALENDAR,
            R.string.account_of to null,
            R.string.account to null
        )

        /**
         * The entry at index i holds the words for position i + 1.
         */
        private val POSITIONS = listOf(
            listOf(R.string.one, R.string.first),
            listOf(R.string.two, R.string.second),
            listOf(R.string.three, R.string.third),
            listOf(R.string.four, R.string.fourth),
            listOf(R.string.five, R.string.fifth)
        )
    }
}
