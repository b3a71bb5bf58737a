/*
 * WorkManager job that reports a pushed item as delivered to the server. It holds a partial wake
 * lock while it bridges the RxJava putDelivered call into a coroutine, which resumes with true
 * from the success callback or false from the error callback. A failed call asks WorkManager to
 * retry, a missing "id" input ends in success without any call, and any exception ends in failure.
 */
package com.ixrivik.android.pushmessages

import android.content.Context
import android.os.PowerManager

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import com.bosphere.filelogger.FL
import com.ixrivik.android.server.service.CommunicationApiService

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import kotlinx.coroutines.suspendCancellableCoroutine

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import kotlin.coroutines.resume

class PutDeliveredWorker(
    var context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams),
    KoinComponent {

    private val communicationApiService: CommunicationApiService by inject()

    /**
     * Holds each delivery subscription made by this worker.
     */
    private val compositeDisposable = CompositeDisposable()

    override suspend fun doWork(): Result {
        // Acquire wake lock, released once the delivery call has finished
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        val wakeLock: PowerManager.WakeLock =
            powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "Ixrivik::WakeLockChatTag")
        // Acquired without a timeout, so every exit releases it: one of the two callbacks, the
        // null-id branch, or the catch block.
        wakeLock.acquire()

        try {
            FL.d("PutDeliveredWorker", "handleIncomingCall doWork: ENTERED")
            val id = inputData.getString("id")

            if (id != null) {
                // Suspends doWork until a putDelivered callback resumes it, switching to the main
                // thread so the callbacks run there.
                val delivered = suspendCancellableCoroutine<Boolean> { cont ->
                    val disposable = communicationApiService.putDelivered(id)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            FL.i("TAG", "DELIVERED!")
                            wakeLock.release()
                            cont.resume(true)
                        }, {
                            FL.i("TAG", "DELIVERED FAILED! ${it.message}")
                            wakeLock.release()
                            cont.resume(false)
                        })
                    compositeDisposable.add(disposable)
                    // Cancelling the worker disposes the subscription, so neither callback resumes
                    // the continuation afterwards.
                    cont.invokeOnCancellation { disposable.dispose() }
                }
                // A false result from the error callback returns retry, so WorkManager runs the
                // job again later with the same id.
                if (!delivered) return Result.retry()
            } else {
                wakeLock.release()
            }

            return Result.success()
        } catch (e: Exception) {
            wakeLock.release()
            return Result.failure()
        }
    }
}
