// Stand-in for Play services Credentials API (com.google.android.gms.auth.api.credentials.CredentialsOptions).
package com.google.android.gms.auth.api.credentials

class CredentialsOptions private constructor(val forceEnableSaveDialog: Boolean) {

    class Builder {
        private var forceEnableSaveDialog = false

        fun forceEnableSaveDialog(): Builder = apply { forceEnableSaveDialog = true }

        fun build(): CredentialsOptions = CredentialsOptions(forceEnableSaveDialog)
    }
}
