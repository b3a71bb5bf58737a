/*
 * Builds plain-text email bodies, appending a shared block of app version, API, server and device
 * details. The version strings come from the Koin-injected VersionPrefs, and the device details
 * come from android.os.Build.
 */
package com.ixrivik.android.util

import android.content.Context
import android.os.Build
import com.ixrivik.android.R
import com.ixrivik.android.preferences.VersionPrefs
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class EmailBodyComposer (private val context: Context) : KoinComponent {

    val versionPrefs: VersionPrefs by inject()

    fun getPushLogsEmailBody(): String {
        // The push-logs body is the privacy disclaimer resource followed directly by the info
        // block, with no other content.
        var body = context.getString(R.string.email_disclaimer_privacy)
        body += getAppAndDeviceInfoText()
        return body
    }

    fun getErrorReportEmailBody(userInput: String, attachmentContents: String): String {
        // The error report layout is: user input, then the info block, then the attachment
        // contents after a blank line.
        var body = "User input:\n" + userInput
        body += "\n" + getAppAndDeviceInfoText()
        body += "\n\n" + attachmentContents
        return body
    }

    fun getAppAndDeviceInfoText(): String {
        // The block is framed by dashed lines so it stands apart in the email. It reads
        // VersionPrefs at call time, so it reflects the current stored values.
        return "\n----------" +
            "\nApp: " + versionPrefs.appVersion +
            "\nAPI: " + versionPrefs.apiVersionFull +
            "\nServer: " + versionPrefs.serverVersionFull +
            "\nDevice: " + Build.MODEL +
            "\nAndroid: " + Build.VERSION.RELEASE + " (" + Build.VERSION.SDK_INT + ")" +
            "\n----------"
    }
}
