// Stand-in for Scarlet 0.2.x (com.tinder.scarlet.Scarlet): create() returns a proxy of the service
// interface. The socket work is not done yet: @Receive methods returning a Flowable give a stream
// that emits nothing, @Send methods send nothing (a Boolean result answers false, not sent).
package com.tinder.scarlet

import com.tinder.scarlet.ws.Receive
import com.tinder.scarlet.ws.Send
import io.reactivex.Flowable
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy

class Scarlet(
    private val protocol: Protocol,
    private val configuration: Configuration
) {

    fun <T> create(service: Class<T>): T {
        require(service.isInterface) { "${service.name} is not an interface" }
        val handler = InvocationHandler { proxy, method, args -> invoke(service, proxy, method, args) }
        return service.cast(Proxy.newProxyInstance(service.classLoader, arrayOf(service), handler))
    }

    private fun invoke(service: Class<*>, proxy: Any, method: Method, args: Array<out Any?>?): Any? = when {
        method.declaringClass == Any::class.java -> when (method.name) {
            "equals" -> proxy === args?.get(0)
            "hashCode" -> System.identityHashCode(proxy)
            "toString" -> "Scarlet(${service.name})"
            else -> throw UnsupportedOperationException(method.name)
        }
        method.isAnnotationPresent(Receive::class.java) && method.returnType == Flowable::class.java ->
            Flowable.never<Any>()
        method.isAnnotationPresent(Send::class.java) ->
            if (method.returnType == java.lang.Boolean.TYPE) false else null
        else -> throw UnsupportedOperationException("${service.name}.${method.name} is not supported")
    }

    data class Configuration(
        val lifecycle: Lifecycle,
        val streamAdapterFactories: List<StreamAdapter.Factory>,
        val messageAdapterFactories: List<MessageAdapter.Factory>,
        val debug: Boolean
    )
}
