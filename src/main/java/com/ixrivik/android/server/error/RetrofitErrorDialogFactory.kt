/*
 * Builds the error dialog shown to the user for a failed server call, based on the category of a
 * RetrofitException. createDialog first asks for a dedicated connection dialog and, only if none
 * applies, builds a generic detail dialog from a category title, a category message and an
 * optional caller message. The generic path also attaches the exception details and, for
 * unauthenticated errors, a dismiss listener that returns the app to the initialization screen.
 * Its Koin-injected network and navigation helpers are resolved when first used.
 */
package com.ixrivik.android.server.error

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.ixrivik.android.R
import com.ixrivik.android.feature.startup.InitializationActivity
import com.ixrivik.android.fragment.dialogs.BaseDialogFragment
import com.ixrivik.android.fragment.dialogs.DialogErrorNetworkConnection
import com.ixrivik.android.navigation.NavigationManager
import com.ixrivik.android.server.model.RetrofitException
import com.ixrivik.android.util.Network
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RetrofitErrorDialogFactory : KoinComponent {
    /**
     * Used only when an unauthenticated dialog is dismissed outside InitializationActivity, to
     * restart the initialization screen.
     */
    val navigationManager: NavigationManager by inject()
    /**
     * Read only for the Wi-Fi check on connect timeouts.
     */
    val network: Network by inject()

    fun createDialog(
        activity: FragmentActivity,
        retrofitException: RetrofitException,
        contextualMessage: String = ""
    ): BaseDialogFragment {
        // Special dialogs take priority, so NO_NETWORK_CONNECTION, CONNECT_TIME_OUT and HOST_ERROR
        // never reach the generic builder, and contextualMessage is ignored for them.
        return getSpecialErrorDialog(activity, retrofitException)
            ?: getGenericErrorDialog(retrofitException, contextualMessage, activity)
    }

    private fun getSpecialErrorDialog(
        context: Context,
        retrofitException: RetrofitException
    ): BaseDialogFragment? {
        // A null result is the signal to createDialog that the category has no dedicated dialog.
        return when (retrofitException.category) {
            RetrofitException.Category.NO_NETWORK_CONNECTION -> {
                DialogErrorNetworkConnection.newInstance(context)
            }
            RetrofitException.Category.CONNECT_TIME_OUT -> {
                // With Wi-Fi enabled, a connect timeout gets the network connection dialog with
                // its extra flag set; otherwise it is treated as a server connection problem and
                // carries the exception details.
                if (network.isWifiEnabled()) {
                    DialogErrorNetworkConnection.newInstance(context, true)
                } else {
                    DialogRetrofitErrorServerConnection.newInstance(context)
                        .setDetailInfo(retrofitException)
                }
            }
            RetrofitException.Category.HOST_ERROR -> {
                DialogRetrofitErrorServerConnection.newInstance(
                    context
                )
                    .setDetailInfo(retrofitException)
            }
            else -> {
                null
            }
        }
    }

    private fun getGenericErrorDialog(
        retrofitException: RetrofitException, contextualMessage: String, activity: Activity
    ): DialogRetrofitErrorDetail {
        val category = retrofitException.category
        // The same activity serves as the Context for string lookups and as the Activity for the
        // unauthenticated dismiss handling.
        val context = activity as Context
        val title = getGenericDialogTitle(context, category)
        // The server payload message, if any, is passed on but only the SSL_ERROR and
        // UNAUTHENTICATED branches of the message lookup use it.
        val message = combineMessagesOrUseDefault(
            contextualMessage,
            getGenericDialogMessage(context, category, retrofitException.errorPayload?.message)
        )
        val dialog = DialogRetrofitErrorDetail.newInstance(title, message)
        dialog.setDetailInfo(retrofitException)
        addSpecialDialogProperties(dialog, category, activity)
        return dialog
    }

    private fun getGenericDialogTitle(context: Context, category: RetrofitException.Category): String {
        // Categories without a listed title fall back to the general error dialog title.
        return when (category) {
            RetrofitException.Category.NETWORK_ERROR ->
                context.getString(R.string.error_dialog_title_network_error)
            RetrofitException.Category.TIME_OUT ->
                context.getString(R.string.error_dialog_title_time_out)
            RetrofitException.Category.SSL_ERROR ->
                context.getString(R.string.error_dialog_title_ssl_error)
            RetrofitException.Category.UNAUTHENTICATED ->
                context.getString(R.string.error_dialog_title_unauthenticated)
            RetrofitException.Category.FORBIDDEN ->
                context.getString(R.string.error_dialog_title_forbidden)
            RetrofitException.Category.SERVER_ERROR ->
                context.getString(R.string.error_dialog_title_server_error)
            else -> context.getString(R.string.error_dialog_title)
        }
    }

    private fun getGenericDialogMessage(
        context: Context, category: RetrofitException.Category, errorPayloadMessage: String?
    ): String {
        return when (category) {
            RetrofitException.Category.NETWORK_ERROR ->
                context.getString(R.string.error_message_please_try_again_later)
            RetrofitException.Category.TIME_OUT ->
                context.getString(R.string.error_message_please_try_again)
            // SSL errors always end with the contact-admin text; the payload message replaces the
            // brand-formatted SSL text when present.
            RetrofitException.Category.SSL_ERROR ->
                if (errorPayloadMessage != null) {
                    "$errorPayloadMessage\n\n${context.getString(R.string.error_message_contact_admin)}"
                } else {
                    "${
                        String.format(
                            context.getString(R.string.error_message_ssl_error),
                            context.getString(R.string.brand_name)
                        )
                    }\n\n${context.getString(R.string.error_message_contact_admin)}"
                }
            RetrofitException.Category.UNAUTHENTICATED -> {
                // A message sent by the server wins over the local log-in-again text.
                errorPayloadMessage
                    ?: context.getString(R.string.error_message_log_off_automatically_try_log_in_again)
            }
            RetrofitException.Category.FORBIDDEN ->
                context.getString(R.string.error_message_not_allowed_to_view_content)
            RetrofitException.Category.REQUEST_PREPARATION_ERROR ->
                context.getString(R.string.error_message_contact_admin_if_error_persists)
            RetrofitException.Category.REQUEST_ERROR ->
                context.getString(R.string.error_message_contact_admin_if_error_persists)
            RetrofitException.Category.NO_PERSON ->
                context.getString(R.string.error_message_user_person_not_found)
            else -> context.getString(R.string.error_message_contact_admin_if_error_persists)
        }
    }

    private fun combineMessagesOrUseDefault(
        contextualMessage: String,
        defaultMessage: String
    ): String {
        // For example, a caller message "Could not load list" with a default "Please try again"
        // yields "Could not load list\n\nPlease try again"; an empty caller message yields just
        // "Please try again".
        return if (contextualMessage.isNotEmpty()) {
            "$contextualMessage\n\n$defaultMessage"
        } else {
            defaultMessage
        }
    }

    private fun addSpecialDialogProperties(
        dialog: DialogRetrofitErrorDetail,
        category: RetrofitException.Category,
        activity: Activity
    ) {
        // Only UNAUTHENTICATED errors get extra dialog behavior; every other category returns the
        // dialog unchanged.
        if (category == RetrofitException.Category.UNAUTHENTICATED) {
            unregisterAndLogOffWhenDialogIsDismissed(dialog, activity)
        }
    }

    private fun unregisterAndLogOffWhenDialogIsDismissed(
        dialog: DialogRetrofitErrorDetail,
        activity: Activity
    ) {
        // Inside InitializationActivity no listener is set, so dismissing the dialog there does
        // not start the initialization screen again.
        val isInInitializationActivity = activity is InitializationActivity
        if (!isInInitializationActivity) {
            // Go back to the initialization screen once the dialog is dismissed
            dialog.setDismissListener({
                startCredentialsActivity(activity)
            })
        }
    }

    private fun startCredentialsActivity(activity: Activity) {
        // The application context is passed, so the navigation call does not hold on to the
        // activity that showed the dialog.
        navigationManager.startInitializationScreen(activity.applicationContext)
    }
}
