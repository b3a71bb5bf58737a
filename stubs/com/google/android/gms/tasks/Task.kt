// Stand-in for Play services Tasks (com.google.android.gms.tasks.Task): only what the app calls
// (isSuccessful, exception, result, addOnCompleteListener).
package com.google.android.gms.tasks

abstract class Task<TResult> {
    abstract val isSuccessful: Boolean

    abstract val exception: Exception?

    abstract val result: TResult?

    abstract fun addOnCompleteListener(listener: OnCompleteListener<TResult>): Task<TResult>
}
