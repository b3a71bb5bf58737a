// Stand-in for Play services Credentials API (com.google.android.gms.auth.api.credentials.Credentials
// and its CredentialsClient). The hint picker lives in Play services; without them the PendingIntent
// handed out names an activity nothing answers, so sending it fails (IntentSender.SendIntentException).
package com.google.android.gms.auth.api.credentials

import android.app.PendingIntent
import android.content.Context
import android.content.Intent

object Credentials {
    @JvmStatic
    fun getClient(context: Context, options: CredentialsOptions): CredentialsClient =
        CredentialsClient(context, options)
}

class CredentialsClient internal constructor(
    private val context: Context,
    private val options: CredentialsOptions
) {
    /**
     * Ignores the request, unlike Play services, whose picker shows what it asks for.
     */
    fun getHintPickerIntent(request: HintRequest): PendingIntent =
        PendingIntent.getActivity(
            context,
            0,
            Intent(HINT_PICKER_ACTION).setPackage(PLAY_SERVICES_PACKAGE),
            PendingIntent.FLAG_IMMUTABLE
        )

    private companion object {
        const val HINT_PICKER_ACTION = "com.google.android.gms.auth.api.credentials.PICKER"
        const val PLAY_SERVICES_PACKAGE = "com.google.android.gms"
    }
}
