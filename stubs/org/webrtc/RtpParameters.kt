// Stand-in for WebRTC (org.webrtc.RtpParameters): only the Encoding type that
// SendTransport.produce takes a list of (the app passes null).
package org.webrtc

class RtpParameters private constructor() {
    class Encoding
}
