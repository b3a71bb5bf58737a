// Stand-in for Scarlet 0.2.x (com.tinder.scarlet.LifecycleState).
package com.tinder.scarlet

sealed class LifecycleState {
    object Started : LifecycleState()

    object Stopped : LifecycleState()
}
