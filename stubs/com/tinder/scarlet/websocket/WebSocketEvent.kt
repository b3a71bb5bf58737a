// Stand-in for Scarlet 0.2.x (com.tinder.scarlet.websocket.WebSocketEvent): only the event the app
// checks for.
package com.tinder.scarlet.websocket

sealed class WebSocketEvent {
    data class OnConnectionOpened<out WEB_SOCKET : Any>(val webSocket: WEB_SOCKET) : WebSocketEvent()
}
