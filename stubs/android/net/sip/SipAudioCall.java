// Stand-in for android.net.sip.SipAudioCall and its Listener (the SIP API is not in android-all 35): one call between
// this device and a peer, signalled through the PBX stand-in (com.ixrivik.backend.SipServer). The listener hears, on the
// main thread, onCalling then onCallEstablished when an outgoing call's peer answers, onCallEstablished when the device
// answers or resumes, onCallHeld when it holds, and onCallEnded when either end hangs up. Mute and DTMF change the
// call's state only: there is no media (startAudio does nothing).
// Java, so Kotlin listeners may override with nullable or non-null parameters (the app does both).
package android.net.sip;

import android.content.Context;

import com.ixrivik.backend.SipServer;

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

    /** Session states (android.net.sip.SipSession.State). */
    static final int READY_TO_CALL = 0;
    static final int INCOMING_CALL = 3;
    static final int OUTGOING_CALL = 5;
    static final int IN_CALL = 8;

    private final Context context;
    private final SipProfile localProfile;
    private SipProfile peerProfile;
    private SipServer server;
    private String callId;
    private volatile Listener listener;
    private volatile int state;
    private boolean muted;
    private boolean onHold;
    private final StringBuilder dtmf = new StringBuilder();

    private final SipServer.Party party = new SipServer.Party() {
        @Override
        public void onAnswered() {
            state = IN_CALL;
            report(l -> l.onCallEstablished(SipAudioCall.this));
        }

        @Override
        public void onEnded() {
            state = READY_TO_CALL;
            report(l -> l.onCallEnded(SipAudioCall.this));
        }
    };

    public SipAudioCall(Context context, SipProfile localProfile) {
        this.context = context;
        this.localProfile = localProfile;
    }

    SipAudioCall(Context context, SipProfile localProfile, SipProfile peerProfile, SipServer server, String incomingCallId) {
        this(context, localProfile);
        this.peerProfile = peerProfile;
        this.server = server;
        this.callId = incomingCallId;
        this.state = incomingCallId == null ? READY_TO_CALL : INCOMING_CALL;
    }

    private interface Report {
        void to(Listener listener);
    }

    private void report(Report report) {
        SipManager.onMain(() -> {
            Listener l = listener;
            if (l != null) {
                report.to(l);
            }
        });
    }

    void dial(String number) throws SipException {
        callId = server.call(localProfile.getUserName(), number, party);
        if (callId == null) {
            throw new SipException("Not registered: " + localProfile.getUriString());
        }
        state = OUTGOING_CALL;
        report(l -> l.onCalling(this));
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

    public boolean isInCall() {
        return state == IN_CALL;
    }

    public void startAudio() {
    }

    /** Answers the incoming call. */
    public void answerCall(int timeout) throws SipException {
        if (state != INCOMING_CALL) {
            throw new SipException("No incoming call to answer");
        }
        server.accept(callId, party);
        state = IN_CALL;
        report(l -> l.onCallEstablished(this));
    }

    public boolean isMuted() {
        return muted;
    }

    public void toggleMute() {
        muted = !muted;
    }

    public boolean isOnHold() {
        return onHold;
    }

    /** Puts the call on hold and reports onCallHeld to the listener. */
    public void holdCall(int timeout) throws SipException {
        if (state != IN_CALL) {
            throw new SipException("Not in a call");
        }
        server.hold(callId, true);
        onHold = true;
        report(l -> l.onCallHeld(this));
    }

    public void continueCall(int timeout) throws SipException {
        if (state != IN_CALL) {
            throw new SipException("Not in a call");
        }
        server.hold(callId, false);
        onHold = false;
        report(l -> l.onCallEstablished(this));
    }

    /** Sends a DTMF code (0-15): 0-9, then *, #, A-D. */
    public void sendDtmf(int code) {
        if (state == IN_CALL && code >= 0 && code < 16) {
            dtmf.append("0123456789*#ABCD".charAt(code));
        }
    }

    public void endCall() throws SipException {
        if (server != null && callId != null && state != READY_TO_CALL) {
            server.bye(callId);
        }
        state = READY_TO_CALL;
        report(l -> l.onCallEnded(this));
    }

    public void close() {
        listener = null;
    }
}
