// Stand-in for mediasoup-client-android (org.mediasoup.droid.MediasoupException).
package org.mediasoup.droid

class MediasoupException(message: String) : Exception(message)
