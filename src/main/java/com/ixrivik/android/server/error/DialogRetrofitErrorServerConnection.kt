/*
 * Creates the server-connection error dialog by filling the DialogRetrofitErrorDetail base with a
 * title and a message through setBasicData.
 */
package com.ixrivik.android.server.error

import android.content.Context
import com.ixrivik.android.R

class DialogRetrofitErrorServerConnection : DialogRetrofitErrorDetail() {
    companion object {
        /**
         * Generates an extra Java overload without causedDuringLogin, which then defaults to
         * false.
         */
        @JvmOverloads
        fun newInstance(context : Context, causedDuringLogin : Boolean = false): DialogRetrofitErrorServerConnection {
            val dialog = DialogRetrofitErrorServerConnection()
            setBasicData(
                    dialog,
                    context.getString(R.string.error_dialog_title_server_connection_error),
                    getMessage(context, causedDuringLogin)
            )
            return dialog
        }

        private fun getMessage(context: Context, causedDuringLogin: Boolean): String {
            // Picks the first sentence from the login flag and always appends a blank line and the
            // contact-admin sentence. For example, true gives the host-or-network text, and false
            // gives the host-not-reachable text.
            return (if(causedDuringLogin) {
                context.getString(R.string.error_message_host_or_network_error)
            } else {
                context.getString(R.string.error_message_host_not_reachable_on_current_network)
            }) + "\n\n" + context.getString(R.string.error_message_contact_admin_if_error_persists)
        }
    }
}
