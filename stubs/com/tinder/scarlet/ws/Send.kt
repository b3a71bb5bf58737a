// Stand-in for Scarlet 0.2.x (com.tinder.scarlet.ws.Send): marks a service method that sends.
package com.tinder.scarlet.ws

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class Send
