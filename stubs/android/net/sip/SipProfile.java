// Stand-in for android.net.sip.SipProfile and its Builder (the SIP API is not in android-all 35):
// holds what the Builder was given and derives the profile URI from it. A profile's display name is the one it was
// built with (the stack gives a caller's profile the caller's name).
package android.net.sip;

public class SipProfile {
    private static final int DEFAULT_PORT = 5060;

    private final String userName;
    private final String sipDomain;
    private final String password;
    private final int port;
    private final String profileName;
    private final String protocol;
    private final boolean sendKeepAlive;
    private final boolean autoRegistration;
    private final String displayName;

    private SipProfile(Builder builder) {
        userName = builder.userName;
        sipDomain = builder.sipDomain;
        password = builder.password;
        port = builder.port;
        profileName = builder.profileName;
        protocol = builder.protocol;
        sendKeepAlive = builder.sendKeepAlive;
        autoRegistration = builder.autoRegistration;
        displayName = builder.displayName;
    }

    public String getUriString() {
        return "sip:" + userName + "@" + sipDomain + (port == DEFAULT_PORT ? "" : ":" + port);
    }

    /** The SIP server's domain and port, which the stack sends REGISTER and INVITE to. */
    public String getSipDomain() {
        return sipDomain;
    }

    public int getPort() {
        return port;
    }

    String password() {
        return password;
    }

    public String getUserName() {
        return userName;
    }

    public String getDisplayName() {
        return displayName;
    }

    @Override
    public String toString() {
        return getUriString();
    }

    public static class Builder {
        private final String userName;
        private final String sipDomain;
        private String password;
        private int port = DEFAULT_PORT;
        private String profileName;
        private String protocol = "UDP";
        private boolean sendKeepAlive;
        private boolean autoRegistration = true;
        private String displayName;

        public Builder(String username, String serverDomain) {
            this.userName = username;
            this.sipDomain = serverDomain;
        }

        public Builder setPassword(String password) {
            this.password = password;
            return this;
        }

        public Builder setDisplayName(String displayName) {
            this.displayName = displayName;
            return this;
        }

        public Builder setPort(int port) {
            this.port = port;
            return this;
        }

        public Builder setProfileName(String name) {
            this.profileName = name;
            return this;
        }

        public Builder setProtocol(String protocol) {
            this.protocol = protocol;
            return this;
        }

        public Builder setSendKeepAlive(boolean flag) {
            this.sendKeepAlive = flag;
            return this;
        }

        public Builder setAutoRegistration(boolean flag) {
            this.autoRegistration = flag;
            return this;
        }

        public SipProfile build() {
            return new SipProfile(this);
        }
    }
}
