// Stand-in for android.net.sip.SipErrorCode (the SIP API is not in android-all 35): the error codes
// the app compares registration failures with.
package android.net.sip;

public class SipErrorCode {
    public static final int CLIENT_ERROR = -4;
    public static final int DATA_CONNECTION_LOST = -10;

    private SipErrorCode() {
    }
}
