package com.ixrivik.android.util.communication

import android.app.Activity
import android.content.ContentProviderOperation
import android.content.ContentProviderResult
import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.ContactsContract
import android.telecom.TelecomManager
import com.bosphere.filelogger.FL
import com.ixrivik.android.enums.PermissionInfo
import com.ixrivik.android.model.PhoneNumber
import com.ixrivik.android.model.IxrivikContact
import com.ixrivik.android.preferences.CapabilityPrefs
import com.ixrivik.android.timer.IxrivikContactResetTimer
import com.ixrivik.android.util.PermissionRequester
import com.ixrivik.android.util.conversion.StringFormatter
import com.ixrivik.android.util.logging.ContentLogger
import com.ixrivik.android.util.logging.ExceptionHandler
import com.ixrivik.android.util.logging.Log
import com.ixrivik.android.util.systemservicewrappers.TelephonyManagerWrapper
import com.ixrivik.restclient.model.CallStrategy
import com.ixrivik.restclient.util.Finally
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Use [IxrivikContactManager] to create and maintain the Ixrivik contact (in the contacts), that
 * should represent the current remote partner during a call.
 *
 *
 * The contact is created in the local address book with a specific Ixrivik account. With [reset]
 * it is set back to the default Ixrivik contact.
 */
class IxrivikContactManager(private val context: Context) : KoinComponent {
    val permissionRequester: PermissionRequester by inject()
    val telephonyManagerWrapper: TelephonyManagerWrapper by inject()
    val ixrivikAccountManager: IxrivikAccountManager by inject()
    val stringFormatter: StringFormatter by inject()
    val capabilityPrefs: CapabilityPrefs by inject()
    private val ixrivikContactResetTimer: IxrivikContactResetTimer by inject()
    private val TAG = Log.getTag(IxrivikContactManager::class.java, Log.Cat.PHONE, Log.Cat.CONTACT)
    private val exceptionHandler = ExceptionHandler(TAG)
    private val selectionIxrivikContact =
        ContactsContract.RawContacts.ACCOUNT_TYPE + "='" + ixrivikAccountManager.ixrivikAccountType + "'"
    private val selectionName =
        ContactsContract.Data.MIMETYPE + "='" + ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE + "'"
    private val selectionPhoneNumberWork =
        ContactsContract.Data.MIMETYPE + "='" + ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE + "'" + " AND " + ContactsContract.CommonDataKinds.Phone.TYPE + "='" + ContactsContract.CommonDataKinds.Phone.TYPE_WORK + "'"
    private val selectionNote =
        ContactsContract.Data.MIMETYPE + "='" + ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE + "'"
    private val selectionPhoto =
        ContactsContract.Data.MIMETYPE + "='" + ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE + "'"
    private val contentResolver: ContentResolver
        get() = context.contentResolver

    var contactCreatedListener: IxrivikContactCreatedListener? = null

    /**
     * Create a contact that identifies the caller.
     *
     * @param ixrivikContact the contact to create
     * @param activity optional argument that will be used to get a request if activity is not null
     */
    fun create(ixrivikContact: IxrivikContact, activity: Activity? = null) {
        val permissionsCallback = getCreateIxrivikContactPermissionCallback(ixrivikContact)
        val canRequestNow = requestPermissionsOrCallbackIfContactsPermissionsAccepted(activity, permissionsCallback)
        if (!canRequestNow) {
            onIxrivikContactCreationFinished(IxrivikContactCreationResult.NOT_CREATED_PERMISSIONS_DENIED)
            FL.i(TAG, "Test Contact Creation create NO PERMISSION")
        } else {
            FL.i(TAG, "Test Contact Creation create HAS PERMISSION")
        }
    }

    private fun getCreateIxrivikContactPermissionCallback(ixrivikContact: IxrivikContact): PermissionRequester.PermissionRequestListener {
        return object : PermissionRequester.PermissionRequestListener {
            override fun allPermissionsGranted() {
                FL.i(TAG, "STEP1 allPermissionsGranted Test Contact try to remove first: " + ixrivikContact.rawContactId)
                iterateThroughListLog()
                createIxrivikContact(ixrivikContact)
                FL.i(TAG, "Test Contact Creation getCreateIxrivikContactPermissionCallback GRANTED")
            }

            override fun anyPermissionDeniedAndDoNotAskAgain() {
                FL.i(TAG, "Test Contact Creation getCreateIxrivikContactPermissionCallback anyPermissionDeniedAndDoNotAskAgain")
                // ignore this
            }

            override fun notAllPermissionsGranted() {
                FL.i(TAG, "Test Contact Creation getCreateIxrivikContactPermissionCallback notAllPermissionsGranted")
                // ignore this
            }
        }
    }

