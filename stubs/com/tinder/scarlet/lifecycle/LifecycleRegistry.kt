// Stand-in for Scarlet 0.2.x (com.tinder.scarlet.lifecycle.LifecycleRegistry): a Lifecycle fed by
// hand with onNext; it remembers the latest state.
package com.tinder.scarlet.lifecycle

import com.tinder.scarlet.Lifecycle
import com.tinder.scarlet.LifecycleState

class LifecycleRegistry(private val throttleTimeoutMillis: Long) : Lifecycle {
    @Volatile
    var state: LifecycleState = LifecycleState.Stopped
        private set

    fun onNext(state: LifecycleState) {
        this.state = state
    }
}
