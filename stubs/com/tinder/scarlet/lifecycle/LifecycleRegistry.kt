// Stand-in for Scarlet 0.2.x (com.tinder.scarlet.lifecycle.LifecycleRegistry): a Lifecycle fed by hand with onNext;
// it remembers the latest state and passes each new one to its observers.
package com.tinder.scarlet.lifecycle

import com.tinder.scarlet.Lifecycle
import com.tinder.scarlet.LifecycleState
import java.util.concurrent.CopyOnWriteArrayList

class LifecycleRegistry(private val throttleTimeoutMillis: Long) : Lifecycle {
    private val observers = CopyOnWriteArrayList<(LifecycleState) -> Unit>()

    @Volatile
    var state: LifecycleState = LifecycleState.Stopped
        private set

    fun onNext(state: LifecycleState) {
        if (this.state == state) return
        this.state = state
        observers.forEach { it(state) }
    }

    override fun observe(observer: (LifecycleState) -> Unit) {
        observers.add(observer)
        observer(state)
    }
}
