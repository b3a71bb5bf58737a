// Stand-in for Scarlet 0.2.x's RxJava 2 stream adapter
// (com.tinder.scarlet.streamadapter.rxjava2.RxJava2StreamAdapterFactory).
package com.tinder.scarlet.streamadapter.rxjava2

import com.tinder.scarlet.StreamAdapter

class RxJava2StreamAdapterFactory : StreamAdapter.Factory