    private fun createIxrivikContact(ixrivikContact: IxrivikContact) {
        var result: IxrivikContactCreationResult = IxrivikContactCreationResult.NOT_CREATED_FAILED
        try {
            val phoneNumber = ixrivikContact.phoneNumber
            if (phoneNumber != null) {
                val existingIxrivikContact = getExistingIxrivikContact(phoneNumber)
                result = if (existingIxrivikContact != null) {
                    editIxrivikContact(ixrivikContact)
                } else {
                    createNewIxrivikContact(ixrivikContact)
                }
            }
        } catch (e: UnableToReadContacts) {
            FL.i(TAG, "Test Contact Creation createIxrivikContact UnableToReadContacts: " + e.message)
            exceptionHandler.printStackTrace(e)
        } catch (e: ReadContactsSecurityException) {
            FL.i(TAG, "Test Contact Creation createIxrivikContact ReadContactsSecurityException: " + e.message)
            exceptionHandler.logAndReport(e)
        } catch (e: IxrivikContactNotFound) {
            FL.i(TAG, "Test Contact Creation createIxrivikContact IxrivikContactNotFound: " + e.message)
            exceptionHandler.logAndReport(e)
        } finally {
            onIxrivikContactCreatedOrChanged(result)
            FL.i(TAG,"!!!!!allPermissionsGranted Test Contact DONE WITH CHANGING")
            iterateThroughListLog()
        }
    }

