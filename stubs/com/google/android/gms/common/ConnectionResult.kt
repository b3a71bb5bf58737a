// Stand-in for Play services (com.google.android.gms.common.ConnectionResult): the status codes
// GoogleApiAvailability answers with.
package com.google.android.gms.common

class ConnectionResult private constructor() {
    companion object {
        const val SUCCESS = 0
        const val SERVICE_MISSING = 1
    }
}
