// Stand-in for android.net.sip.SipRegistrationListener (the SIP API is not in android-all 35).
// Java, so Kotlin implementers may pick the nullability of the parameters.
package android.net.sip;

public interface SipRegistrationListener {
    void onRegistering(String localProfileUri);

    void onRegistrationDone(String localProfileUri, long expiryTime);

    void onRegistrationFailed(String localProfileUri, int errorCode, String errorMessage);
}
