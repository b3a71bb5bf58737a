package com.ixrivik.android.feature.push

import android.Manifest
import android.accounts.AccountManager
import android.app.job.JobScheduler
import android.provider.ContactsContract
import com.ixrivik.android.R
import com.ixrivik.backend.announceIncomingCall
import com.ixrivik.backend.callEndedPush
import com.ixrivik.device.ContactsProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The Ixrivik system account and contact as a call push writes them. A class of its own: it counts the Ixrivik
 * contacts, which a previous test's app in the same JVM may still be writing.
 */
@RunWith(RobolectricTestRunner::class)
class IxrivikContactTest : PushHostTest() {
    /** The names of the contacts of the Ixrivik account, as the device's contacts app lists them. */
    private fun ixrivikContacts(): List<String> = app.contentResolver.query(ContactsContract.Data.CONTENT_URI, arrayOf(ContactsContract.Data.DISPLAY_NAME),
        "${ContactsContract.RawContacts.ACCOUNT_TYPE} = ? AND ${ContactsContract.Data.MIMETYPE} = ?",
        arrayOf(app.getString(R.string.account_type), ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE), null)!!
        .use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }

    @Test
    fun anIncomingCallNamesTheSystemContactAndCallEndedResetsIt() {
        // The push writes the Ixrivik contact only with both contacts permissions; without them
        // the wait below never sees the name.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
        // Registers ContactsProvider under the contacts authority, so the app's writes and the
        // queries in ixrivikContacts go to the same provider.
        Robolectric.setupContentProvider(ContactsProvider::class.java, ContactsContract.AUTHORITY)
        driver.loginAndOpenMain("acme", "ada", "secret")
        // the start-up is over (its last step queues the clear-data job): it made no default contact on the direct strategy
        driver.settle { shadowOf(app.getSystemService(JobScheduler::class.java)).getPendingJob(3) != null }
        // the administrator switches the user to call back: the PBX calls go through the Ixrivik contact
        push(mapOf("type" to "CALL_STRATEGY", "callStrategy" to "callBack"))
        // This comes after the strategy push: the call reaches the Ixrivik contact only once the
        // strategy is callBack.
        push(backend.announceIncomingCall(account, "+31207654321", "Grace Hopper"))
        driver.settle { "Grace Hopper (Ixrivik)" in ixrivikContacts() }
        // The push leaves exactly one account of the app's type, named by account_name.
        assertEquals(listOf(app.getString(R.string.account_name)), AccountManager.get(app).getAccountsByType(app.getString(R.string.account_type)).map { it.name })
        assertEquals(listOf("Grace Hopper (Ixrivik)"), ixrivikContacts())

        push(callEndedPush("call-1"))
        // The wait is for the caller's name to go, and the assert checks that the contact was
        // renamed rather than removed, since one contact remains.
        driver.settle { "Grace Hopper (Ixrivik)" !in ixrivikContacts() }
        assertEquals(listOf("Ixrivik caller (Ixrivik)"), ixrivikContacts())
    }
}
