/*
 * Relays app events to subscribers through one hot subject: submitEvent logs and emits,
 * observeEvents exposes the stream.
 */
package com.ixrivik.android.util.publisher

import com.ixrivik.android.util.logging.Log
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.PublishSubject

class AppEventPublisher {

    companion object {
        private const val TAG = "AppEventPublisher"
    }

    private val eventPublisher = PublishSubject.create<AppEvent>()

    fun observeEvents(): Flowable<AppEvent> {

        // Subscribers see only events emitted after they subscribe; DROP discards events a
        // subscriber has not yet requested.
        return eventPublisher.toFlowable(BackpressureStrategy.DROP)
    }

    fun submitEvent(event: AppEvent) {
        Log.d(TAG, "submitEvent()::$event")
        eventPublisher.onNext(event)
    }


}
