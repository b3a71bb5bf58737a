/*
 * Each method builds a message about one addressable from a string resource and shows it in a
 * DialogUnableToExecute dialog on the given activity. The five methods differ only in which
 * resource they format, and they share no state, so they can be called in any order.
 */
package com.ixrivik.android.util

import androidx.fragment.app.FragmentActivity
import com.ixrivik.android.R
import com.ixrivik.android.fragment.dialogs.DialogUnableToExecute
import com.ixrivik.restclient.model.AddressableReference

class AddressableCapabilitiesUtil {

    fun showNotAvailableDialog(addressable: AddressableReference, activity: FragmentActivity) {
        // String.format fills the resource's format placeholder with the addressable's commonName.
        // If the resource has no placeholder, the extra argument is ignored. The same pattern
        // repeats in the methods below.
        val text = String.format(activity.getString(R.string.not_available_for_x),
                addressable.commonName)
        // A new dialog instance is created per call, so repeated calls open separate dialogs.
        val dialog = DialogUnableToExecute.newInstance(activity, text)
        dialog.show(activity)
    }

    fun showNotCallableDialog(addressable: AddressableReference, activity: FragmentActivity) {
        val text = String.format(activity.getString(R.string.not_available_for_x_call),
                addressable.commonName)
        val dialog = DialogUnableToExecute.newInstance(activity, text)
        dialog.show(activity)
    }

    fun showNotChattableDialog(addressable: AddressableReference, activity: FragmentActivity) {
        val text = String.format(activity.getString(R.string.not_available_for_x_chat),
                addressable.commonName)
        val dialog = DialogUnableToExecute.newInstance(activity, text)
        dialog.show(activity)
    }

    fun showNotSmsableDialog(addressable: AddressableReference, activity: FragmentActivity) {
        val text = String.format(activity.getString(R.string.not_available_for_x_sms),
                addressable.commonName)
        val dialog = DialogUnableToExecute.newInstance(activity, text)
        dialog.show(activity)
    }

    fun showNotCalendarableDialog(addressable: AddressableReference, activity: FragmentActivity) {
        val text = String.format(activity.getString(R.string.not_available_for_x_calendar),
                addressable.commonName)
        val dialog = DialogUnableToExecute.newInstance(activity, text)
        dialog.show(activity)
    }
}
