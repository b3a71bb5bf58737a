// Stand-in for Scarlet 0.2.x (com.tinder.scarlet.Scarlet): create() returns a proxy of the service interface whose
// connection follows the lifecycle (open while Started, closed when Stopped). A @Receive method returning
// Flowable<WebSocketEvent> streams the connection's events; another @Receive method streams each received message that
// the message adapters read as its element type (messages of other shapes are left out). A @Send method writes its
// argument through the message adapter; a Boolean result says whether it was sent (false while not connected).
package com.tinder.scarlet

import com.tinder.scarlet.websocket.WebSocketEvent
import com.tinder.scarlet.ws.Receive
import com.tinder.scarlet.ws.Send
import io.reactivex.Flowable
import io.reactivex.processors.PublishProcessor
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Proxy
import java.lang.reflect.Type
import java.lang.reflect.WildcardType

class Scarlet(
    private val protocol: Protocol,
    private val configuration: Configuration
) {
    private val events = PublishProcessor.create<WebSocketEvent>().toSerialized()
    private val messages = PublishProcessor.create<String>().toSerialized()

    @Volatile
    private var connection: Protocol.Connection? = null

    private val listener = object : Protocol.Listener {
        override fun onOpened(webSocket: Any) = events.onNext(WebSocketEvent.OnConnectionOpened(webSocket))

        override fun onMessage(text: String) = messages.onNext(text)

        override fun onClosed() {
            connection = null
        }
    }

    fun <T> create(service: Class<T>): T {
        require(service.isInterface) { "${service.name} is not an interface" }
        configuration.lifecycle.observe { state ->
            synchronized(this) {
                if (state == LifecycleState.Started && connection == null) {
                    connection = protocol.open(listener)
                } else if (state == LifecycleState.Stopped) {
                    connection?.close()
                    connection = null
                }
            }
        }
        val handler = InvocationHandler { proxy, method, args -> invoke(service, proxy, method, args) }
        return service.cast(Proxy.newProxyInstance(service.classLoader, arrayOf(service), handler))
    }

    private fun adapter(type: Type): MessageAdapter<Any?> = configuration.messageAdapterFactories.firstNotNullOfOrNull {
        runCatching { it.create(type) }.getOrNull()
    } ?: throw IllegalArgumentException("No message adapter for $type")

    private fun invoke(service: Class<*>, proxy: Any, method: Method, args: Array<out Any?>?): Any? = when {
        method.declaringClass == Any::class.java -> when (method.name) {
            "equals" -> proxy === args?.get(0)
            "hashCode" -> System.identityHashCode(proxy)
            "toString" -> "Scarlet(${service.name})"
            else -> throw UnsupportedOperationException(method.name)
        }
        method.isAnnotationPresent(Receive::class.java) && method.returnType == Flowable::class.java -> {
            var element = (method.genericReturnType as ParameterizedType).actualTypeArguments[0]
            if (element is WildcardType) element = element.upperBounds[0]
            if (element == WebSocketEvent::class.java) {
                events
            } else {
                val adapter = adapter(element)
                messages.concatMapIterable { text -> listOfNotNull(runCatching { adapter.fromMessage(text) }.getOrNull()) }
            }
        }
        method.isAnnotationPresent(Send::class.java) -> {
            val text = adapter(method.genericParameterTypes[0]).toMessage(args?.get(0))
            val sent = connection?.send(text) ?: false
            if (method.returnType == java.lang.Boolean.TYPE) sent else null
        }
        else -> throw UnsupportedOperationException("${service.name}.${method.name} is not supported")
    }

    data class Configuration(
        val lifecycle: Lifecycle,
        val streamAdapterFactories: List<StreamAdapter.Factory>,
        val messageAdapterFactories: List<MessageAdapter.Factory>,
        val debug: Boolean
    )
}
