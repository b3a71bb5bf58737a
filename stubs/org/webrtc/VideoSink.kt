// Stand-in for WebRTC (org.webrtc.VideoSink): what a VideoTrack renders into (no frames here).
package org.webrtc

interface VideoSink
