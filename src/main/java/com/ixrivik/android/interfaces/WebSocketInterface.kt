/*
 * Scarlet service interface. Scarlet generates its implementation, sends each @Send argument over
 * the web socket through its message adapters, and turns incoming messages into the typed RxJava
 * Flowables of the @Receive methods.
 */
package com.ixrivik.android.interfaces

import com.tinder.scarlet.websocket.WebSocketEvent
import com.tinder.scarlet.ws.Receive
import com.tinder.scarlet.ws.Send
import com.ixrivik.android.model.ChatHasBeenDeliveredEvent
import com.ixrivik.android.model.ChatHasBeenReadEvent
import com.ixrivik.android.model.ChatTypingEvent
import com.ixrivik.android.model.ScarletNotificationRequest
import com.ixrivik.android.server.model.CommunicationModel

import io.reactivex.Flowable

//Defines how the connection should be implemented

interface WebSocketInterface {


    /**
     * Streams connection lifecycle events, such as opening, closing and failure, rather than
     * decoded payloads.
     */
    @Receive
    fun observeWebSocketEvent(): Flowable<WebSocketEvent>

    //Commands this service can send
    @Send
    fun subscribe(scarletNotificationRequest: ScarletNotificationRequest?)
    //Events this service can receive
    @Receive
    fun observeChatDeliveredEvent(): Flowable<ChatHasBeenDeliveredEvent?>

    @Receive
    fun observeChatTyping(): Flowable<ChatTypingEvent?>

    @Receive
    fun observeChatReadEvent(): Flowable<ChatHasBeenReadEvent?>

    @Receive
    fun observeActiveChannel(): Flowable<CommunicationModel.ActiveChannelWebSocketEvent?>
}
