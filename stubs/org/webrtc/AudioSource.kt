// Stand-in for WebRTC (org.webrtc.AudioSource): the microphone source of a local audio track.
package org.webrtc

class AudioSource internal constructor() : MediaSource()
