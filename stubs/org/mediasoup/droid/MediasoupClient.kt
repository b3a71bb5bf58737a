// Stand-in for mediasoup-client-android (org.mediasoup.droid.MediasoupClient): there is no native
// library to load, so initialize does nothing.
package org.mediasoup.droid

import android.content.Context

object MediasoupClient {
    @JvmStatic
    fun initialize(context: Context) {}
}
