// Stand-in for android.net.sip.SipAudioCall and its Listener (the SIP API is not in android-all 35).
// Java, so Kotlin listeners may override with nullable or non-null parameters (the app does both).
// There is no media: startAudio does nothing; endCall reports onCallEnded to the listener.
package android.net.sip;

import android.content.Context;

public class SipAudioCall {

    public static class Listener {
        public void onReadyToCall(SipAudioCall call) {
        }

        public void onCalling(SipAudioCall call) {
        }

        public void onRinging(SipAudioCall call, SipProfile caller) {
        }

        public void onCallEstablished(SipAudioCall call) {
        }

        public void onCallEnded(SipAudioCall call) {
        }

        public void onCallBusy(SipAudioCall call) {
        }

        public void onCallHeld(SipAudioCall call) {
        }

        public void onError(SipAudioCall call, int errorCode, String errorMessage) {
        }
    }

    private final Context context;
    private final SipProfile localProfile;
    private SipProfile peerProfile;
    private Listener listener;
    /** Session state code; 0 until a session exists (none does in this stand-in). */
    private int state;

    private boolean muted;

    public SipAudioCall(Context context, SipProfile localProfile) {
        this.context = context;
        this.localProfile = localProfile;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public SipProfile getLocalProfile() {
        return localProfile;
    }

    /** The remote party; null while no session has been made. */
    public SipProfile getPeerProfile() {
        return peerProfile;
    }

    public int getState() {
        return state;
    }

    public void startAudio() {
    }

    /** Answers the incoming call; there is no session to answer here. */
    public void answerCall(int timeout) throws SipException {
    }

    public boolean isMuted() {
        return muted;
    }

    public void toggleMute() {
        muted = !muted;
    }

    /** Puts the call on hold and reports onCallHeld to the listener. */
    public void holdCall(int timeout) throws SipException {
        Listener l = listener;
        if (l != null) {
            l.onCallHeld(this);
        }
    }

    public void continueCall(int timeout) throws SipException {
    }

    /** Sends a DTMF code (0-15); there is no media stream to send it on. */
    public void sendDtmf(int code) {
    }

    public void endCall() throws SipException {
        Listener l = listener;
        if (l != null) {
            l.onCallEnded(this);
        }
    }

    public void close() {
        listener = null;
    }
}
