// Stand-in for android.net.sip.SipProfile and its Builder (the SIP API is not in android-all 35):
// holds what the Builder was given and derives the profile URI from it.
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

    private SipProfile(Builder builder) {
        userName = builder.userName;
        sipDomain = builder.sipDomain;
        password = builder.password;
        port = builder.port;
        profileName = builder.profileName;
        protocol = builder.protocol;
        sendKeepAlive = builder.sendKeepAlive;
        autoRegistration = builder.autoRegistration;
    }

    public String getUriString() {
        return "sip:" + userName + "@" + sipDomain + (port == DEFAULT_PORT ? "" : ":" + port);
    }

    public String getUserName() {
        return userName;
    }

    /** No display name is ever set on profiles made here: null. */
    public String getDisplayName() {
        return null;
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

        public Builder(String username, String serverDomain) {
            this.userName = username;
            this.sipDomain = serverDomain;
        }

        public Builder setPassword(String password) {
            this.password = password;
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
