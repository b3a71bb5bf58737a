// Stand-in for android.net.sip.SipManager (the SIP API is not in android-all 35). There is no SIP
// stack behind it: open() only remembers the profile and listener (no REGISTER is sent, so nothing
// is ever registered), and making or taking a call throws SipException.
package android.net.sip;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public class SipManager {
    private final Context context;
    private final Map<String, SipProfile> openProfiles = new HashMap<>();
    private final Map<String, SipRegistrationListener> listeners = new HashMap<>();

    private SipManager(Context context) {
        this.context = context;
    }

    public static SipManager newInstance(Context context) {
        return new SipManager(context);
    }

    public synchronized void open(SipProfile localProfile, PendingIntent incomingCallPendingIntent,
            SipRegistrationListener listener) throws SipException {
        String uri = localProfile.getUriString();
        openProfiles.put(uri, localProfile);
        listeners.put(uri, listener);
    }

    public synchronized void close(String localProfileUri) throws SipException {
        openProfiles.remove(localProfileUri);
        listeners.remove(localProfileUri);
    }

    public synchronized boolean isRegistered(String localProfileUri) throws SipException {
        return false;
    }

    public SipAudioCall makeAudioCall(String localProfileUri, String peerProfileUri,
            SipAudioCall.Listener listener, int timeout) throws SipException {
        throw new SipException("No SIP stack: cannot call " + peerProfileUri);
    }

    public SipAudioCall takeAudioCall(Intent incomingCallIntent, SipAudioCall.Listener listener)
            throws SipException {
        throw new SipException("No SIP stack: no incoming call to take");
    }
}
