/*
 * Reads matching address-book contacts when subscribed, then queries each contact's phone numbers,
 * and emits one call reference per distinct number. The work runs synchronously on the subscribing
 * thread and emits an empty list when nothing matches.
 */
package com.ixrivik.android.util.search

import android.content.Context
import android.provider.ContactsContract
import com.ixrivik.android.R
import com.ixrivik.android.model.SpecialIxrivikSearchReference
import io.reactivex.Single
import io.reactivex.SingleObserver

class FetchAddressBookContactsSingle(private val context: Context, private val input: String) : Single<ArrayList<SpecialIxrivikSearchReference>>() {
    override fun subscribeActual(observer: SingleObserver<in ArrayList<SpecialIxrivikSearchReference>>) {
        val result = ArrayList<SpecialIxrivikSearchReference>()
        val contentResolver = context.contentResolver

        // Blank input (after trim) selects all contacts; otherwise names containing the untrimmed
        // input match. LIMIT 30 appended to the sort order caps the rows.
        val cursor = context.contentResolver.query(
            ContactsContract.Contacts.CONTENT_URI,
            arrayOf(ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.HAS_PHONE_NUMBER),
            if (input.trim().isNotEmpty()) { "${ContactsContract.Contacts.DISPLAY_NAME} LIKE ?" } else { null },
            if (input.trim().isNotEmpty()) { arrayOf("%$input%") } else { null },
            "${ContactsContract.Contacts.DISPLAY_NAME} LIMIT 30"
        )

        // A null cursor counts as zero rows, so nothing is read.
        if (cursor?.count ?: 0 > 0) {
            while (cursor != null && cursor.moveToNext()) {
                val id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID))
                val name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME))

                if (cursor.getInt(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)) > 0) {
                    val pCur = contentResolver.query(
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        null,
                        "${ContactsContract.CommonDataKinds.Phone.CONTACT_ID} = ?",
                        arrayOf(id),
                        null
                    )

                    // Duplicates are tracked per contact only, so a number shared by two contacts
                    // is added twice.
                    val addedPhoneNumbers = ArrayList<String>()

                    while (pCur != null && pCur.moveToNext()) {
                        // Spaces are stripped, e.g. "+1 555 0100" becomes "+15550100", so spaced
                        // and unspaced forms dedupe together.
                        val phoneNo = pCur.getString(pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)).replace(" ", "").trim()

                        // Skips numbers containing UNKNOWN_NUMBER, contacts whose name contains
                        // the default contact-name string, and numbers already added for this
                        // contact.
                        if (!phoneNo.contains("UNKNOWN_NUMBER")  && name.contains(context.getString(R.string.ixrivik_contact_name_base_default)).not() && addedPhoneNumbers.contains(phoneNo).not()) {
                            val contactReference = SpecialIxrivikSearchReference.callPrivate(context, phoneNo)
                            contactReference.setName(name)
                            result.add(contactReference)
                            addedPhoneNumbers.add(phoneNo)
                        }
                    }

                    pCur?.close()
                }
            }
        }

        cursor?.close()

        observer.onSuccess(result)
    }
}
