/*
 * Receives the outcome of a camera switch started by ConferenceClient.switchCam() and updates that
 * client's store. Both outcomes clear the camera-in-progress flag set before the switch. Success
 * also toggles the active camera, and failure posts an error notice carrying the capturer's
 * description.
 */
package com.ixrivik.android.conference.client

import com.ixrivik.android.conference.model.ConfNotify
import com.ixrivik.android.util.logging.Log
import org.webrtc.CameraVideoCapturer

class ConferenceClientSwitchCamClosure1x1 internal constructor(private val client: ConferenceClient) : CameraVideoCapturer.CameraSwitchHandler {
    /**
     * Invoked on success.
     */
    override fun onCameraSwitchDone(isFrontCamera: Boolean) {
        Log.d("ConferenceClient","onCameraSwitchDone()::$isFrontCamera")
        client.store.setCamInProgress(false)
        client.store.toggleActiveCam()
    }

    /**
     * Invoked on failure.
     */
    override fun onCameraSwitchError(errorDescription: String) {
        Log.w("ConferenceClient","onCameraSwitchError()::$errorDescription")
        client.store.setCamInProgress(false)
        client.store.addNotify(ConfNotify.Type.Error, "Could not switch cam: $errorDescription")
    }
}
