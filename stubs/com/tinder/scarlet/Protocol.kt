// Stand-in for Scarlet 0.2.x (com.tinder.scarlet.Protocol): the connection kind a Scarlet runs over (OkHttpWebSocket
// here), which opens a connection and reports what happens on it.
package com.tinder.scarlet

interface Protocol {
    fun open(listener: Listener): Connection

    interface Listener {
        fun onOpened(webSocket: Any)

        fun onMessage(text: String)

        fun onClosed()
    }

    interface Connection {
        fun send(text: String): Boolean

        fun close()
    }
}
