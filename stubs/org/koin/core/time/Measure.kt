// Stand-in for Koin 3.1.6's org.koin.core.time.MeasureKt, same signatures. Koin 3.1.6 was built against a
// kotlin-stdlib in which kotlin.time.TimeMark was a class; the stdlib 2.2 that data binding 9 needs makes it an
// interface, so Koin's own copy fails (IncompatibleClassChangeError) whenever its logger is at INFO or DEBUG,
// as App sets it. This copy times with System.nanoTime and comes first on the classpath.
package org.koin.core.time

/** Runs [code] and returns how long it took, in milliseconds. */
fun measureDuration(code: () -> Unit): Double {
    val start = System.nanoTime()
    code()
    return (System.nanoTime() - start) / 1_000_000.0
}

/** Runs [code] and returns its result with how long it took, in milliseconds. */
fun <T> measureDurationForResult(code: () -> T): Pair<T, Double> {
    val start = System.nanoTime()
    val result = code()
    return Pair(result, (System.nanoTime() - start) / 1_000_000.0)
}
