/*
 * Callback that re-runs text-to-speech for a set of search results once a fragment reports back,
 * using the handler, activity, references and search type it captured.
 */
package com.ixrivik.android.util

import androidx.fragment.app.FragmentActivity

import com.ixrivik.android.enums.IxrivikSearchType
import com.ixrivik.android.interfaces.ActivityToFragmentCommunicationCallback
import com.ixrivik.restclient.model.AddressableSearchReference

class SpeechHandlerVoiceCommandNavigationClosure1x1(
    private val handler: SpeechHandler,
    private val activity: FragmentActivity,
    private val addressableSearchReferences: List<AddressableSearchReference>,
    private val ixrivikSearchType: IxrivikSearchType? ) : ActivityToFragmentCommunicationCallback {

    /**
     * The sent value is ignored, and only the captured state is passed to callTTS. A null search
     * type is passed through unchanged.
     */
    override fun sendData(value: String) {
        this.handler.callTTS(this.activity, this.addressableSearchReferences, this.ixrivikSearchType)
    }
}
