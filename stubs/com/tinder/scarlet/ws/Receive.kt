// Stand-in for Scarlet 0.2.x (com.tinder.scarlet.ws.Receive): marks a service method that returns
// a stream of received messages or events.
package com.tinder.scarlet.ws

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class Receive
