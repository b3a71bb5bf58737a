// Stand-in for Scarlet 0.2.x (com.tinder.scarlet.Lifecycle): what tells a Scarlet connection when it may be open
// (Started) and when it must close (Stopped); an observer hears the current state, then each change.
package com.tinder.scarlet

interface Lifecycle {
    fun observe(observer: (LifecycleState) -> Unit)
}
