/*
 * Represents an API client error for a missing network connection, with a localized message.
 * Creating one has side effects: it records whether MainActivity was paused, logs and reports
 * itself outside release builds, and sends an analytics event.
 */
package com.ixrivik.android.model

import android.content.Context
import com.ixrivik.android.R
import com.ixrivik.android.activity.MainActivity
import com.ixrivik.android.util.MyBuildConfig
import com.ixrivik.android.util.analytics.IxrivikAnalytics
import com.ixrivik.android.util.logging.ExceptionHandler
import com.ixrivik.android.util.logging.Log
import com.ixrivik.restclient.core.ClientErrorCode
import com.ixrivik.restclient.core.HATEOASLink
import com.ixrivik.restclient.model.response.ClientErrorResponse
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class NoNetworkConnectionErrorResponse(context: Context, val link: HATEOASLink, val location: Int) :
    ClientErrorResponse(ClientErrorCode.NO_NETWORK_CONNECTION, context.getString(R.string.error_message_no_network_connection)),
    KoinComponent {
    val ixrivikAnalytics: IxrivikAnalytics by inject()
    private val exceptionHandler: ExceptionHandler
    /**
     * Read once at construction, before the init block runs, so later pauses or resumes of
     * MainActivity don't change it.
     */
    private val wasThrownWhenAppInBackground: Boolean = MainActivity.isPaused

    init {
        val tag = Log.getTag(NoNetworkConnectionErrorResponse::class.java.simpleName, Log.Cat.API)
        exceptionHandler = ExceptionHandler(tag)
        if (!MyBuildConfig.isRelease()) {
            exceptionHandler.logAndReport("$this wasThrownWhenAppInBackground = $wasThrownWhenAppInBackground")
        }
        // The analytics instance is resolved from Koin on this first access, so Koin must be
        // started before this object is built.
        ixrivikAnalytics.logHttpCallFailedDueToNoNetworkConnection(this)
    }

    fun wasThrownWhenAppInBackground(): Boolean {
        return wasThrownWhenAppInBackground
    }
}
