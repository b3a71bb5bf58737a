// Stand-in for WebRTC (org.webrtc.CapturerObserver): where a capturer delivers its frames.
package org.webrtc

interface CapturerObserver
