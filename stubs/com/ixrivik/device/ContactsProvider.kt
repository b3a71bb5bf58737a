// Stand-in for the device's contacts provider (ContactsContract, authority com.android.contacts), which Robolectric
// lacks: raw contacts and their data rows in an in-memory SQLite database, each raw contact its own contact. It answers
// the inserts, updates and queries the Ixrivik contact makes: raw_contacts, data (and data/phones), phone_lookup/<number>
// (an exact match), and deleting contacts/lookup/<key>. A host registers it with Robolectric.setupContentProvider.
package com.ixrivik.device

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.StructuredName

/**
 * Lookup keys here are the raw contact id as text (see data_view and delete). The platform
 * provider's keys are opaque strings.
 */
class ContactsProvider : ContentProvider() {
    private lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        db = SQLiteDatabase.create(null)
        val columns = (1..15).joinToString { "data$it" }
        db.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY, account_type TEXT, account_name TEXT)")
        db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY, raw_contact_id INTEGER, mimetype TEXT, $columns)")
        db.execSQL("CREATE VIEW raw_contacts_view AS SELECT *, _id AS contact_id FROM raw_contacts")
        db.execSQL(
            "CREATE VIEW data_view AS SELECT d.*, r.account_type, r.account_name, r._id AS contact_id, " +
                "COALESCE(n.data1, n.data2) AS display_name, CAST(r._id AS TEXT) AS lookup " +
                "FROM data d JOIN raw_contacts r ON d.raw_contact_id = r._id " +
                "LEFT JOIN data n ON n.raw_contact_id = r._id AND n.mimetype = '${StructuredName.CONTENT_ITEM_TYPE}'"
        )
        return true
    }

    private fun path(uri: Uri) = uri.pathSegments

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sortOrder: String?): Cursor? {
        val columns = projection?.joinToString() ?: "*"
        val where = selection?.let { " AND ($it)" } ?: ""
        // Only raw_contacts, data, data/phones and phone_lookup/<number> are answered; any other
        // path gives null.
        return when (path(uri).first()) {
            "raw_contacts" -> db.rawQuery("SELECT $columns FROM raw_contacts_view WHERE 1$where", args)
            "data" -> {
                val phones = if (path(uri).getOrNull(1) == "phones") " AND mimetype = '${Phone.CONTENT_ITEM_TYPE}'" else ""
                db.rawQuery("SELECT $columns FROM data_view WHERE 1$phones$where", args)
            }
            "phone_lookup" -> db.rawQuery(
                "SELECT $columns FROM (SELECT contact_id AS _id, display_name, lookup, account_type, data1 AS number " +
                    "FROM data_view WHERE mimetype = '${Phone.CONTENT_ITEM_TYPE}' GROUP BY contact_id, data1) " +
                    "WHERE number = ?$where", arrayOf(path(uri)[1]) + (args ?: emptyArray())
            )
            else -> null
        }
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        val table = path(uri).first().takeIf { it == "raw_contacts" || it == "data" } ?: return null
        return ContentUris.withAppendedId(uri, db.insert(table, null, values))
    }

    /**
     * Updates reach only the data table; the platform provider also updates raw_contacts and
     * others.
     */
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?): Int =
        if (path(uri).first() != "data") 0
        else db.update("data", values, "_id IN (SELECT _id FROM data_view WHERE ${selection ?: "1"})", args)

    override fun delete(uri: Uri, selection: String?, args: Array<String>?): Int {
        if (path(uri).take(2) != listOf("contacts", "lookup")) return 0
        val id = path(uri)[2]
        db.delete("data", "raw_contact_id = ?", arrayOf(id))
        return db.delete("raw_contacts", "_id = ?", arrayOf(id))
    }

    /**
     * The platform provider returns MIME types for its URIs; this one always gives null.
     */
    override fun getType(uri: Uri): String? = null
}