    private fun createNewIxrivikContact(ixrivikContact: IxrivikContact): IxrivikContactCreationResult {
        FL.d(TAG, "Test Contact Creation createNewIxrivikContact")
        var result = IxrivikContactCreationResult.NOT_CREATED_FAILED
        if (ixrivikContact.isAnonymous) {
            FL.d(TAG, "Test Contact Creation Do not create contact: ixrivikContact is anonymous")
            result = IxrivikContactCreationResult.NOT_CREATED_ANONYMOUS
        } else if (ixrivikContact.isValid) {
            FL.d(TAG, "Test Contact Creation create new contact: $ixrivikContact")
            val ops = ArrayList<ContentProviderOperation>()
            var builder = ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
            builder.withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, ixrivikAccountManager.ixrivikAccountType)
            builder.withValue(ContactsContract.RawContacts.ACCOUNT_NAME, ixrivikAccountManager.ixrivikAccountName)
            ops.add(builder.build())
            builder = getNewOperationBuilderForInsertWithBackReference(ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
            builder.withValue(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME, ixrivikContact.getReadableName())
            ops.add(builder.build())
            builder = getNewOperationBuilderForInsertWithBackReference(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
            builder.withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_WORK)
            builder.withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, ixrivikContact.phoneNumber!!.number)
            ops.add(builder.build())
            builder = getNewOperationBuilderForInsertWithBackReference(ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE)
            builder.withValue(ContactsContract.CommonDataKinds.Note.NOTE, ixrivikContact.note)
            ops.add(builder.build())
            builder = getNewOperationBuilderForInsertWithBackReference(ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE)
            builder.withValue(ContactsContract.CommonDataKinds.Photo.PHOTO, ixrivikContact.photo)
            ops.add(builder.build())
            try {
                val results = contentResolver.applyBatch(ContactsContract.AUTHORITY, ops)
                dumpResults("createNewIxrivikContact", results, ops)
                if (results.isNotEmpty() && results.size == ops.size) {
                    result = IxrivikContactCreationResult.CREATED
                }
            } catch (e: Exception) {
                exceptionHandler.logAndReport(e)
                FL.i(TAG, "Test Contact Creation createIxrivikContact4: " + e.message)
            }
        } else {
            exceptionHandler.logAndReport("Test Contact Creation ixrivikContact not valid: name and/or number for IxrivikContact not set")
        }
        return result
    }

    private fun onIxrivikContactCreatedOrChanged(result: IxrivikContactCreationResult) {
        Log.v(TAG, "Test Contact Creation onIxrivikContactCreatedOrChanged: $result")
        onIxrivikContactCreationFinished(result)
        if (result == IxrivikContactCreationResult.CREATED) {
            Log.v(TAG, "Test Contact Creation RESET TIMER")
            startIxrivikContactResetTimer(false)
        }
    }

    private fun onIxrivikContactCreationFinished(result: IxrivikContactCreationResult) {
        if (contactCreatedListener != null) {
            contactCreatedListener!!.onIxrivikContactCreationFinished(result)
            contactCreatedListener = null
        }
    }

    private fun startIxrivikContactResetTimer(force: Boolean = true) {
        if (context.packageName != (context.getSystemService(Context.TELECOM_SERVICE) as TelecomManager).defaultDialerPackage) {
            if (force) {
                FL.i(TAG, "Test Contact startIxrivikContactResetTimer IxrivikContactResetTimer")
                ixrivikContactResetTimer.start(object : IxrivikContactResetTimer.IxrivikContactResetTimerCallback {
                    override fun onFinishIxrivikContactResetCountDown() {
                        // Timer finished. Reset.
                        reset()
                    }
                })
            }
        }
    }

    fun initDefaultIxrivikContact() {
        if (capabilityPrefs.callStrategy != CallStrategy.DIRECT) {
            FL.i(TAG, "Test Contact Creation FROM initDefaultIxrivikContact")
            create(IxrivikContact.getDefault(context, IxrivikContact.DEFAULT_IXRIVIK_CONTACT_PHONE_NUMBER))
        }
    }

    /**
     * Sets the Ixrivik contact back to default, so it no longer shows the current remote partner.
     */
    fun reset() {
        if (capabilityPrefs.callStrategy != CallStrategy.DIRECT) {
            FL.i(TAG, "Test Contact Creation reset")
            ixrivikContactResetTimer.stop()

            performCallbackIfContactsPermissionsAccepted(object : PermissionRequester.PermissionRequestListener {
                override fun anyPermissionDeniedAndDoNotAskAgain() {
                    // ignore this
                }

                override fun allPermissionsGranted() {
                    resetIxrivikContact()
                }

                override fun notAllPermissionsGranted() {
                    // ignore this
                }
            })
        }
    }

    private fun resetIxrivikContact() {
        FL.i(TAG, "Test Contact resetIxrivikContact")
        try {
            editIxrivikContact(IxrivikContact.getDefault(context, IxrivikContact.DEFAULT_IXRIVIK_CONTACT_PHONE_NUMBER))
        } catch (e: IxrivikContactNotFound) {
            exceptionHandler.logAndReport(e)
        } catch (e: UnableToReadContacts) {
            exceptionHandler.printStackTrace(e)
        } catch (e: ReadContactsSecurityException) {
            exceptionHandler.logAndReport(e)
        }
    }

    private fun editIxrivikContact(ixrivikContact: IxrivikContact): IxrivikContactCreationResult {
        FL.i(TAG, "Test Contact Creation editIxrivikContact")
        var resultOnFail = IxrivikContactCreationResult.NOT_CREATED_FAILED
        var resultOnSuccess: IxrivikContactCreationResult
        val isDefault = ixrivikContact.isDefault
        if (isDefault) {
            resultOnFail = IxrivikContactCreationResult.RESET_FAILED
            resultOnSuccess = IxrivikContactCreationResult.RESET
        } else {
            resultOnSuccess = IxrivikContactCreationResult.CREATED
        }
        if (ixrivikContact.isAnonymous) {
            FL.i(TAG, "Test Contact Creation Do not edit IxrivikContact to anonymous: $ixrivikContact")
            return IxrivikContactCreationResult.NOT_CREATED_ANONYMOUS
        }
        if (!ixrivikContact.isValid) {
            exceptionHandler.logAndReport("Test Contact Creation ixrivikContact not valid: name and/or number for IxrivikContact not set")
            FL.i(TAG, "Test Contact Creation ixrivikContact not valid: name and/or number for IxrivikContact not set")
            return resultOnFail
        }
        val existingIxrivikContact = getExistingIxrivikContact(ixrivikContact.phoneNumber)
        if (isDefault && existingIxrivikContact != null && existingIxrivikContact.isDefault) {
            FL.i(TAG, "Test Contact Creation Do not reset the IxrivikContact if it is already default: $ixrivikContact")
            return IxrivikContactCreationResult.NOT_RESET_ALREADY_DEFAULT
        }

        if (isDefault && !telephonyManagerWrapper.isPhoneIdle) {
            FL.d(
                TAG, "Test Contact RESET TIMER IxrivikContactResetTimer Creation "
                        + "Don't reset the IxrivikContact to default while the phone is ringing or while calling."
            )
            startIxrivikContactResetTimer()
            return IxrivikContactCreationResult.NOT_RESET_CALL_BUSY
        }
        FL.i(TAG, "Test Contact Creation Edit contact. From: " + existingIxrivikContact + " to: " + ixrivikContact)

        val ops = ArrayList<ContentProviderOperation>()
        var builder = getNewOperationBuilderForUpdateWithSelection(selectionName)
        builder.withValue(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME, ixrivikContact.getReadableName())
        ops.add(builder.build())

        if (!isDefault) {
            builder = getNewOperationBuilderForUpdateWithSelection(selectionPhoneNumberWork)
            builder.withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, ixrivikContact.phoneNumber!!.number)
            ops.add(builder.build())
        }
        builder = getNewOperationBuilderForUpdateWithSelection(selectionNote)
        builder.withValue(ContactsContract.CommonDataKinds.Note.NOTE, ixrivikContact.note)
        ops.add(builder.build())
        builder = if (existingIxrivikContact != null && !existingIxrivikContact.hasPhoto) {
            getNewOperationBuilderForInsert(
                existingIxrivikContact.rawContactId,
                ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE
            )
        } else {
            getNewOperationBuilderForUpdateWithSelection(selectionPhoto)
        }

        builder.withValue(ContactsContract.CommonDataKinds.Photo.PHOTO, ixrivikContact.photo)
        ops.add(builder.build())

        try {
            val results = contentResolver.applyBatch(ContactsContract.AUTHORITY, ops)
            dumpResults("editIxrivikContact", results, ops)
            if (results.isNotEmpty() && results.size == ops.size) {
                return resultOnSuccess
            }
        } catch (e: Exception) {
            exceptionHandler.logAndReport(e)
            FL.i(TAG, "Test Contact Creation createIxrivikContact ERROR: " + e.message)
            return resultOnFail
        }
        return resultOnFail
    }

    private fun getNewOperationBuilderForInsertWithBackReference(mimetype: String): ContentProviderOperation.Builder {
        val builder = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
        builder.withValueBackReference(ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID, 0)
        builder.withValue(ContactsContract.CommonDataKinds.StructuredName.MIMETYPE, mimetype)
        return builder
    }

    private fun getNewOperationBuilderForInsert(rawContactId: Int, mimetype: String): ContentProviderOperation.Builder {
        val builder = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
        builder.withValue(ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID, rawContactId)
        builder.withValue(ContactsContract.CommonDataKinds.StructuredName.MIMETYPE, mimetype)
        return builder
    }

    private fun getNewOperationBuilderForUpdateWithSelection(selectionName: String): ContentProviderOperation.Builder {
        val builder = ContentProviderOperation.newUpdate(ContactsContract.Data.CONTENT_URI)
        builder.withSelection(getSelectionWithIxrivikContact(selectionName), null)
        return builder
    }

    private fun getExistingIxrivikContact(phoneNumber: PhoneNumber?): IxrivikContact? {
        var existingIxrivikContact: IxrivikContact? = null
        if (phoneNumber != null) {
            val deleteUriMultiple = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber.number))
            val projection = arrayOf<String>(ContactsContract.PhoneLookup._ID,
                ContactsContract.PhoneLookup.DISPLAY_NAME,
                ContactsContract.Contacts.LOOKUP_KEY)
            FL.i(TAG, "Test Contact getExistingIxrivikContact================= cursor uri is $deleteUriMultiple / projection: $projection")
            var cursor = getCursorForIxrivikContact(deleteUriMultiple, projection)

            try {
                FL.i(TAG, "Test Contact getExistingIxrivikContact================= cursor count is ${cursor.count}")
                if (cursor.count > 0) {
                    existingIxrivikContact = getContactFromCursor(cursor, phoneNumber)
                    if (cursor.count > 1) { //ipotize if I find more than one contact it exists twice
                        FL.i(TAG, "Test Contact getExistingIxrivikContact================= position more than 1 ${existingIxrivikContact.rawContactId}")
                        cursor.moveToPosition(-1)
                        while (cursor.moveToNext()) {
                            if (cursor.position == 0) {
                                existingIxrivikContact = getContactFromCursor(cursor, phoneNumber)
                                val lookupKey = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.LOOKUP_KEY))
                                val myPerson = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_LOOKUP_URI, lookupKey)
                                FL.i(TAG, "Test Contact getExistingIxrivikContact================= New Cursor SELECTED IS $myPerson / name ${existingIxrivikContact!!.name} / phone ${existingIxrivikContact!!.phoneNumber}")
                            } else {
                                try {
                                    val tempReturnedObject = getContactFromCursor(cursor, phoneNumber)
                                    val lookupKey = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.LOOKUP_KEY))
                                    val myPerson = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_LOOKUP_URI, lookupKey)
                                    contentResolver.delete(myPerson,null,null)
                                    FL.i(TAG, "Test Contact getExistingIxrivikContact================= WILL DELETE New Cursor uri is: $myPerson / name ${tempReturnedObject.name} / phone ${tempReturnedObject.phoneNumber}")
                                } catch (ignored: Exception) {
                                    FL.e(TAG, "ERROR Test Contact getExistingIxrivikContact================= New Cursor uri is: " + ignored.message)
                                }

                            }
                        }
                        Finally.close(cursor)
                        cursor = getCursorForIxrivikContact(deleteUriMultiple,projection)
                        FL.i(TAG, "Test Contact ================= getExistingIxrivikContact AFTER DELETE cursor count is " + cursor.count)
                        if (cursor.count == 0) {
                            existingIxrivikContact = null
                        }
                        iterateThroughListLog()
                    }
                } else {
                    FL.i(TAG, "Test Contact getExistingIxrivikContact================= IxrivikContact does not exist")
                    return null
                }
                ContentLogger.logCursor(TAG, cursor)
            } finally {
                Finally.close(cursor)
            }
        }
        return existingIxrivikContact
    }

    private fun getContactFromCursor(cursor: Cursor, phoneNumber: PhoneNumber): IxrivikContact {
        val name = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME))
        val contactId = cursor.getInt(cursor.getColumnIndex(ContactsContract.PhoneLookup._ID))
        val rawContactId = getRawContactId(contactId)
        val hasPhoto = hasPhoto(contactId)

        return IxrivikContact(context, name, phoneNumber, null).apply {
            this.rawContactId = rawContactId
            this.hasPhoto = hasPhoto
        }
    }

    @Throws(IxrivikContactNotFound::class)
    private fun getRawContactId(contactId: Int): Int {
        var cursor : Cursor? = null;
        var contactInt = 0;
        try {
            // projection
            val projRaw = arrayOf(ContactsContract.RawContacts._ID)

            // selection
            val whereRaw = ContactsContract.RawContacts.CONTACT_ID + "=?"
            val whereParametersRaw = arrayOf(contactId.toString())

            // get raw contact cursor
            val rawContact: Uri = ContactsContract.RawContacts.CONTENT_URI;
            cursor = getCursor(rawContact, projRaw, whereRaw, whereParametersRaw)
            if (cursor.count > 0) {
                contactInt = cursor.getInt(cursor.getColumnIndex(ContactsContract.RawContacts._ID))
            } else {
                FL.i(TAG, "Contact ================= IxrivikContact does not exist")
                throw IxrivikContactNotFound("IxrivikContact does not exist")
            }
        } finally {
            Finally.close(cursor)
        }
        FL.v(TAG, "getRawContactId: $contactInt. Was retrieved with contactId: $contactId")

        return contactInt
    }

    private fun hasPhoto(contactId: Int): Boolean {
        var cursor: Cursor? = null
        try {
            val uri = ContactsContract.Data.CONTENT_URI
            cursor = getCursorForIxrivikContact(uri, null,
                ContactsContract.CommonDataKinds.Photo.CONTACT_ID + "=" + contactId + " AND " + selectionPhoto)
            return (cursor.count > 0)
        } finally {
            Finally.close(cursor)
        }
    }

    @Throws(UnableToReadContacts::class)
    private fun getCursorForIxrivikContact(
        uri: Uri, projection: Array<String>?,
        vararg extraSelections: String
    ): Cursor {
        if (ixrivikAccountManager.createIxrivikAccountIfNotExists()) {
            return getCursor(uri, projection, getSelectionWithIxrivikContact(*extraSelections), null)
        } else {
            throw UnableToReadContacts("Could not find or create Ixrivik account")
        }
    }

    private fun getSelectionWithIxrivikContact(vararg extraSelections: String?): String {
        val selection = StringBuilder(selectionIxrivikContact)
        for (extraSelection in extraSelections) {
            stringFormatter.addOptionalDelimiterAndString(selection, " AND ", extraSelection!!)
        }
        FL.i(TAG, "Test Contact getSelectionWithIxrivikContact : $selection")
        return selection.toString()
    }

    @Throws(UnableToReadContacts::class)
    private fun getCursor(
        uri: Uri, projection: Array<String>?, selection: String?,
        selectionArgs: Array<String>?
    ): Cursor {
        val cursor: Cursor?
        try {
            cursor = contentResolver.query(uri, projection, selection, selectionArgs, null)
        } catch (e: SecurityException) {
            throw ReadContactsSecurityException(e)
        } catch (e: Exception) {
            throw UnableToReadContacts(e)
        }
        if (cursor == null) {
            throw UnableToReadContacts("Cursor == null")
        }
        cursor.moveToFirst()
        return cursor
    }

    private fun dumpResults(
        info: String?,
        result: Array<ContentProviderResult>,
        ops: ArrayList<ContentProviderOperation>
    ) {
        FL.i(TAG, "START ------------------------------------------ Test Contact Changes")
        FL.i(TAG, "Test Contact dumpResults Operations: " + info + "\n")
        for (s in ops) {
            FL.i(TAG, "Test Contact Value : $s\n")
        }
        FL.i(TAG, "Test Contact dumpResults Results: " + info + "\n")
        for (s in result) {
            FL.i(TAG, "Test Contact Value: $s\n")
        }
        FL.i(TAG, "END ------------------------------------------ Test Contact Changes")
    }

    private fun performCallbackIfContactsPermissionsAccepted(callback: PermissionRequester.PermissionRequestListener): Boolean {
        return requestPermissionsOrCallbackIfContactsPermissionsAccepted(null, callback)
    }

    private fun requestPermissionsOrCallbackIfContactsPermissionsAccepted(activity: Activity?, callback: PermissionRequester.PermissionRequestListener): Boolean {
        return permissionRequester.requestPermissionsAndCallbackIfAllGranted(
            activity, callback,
            PermissionInfo.IXRIVIK_CONTACT
        )
    }

    interface IxrivikContactCreatedListener {
        fun onIxrivikContactCreationFinished(result: IxrivikContactCreationResult)
    }

    enum class IxrivikContactCreationResult {
        CREATED, NOT_CREATED_FAILED, NOT_CREATED_ANONYMOUS, NOT_CREATED_PERMISSIONS_DENIED, RESET, NOT_RESET_ALREADY_DEFAULT, NOT_RESET_CALL_BUSY, RESET_FAILED
    }

    inner class IxrivikContactNotFound(message: String) : Exception(message)

    private fun iterateThroughListLog() {
        var cursor: Cursor? = null
        try {
            val uri =  ContactsContract.CommonDataKinds.Phone.CONTENT_URI
            cursor = getCursorForIxrivikContact(uri,null)
            FL.i(TAG, "START ===== allPermissionsGranted Test Contact data:")
            if (cursor.moveToFirst()) {
                do {
                    if (cursor.count > 0) {
                        getContactIDAndNumbers(cursor)
                    }
                } while (cursor!!.moveToNext())
            }

            FL.i(TAG, "END ===== allPermissionsGranted Test Contact data:")
        } catch (e: Exception) {
            FL.i(TAG,"allPermissionsGranted Test Contact checking number of contacts " + e.message)
        } finally {
            Finally.close(cursor)
        }
    }

    private fun getContactIDAndNumbers(cursor: Cursor) : ContactData  {
        val contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME))
        val idContact = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID))
        val contactNumber = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
        val accountType = cursor.getString(cursor.getColumnIndex(ContactsContract.RawContacts.ACCOUNT_TYPE))
        val lookupKey = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.LOOKUP_KEY))
        FL.i(TAG, "allPermissionsGranted Test Contact data: id " + idContact + " name " + contactName + " number " + contactNumber + " account " + accountType + " lookupKey " + lookupKey)
        return ContactData(idContact, contactNumber, contactName, lookupKey)
    }

    inner class ContactData (
        val id: String,
        val number: String,
        val name: String,
        val lookupKey: String
    )

    inner class UnableToReadContacts : Exception {
        constructor(message: String) : super(message) {
            exceptionHandler.logAndReport(this)
        }

        constructor(cause: Exception) : super("Could not read contacts because of an unexpected reason", cause) {
            exceptionHandler.logAndReport(this)
        }
    }

    inner class ReadContactsSecurityException(cause: SecurityException) : SecurityException("No contact-permission accepted, so cannot read (Ixrivik) contact", cause) {
        init {
            Log.w(TAG, "No permission for Read contacts!")
        }
    }
}
