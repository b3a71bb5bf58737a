/*
 * Groups Android runtime permissions that are requested together with the string resource
 * explaining a denial. The text is resolved on each read through a Context fetched from Koin.
 */
package com.ixrivik.android.enums

import android.Manifest
import android.content.Context
import androidx.annotation.StringRes
import com.ixrivik.android.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Used instead of a resource id for entries that have no denial text.
 */
private const val NO_DIALOG_MESSAGE = -1

/**
 * The runtime permissions a job asks for together, with the text shown when they are denied.
 */
enum class PermissionInfo(@StringRes private val dialogMessage: Int, vararg val permissions: String) : KoinComponent {
    CALL(R.string.permission_denied_call, Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE),
    CONTACTS_READ(R.string.permission_denied_contacts, Manifest.permission.READ_CONTACTS),
    DEVICE_CAMERA(R.string.permission_denied_camera, Manifest.permission.CAMERA),
    EXTERNAL_STORAGE(R.string.permission_denied_storage, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
    /**
     * IXRIVIK_CONTACT uses the sentinel, so permissionsDeniedDialogText returns an empty string
     * for it.
     */
    IXRIVIK_CONTACT(NO_DIALOG_MESSAGE, Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);

    /**
     * Computed on every access rather than stored, so Koin must be started before it is read.
     */
    val permissionsDeniedDialogText: String
        get() = if (dialogMessage == NO_DIALOG_MESSAGE) "" else get<Context>().getString(dialogMessage)
}
