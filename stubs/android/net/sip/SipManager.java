// Stand-in for android.net.sip.SipManager (the SIP API is not in android-all 35): the device's SIP stack. open()
// sends REGISTER with the profile's credentials to the SIP server at the profile's domain and port (the PBX stand-in,
// com.ixrivik.backend.SipServer) and reports onRegistering, then onRegistrationDone or onRegistrationFailed, to the
// listener on the main thread; a registered profile is offered incoming calls through the PendingIntent given to
// open() (extra EXTRA_CALL_ID), which takeAudioCall then picks up. makeAudioCall sends INVITE to the peer.
package android.net.sip;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.ixrivik.backend.SipServer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SipManager {
    public static final String EXTRA_CALL_ID = "android:sipCallID";
    private static final long EXPIRY_SECONDS = 3600;

    private final Context context;
    private final Map<String, SipProfile> openProfiles = new HashMap<>();
    private final Map<String, SipRegistrationListener> listeners = new HashMap<>();
    /** Incoming calls offered to this device and not yet taken, by call id. */
    private final Map<String, SipAudioCall> offered = new ConcurrentHashMap<>();

    private SipManager(Context context) {
        this.context = context;
    }

    /**
     * In this stub a new manager always comes back, whereas the platform's newInstance returns
     * null on a device that does not support the SIP API.
     */
    public static SipManager newInstance(Context context) {
        return new SipManager(context);
    }

    static void onMain(Runnable work) {
        new Handler(Looper.getMainLooper()).post(work);
    }

    private static SipServer serverOf(SipProfile profile) {
        return SipServer.at(profile.getSipDomain(), profile.getPort());
    }

    public synchronized void open(final SipProfile localProfile, final PendingIntent incomingCallPendingIntent,
            final SipRegistrationListener listener) throws SipException {
        final String uri = localProfile.getUriString();
        openProfiles.put(uri, localProfile);
        listeners.put(uri, listener);
        final SipServer server = serverOf(localProfile);
        SipServer.Device device = new SipServer.Device() {
            @Override
            public void onInvite(String callId, String from, String displayName) {
                SipProfile caller = new SipProfile.Builder(from, localProfile.getSipDomain())
                        .setPort(localProfile.getPort()).setDisplayName(displayName).build();
                offered.put(callId, new SipAudioCall(context, localProfile, caller, server, callId));
                try {
                    incomingCallPendingIntent.send(context, 0, new Intent().putExtra(EXTRA_CALL_ID, callId));
                } catch (PendingIntent.CanceledException e) {
                    offered.remove(callId);
                    server.bye(callId);
                }
            }
        };
        final boolean registered = server != null
                && server.register(localProfile.getUserName(), localProfile.password(), device);
        if (listener == null) {
            return;
        }
        onMain(() -> {
            listener.onRegistering(uri);
            if (server == null) {
                listener.onRegistrationFailed(uri, SipErrorCode.SERVER_UNREACHABLE, "No SIP server at "
                        + localProfile.getSipDomain() + ":" + localProfile.getPort());
            } else if (!registered) {
                listener.onRegistrationFailed(uri, SipErrorCode.INVALID_CREDENTIALS, "403 Forbidden");
            } else {
                listener.onRegistrationDone(uri, System.currentTimeMillis() + EXPIRY_SECONDS * 1000);
            }
        });
    }

    public synchronized void close(String localProfileUri) throws SipException {
        SipProfile profile = openProfiles.remove(localProfileUri);
        listeners.remove(localProfileUri);
        SipServer server = profile == null ? null : serverOf(profile);
        if (server != null) {
            server.unregister(profile.getUserName());
        }
    }

    public synchronized boolean isRegistered(String localProfileUri) throws SipException {
        SipProfile profile = openProfiles.get(localProfileUri);
        SipServer server = profile == null ? null : serverOf(profile);
        return server != null && server.isRegistered(profile.getUserName());
    }

    /** INVITE to [peerProfileUri] ("number@domain"): the listener hears onCalling, then onCallEstablished once the peer answers. */
    public SipAudioCall makeAudioCall(String localProfileUri, String peerProfileUri,
            SipAudioCall.Listener listener, int timeout) throws SipException {
        // The timeout argument is ignored in this stub, whereas on the platform it limits call
        // setup in seconds and falls back to a SIP default when it is zero or negative.
        SipProfile local;
        synchronized (this) {
            local = openProfiles.get(localProfileUri);
        }
        SipServer server = local == null ? null : serverOf(local);
        if (server == null) {
            throw new SipException("Profile not open: " + localProfileUri);
        }
        String number = peerProfileUri.replaceFirst("^sip:", "").split("@")[0];
        SipProfile peer = new SipProfile.Builder(number, local.getSipDomain()).setPort(local.getPort()).build();
        SipAudioCall call = new SipAudioCall(context, local, peer, server, null);
        call.setListener(listener);
        call.dial(number);
        return call;
    }

    public SipAudioCall takeAudioCall(Intent incomingCallIntent, SipAudioCall.Listener listener)
            throws SipException {
        String callId = incomingCallIntent == null ? null : incomingCallIntent.getStringExtra(EXTRA_CALL_ID);
        SipAudioCall call = callId == null ? null : offered.remove(callId);
        if (call == null) {
            throw new SipException("No incoming call offered: " + callId);
        }
        call.setListener(listener);
        return call;
    }
}
