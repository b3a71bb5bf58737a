/*
 * Takes a contact-picker result with request code 1, reads the picked contact's display name and
 * phone numbers into a Person, and passes it to the injected call handler. A cursor over the
 * returned URI gives the name and id, and a second query over the phone table gives the numbers,
 * each with its provider type mapped to a TelecomType. If the cursor is null or empty, or
 * READ_CONTACTS isn't granted, an error dialog is shown and no call starts.
 */
package com.ixrivik.android.activity

import android.Manifest
import android.app.Activity.RESULT_OK
import android.content.ContentResolver
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds
import com.ixrivik.android.R
import com.ixrivik.android.fragment.dialogs.DialogError
import com.ixrivik.android.navigation.StartCallHandler
import com.ixrivik.android.preferences.IxrivikPreferences
import com.ixrivik.android.util.PermissionRequester
import com.ixrivik.restclient.model.Person
import com.ixrivik.restclient.model.TelecomAddress
import com.ixrivik.restclient.model.TelecomAddress.TelecomType
import com.ixrivik.restclient.util.Finally
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

// Handles the result of picking a device contact and starts a call to it.
class ActivityResultHandler : KoinComponent {
    /**
     * These three come from Koin through by inject(), so each is resolved on first use, not at
     * construction.
     */
    val prefs: IxrivikPreferences by inject()
    val startCallHandler: StartCallHandler by inject()
    val permissionRequester: PermissionRequester by inject()

    fun onActivityResult(activity: BaseActivity, reqCode: Int, resultCode: Int, data: Intent?) {
        // Any other request code, a cancelled result, or an Intent with no data URI is ignored
        // without feedback.
        if (reqCode == 1 && resultCode == RESULT_OK) {
            val contactData = data?.data ?: return
            readIxrivikContactsAndStartDialer(activity, contactData)
        }
    }

    private fun readIxrivikContactsAndStartDialer(activity: BaseActivity, contactDataUri: Uri) {
        val contentResolver = activity.contentResolver
        val contactData: Cursor? =
            contentResolver.query(contactDataUri, null, null, null, null)
        // Short-circuiting means moveToFirst runs only on a non-null cursor; on any failure the
        // cursor, which may be null, is still passed to Finally.close before returning.
        if (contactData == null || !contactData.moveToFirst() || !hasRequiredPermission()) {
            DialogError.newInstance(
                activity,
                activity.getString(R.string.error_message_dial_private_contact)
            ).show(activity)
            Finally.close(contactData)
            return
        }
        val name = contactData.getString(contactData.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME))
        // The Person starts with an empty first argument and the display name; numbers are
        // attached before the call handler sees it, so a contact without numbers reaches the
        // handler with no telecom addresses set here.
        val addressable = Person("", name)
        add(addressable, contentResolver, contactData)
        startCallHandler.execute(addressable, activity, activity)
        Finally.close(contactData)
    }

    private fun hasRequiredPermission(): Boolean {
        return permissionRequester.isPermissionGranted(Manifest.permission.READ_CONTACTS)
    }

    private fun add(
        addressable: Person,
        contentResolver: ContentResolver,
        contactData: Cursor
    ) {
        if (hasPhoneNumber(contactData)) {
            addressable.telecomAddressesFromObject = getPhoneNumbers(contentResolver, contactData)
        }
    }

    private fun hasPhoneNumber(contactData: Cursor): Boolean {
        val hasPhoneNumber = contactData.getString(
            contactData.getColumnIndexOrThrow(
                ContactsContract.Contacts.HAS_PHONE_NUMBER
            )
        )
        // The column is read as a string, so only the exact value "1" counts; "0" or null means no
        // numbers are loaded.
        return hasPhoneNumber == "1"
    }

    private fun getPhoneNumbers(
        contentResolver: ContentResolver,
        contactData: Cursor
    ): MutableList<TelecomAddress> {
        val telecomAddresses: MutableList<TelecomAddress> = ArrayList()
        // Determine which contacts generated the intent including the ID (found
        // in
        // ContactsContract.Contacts)
        val contactId = contactData.getString(
            contactData.getColumnIndex(ContactsContract.Contacts._ID)
        )
        // A null cursor gives an empty list; otherwise each matching row becomes one
        // TelecomAddress in cursor order, and repeated numbers are kept.
        val contactDataPhones = contentResolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId, null, null
        ) ?: return telecomAddresses
        while (contactDataPhones.moveToNext()) {
            val number = contactDataPhones.getString(
                contactDataPhones.getColumnIndex(
                    ContactsContract.CommonDataKinds.Phone.NUMBER
                )
            )
            telecomAddresses.add(TelecomAddress(getTelecomType(contactDataPhones), number, null))
        }
        contactDataPhones.close()
        return telecomAddresses
    }

    /**
     * Fax kinds map to Fax, mobile kinds to Mobile, pager kinds to Beeper, and the listed landline
     * kinds and every other value, such as TYPE_CUSTOM, become Telephone; for example
     * TYPE_WORK_MOBILE gives Mobile.
     */
    private fun getTelecomType(contactDataPhones: Cursor): TelecomType {
        return when (contactDataPhones.getInt(
            contactDataPhones.getColumnIndex(
                ContactsContract.CommonDataKinds.Phone.TYPE
            )
        )) {
            CommonDataKinds.Phone.TYPE_FAX_HOME, CommonDataKinds.Phone.TYPE_FAX_WORK, CommonDataKinds.Phone.TYPE_OTHER_FAX -> TelecomType.Fax
            CommonDataKinds.Phone.TYPE_MOBILE, CommonDataKinds.Phone.TYPE_WORK_MOBILE -> TelecomType.Mobile
            CommonDataKinds.Phone.TYPE_PAGER, CommonDataKinds.Phone.TYPE_WORK_PAGER -> TelecomType.Beeper
            CommonDataKinds.Phone.TYPE_CALLBACK, CommonDataKinds.Phone.TYPE_HOME, CommonDataKinds.Phone.TYPE_ISDN, CommonDataKinds.Phone.TYPE_MAIN, CommonDataKinds.Phone.TYPE_TELEX, CommonDataKinds.Phone.TYPE_WORK -> TelecomType.Telephone
            else -> TelecomType.Telephone
        }
    }
}
