// Stand-in for android.net.sip.SipErrorCode (the SIP API is not in android-all 35): the error codes
// the app compares registration failures with, and those the stand-in's registration reports.
package android.net.sip;

public class SipErrorCode {
    public static final int CLIENT_ERROR = -4;
    public static final int INVALID_CREDENTIALS = -8;
    public static final int SERVER_UNREACHABLE = -12;
    public static final int DATA_CONNECTION_LOST = -10;

    private SipErrorCode() {
    }
}
