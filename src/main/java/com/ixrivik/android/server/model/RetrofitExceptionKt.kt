package com.ixrivik.android.server.model

/**
 * Ensure to have a custom RetrofitException
 */
fun Throwable.asRetrofitException(): RetrofitException =
    when (this) {
        is RetrofitException -> this
        else -> if (cause != null) RetrofitException(cause as Throwable) else RetrofitException(Throwable("Unknown"))
    }
