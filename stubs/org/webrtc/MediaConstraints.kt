// Stand-in for WebRTC (org.webrtc.MediaConstraints): the (empty) constraints an audio source is
// created with.
package org.webrtc

class MediaConstraints
