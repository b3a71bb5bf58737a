/*
 * Holds a contact's name, phone number and optional landline, and builds its display name, note
 * and photo from Android string and image resources. Validity comes from running a validator and
 * reporting any ValidationException instead of throwing it. The companion injects StringFormatter
 * and VersionPrefs through Koin, so getDefault and isDefault need Koin started before they are
 * used. Equality and hash use only name and phone number, so landLine, rawContactId and hasPhoto
 * never affect them.
 */
package com.ixrivik.android.model

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.ixrivik.android.R
import com.ixrivik.android.preferences.VersionPrefs
import com.ixrivik.android.util.conversion.StringFormatter
import com.ixrivik.android.util.conversion.BitmapConverter.convertToByteArray
import com.ixrivik.android.util.logging.ExceptionHandler
import com.ixrivik.android.util.logging.Log
import com.ixrivik.android.validation.IxrivikContactValidator
import com.ixrivik.restclient.util.Objects
import com.ixrivik.restclient.validation.ValidationException
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class IxrivikContact(
        private val context: Context,
        name: String,
        phoneNumber: PhoneNumber,
        landLine: String?) {

    val name: String
    val phoneNumber: PhoneNumber
    var landLine: String?
    var rawContactId = 0
    /**
     * Makes Java callers see the getter as hasPhoto() rather than getHasPhoto().
     */
    @get:JvmName("hasPhoto")
    var hasPhoto = false

    /**
     * Creates a new validator on each access and returns false, rather than throwing, when it
     * rejects this contact; the failure is logged and reported.
     */
    val isValid: Boolean get() {
        try {
            IxrivikContactValidator().validate(this)
            return true
        } catch (e: ValidationException) {
            EXCEPTION_HANDLER.logAndReport(e)
        }
        return false
    }

    fun getReadableName(): String {
        // With no landline (null or empty) the suffix is the branded string; otherwise the suffix
        // resource is formatted with the landline value.
        return if(landLine.isNullOrEmpty()) {
                "$name ${StringFormatter(context).getBrandedString(R.string.ixrivik_contact_name_suffix)}"
            } else {
                "$name ${context.getString(R.string.ixrivik_contact_name_suffix_for, landLine)}"
            }
    }

    val note: String
        get() {
            // Rebuilt on every access from the note format resource, filled with the brand name
            // and then the app title.
            return String.format(
                    context.getString(R.string.ixrivik_contact_note_format),
                    context.getString(R.string.brand_name),
                    context.getString(R.string.app_title))
        }
    val photo: ByteArray
        get() {
            // Decodes the round launcher icon and PNG-encodes it on each access; on
            // OutOfMemoryError the result is a zero-length array, so callers must handle empty
            // photos.
            var photoByteArray: ByteArray
            try {
                val photoBitmap = BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher_round)
                photoByteArray = convertToByteArray(photoBitmap, Bitmap.CompressFormat.PNG)
            } catch (oom: OutOfMemoryError) {
                photoByteArray = ByteArray(0)
                EXCEPTION_HANDLER.logAndReport(oom)
            }
            return photoByteArray
        }
    /**
     * Contacts from getDefault always pass the first test, since their name is exactly the default
     * base.
     */
    val isDefault: Boolean
        get() = name.startsWith(defaultIxrivikContactNameBase()) ||
                phoneNumber == DEFAULT_IXRIVIK_CONTACT_PHONE_NUMBER

    val isAnonymous: Boolean
        get() = phoneNumber.isUnknown

    override fun toString(): String {
        return if (isDefault) {
            "[Default Ixrivik contact]"
        } else "[name: $name, phoneNumber: $phoneNumber]"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || javaClass != other.javaClass) {
            return false
        }
        val that = other as IxrivikContact
        return Objects.equals(name, that.name)
                && Objects.equals(phoneNumber, that.phoneNumber)
    }

    /**
     * Uses the same two fields as equals, so contacts that are equal get equal hashes.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + phoneNumber.hashCode()
        return result
    }

    /**
     * Koin resolves the injected members lazily, on first access.
     */
    companion object : KoinComponent{
        val versionPrefs: VersionPrefs by inject()
        val stringFormatter: StringFormatter by inject()
        private val TAG = Log.getTag(IxrivikContact::class.java)
        private val EXCEPTION_HANDLER = ExceptionHandler(TAG)
        /**
         * Placeholder number that isDefault compares against.
         */
        val DEFAULT_IXRIVIK_CONTACT_PHONE_NUMBER = PhoneNumber("UNKNOWN_NUMBER")

        /**
         * The name comes from the injected stringFormatter, not from the context passed in.
         */
        fun getDefault(context: Context, phoneNumber: PhoneNumber) : IxrivikContact {
            return IxrivikContact(
                    context = context,
                    name = defaultIxrivikContactNameBase(),
                    phoneNumber = phoneNumber,
                    landLine = null)
        }

        private fun defaultIxrivikContactNameBase(): String {
            return stringFormatter.getBrandedString(R.string.ixrivik_contact_name_base_default)
        }
    }

    /**
     * Runs after the property declarations above and assigns the declared vals from the
     * constructor parameters.
     */
    init {
        this.name = Objects.requireNonNull(name)
        this.phoneNumber = Objects.requireNonNull(phoneNumber)
        this.landLine = landLine
    }
}
