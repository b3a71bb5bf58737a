/*
 * A startup step: execute runs it with typed data, and rollback undoes it. Implementations must
 * share this module and package.
 */
package com.ixrivik.android.feature.startup.step

import io.reactivex.Completable

internal sealed interface Stage<Data : StageData> {

    fun execute(data: Data): Completable

    fun rollback(): Completable
}
