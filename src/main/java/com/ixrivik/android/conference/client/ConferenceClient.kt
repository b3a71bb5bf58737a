package com.ixrivik.android.conference.client

import org.mediasoup.droid.Consumer

fun Consumer.asText(): String {
    return "$id, $kind, paused=$isPaused, closed=$isClosed, $appData, $rtpParameters"
}
