/*
 * Passes drawer states to observers. reset completes the current observers and swaps in a new
 * subject, so observers must call observeState again.
 */
package com.ixrivik.android.view

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.PublishSubject

/**
 * Publishes app drawer open/closed state changes
 */
class AppDrawerStateHandler {

    private var statePublisher = PublishSubject.create<Boolean>()

    fun observeState(): Flowable<Boolean> =
        statePublisher
            .toFlowable(BackpressureStrategy.BUFFER)
            .distinctUntilChanged()

    fun publishStateChange(isOpen: Boolean) {
        statePublisher.onNext(isOpen)
    }

    fun reset() {
        statePublisher.onComplete()
        statePublisher = PublishSubject.create<Boolean>()
    }
}
