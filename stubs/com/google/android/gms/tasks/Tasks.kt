// Stand-in for Play services Tasks (com.google.android.gms.tasks.Tasks): already-completed tasks,
// used by the other stand-ins (and by a host) to hand out a Task. Listeners run at once, on the
// calling thread.
package com.google.android.gms.tasks

object Tasks {
    @JvmStatic
    fun <TResult> forResult(result: TResult): Task<TResult> = CompletedTask(result, null)

    @JvmStatic
    fun <TResult> forException(exception: Exception): Task<TResult> = CompletedTask(null, exception)

    /**
     * A failed task's result is null here; Play services throws.
     */
    private class CompletedTask<TResult>(
        override val result: TResult?,
        override val exception: Exception?
    ) : Task<TResult>() {
        override val isSuccessful: Boolean
            get() = exception == null

        override fun addOnCompleteListener(listener: OnCompleteListener<TResult>): Task<TResult> {
            listener.onComplete(this)
            return this
        }
    }
}
