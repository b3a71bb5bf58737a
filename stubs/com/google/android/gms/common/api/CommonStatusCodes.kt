// Stand-in for Play services (com.google.android.gms.common.api.CommonStatusCodes): the codes the
// app compares a Status with.
package com.google.android.gms.common.api

open class CommonStatusCodes protected constructor() {
    companion object {
        const val SUCCESS = 0
        const val TIMEOUT = 15
    }
}
