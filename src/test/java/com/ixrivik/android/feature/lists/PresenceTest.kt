/*
 * Checks the presence list: setUp puts 101 colleagues under acme and one under other. One test
 * expects a first load of 100 rows, a second presence request when scrolled to the end, and a name
 * filter that keeps only the matching acme colleague. The other delivers a user-status push to
 * FCMService and expects the own row, the first, to change its icon without a new presence
 * request.
 */
package com.ixrivik.android.feature.lists

import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.RemoteMessage
import com.ixrivik.android.R
import com.ixrivik.android.StandInTest
import com.ixrivik.android.service.FCMService
import com.ixrivik.backend.addColleague
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PresenceTest : StandInTest() {
    private val screens = ListsScreens(driver)

    @Before
    fun setUp() {
        backend.addColleague("acme", "Grace Hopper", "dont_disturb")
        // Zero-padded, the names run from Colleague 000 to Colleague 099.
        repeat(100) { backend.addColleague("acme", "Colleague %03d".format(it)) }
        backend.addColleague("other", "Grace Elsewhere")
    }

    private fun presenceRequests() = backend.requests.count { it == "GET /api/v1/acme/presence" }

    @Test
    fun thePresenceListPagesWhenScrolledToItsEndAndFiltersByName() {
        val main = driver.loginAndOpenMain("acme", "ada", "secret")
        screens.openFromMenu(main, R.id.presenceContainer)
        val list = main.findViewById<RecyclerView>(R.id.rvPresenceItems)!!
        driver.settle { list.adapter?.itemCount == 100 }
        assertEquals(listOf("Ada Lovelace", "Colleague 000"), screens.rows(list).take(2).map { it.first() })

        list.scrollToPosition(99)
        // 102 is the 100 numbered colleagues, the dont_disturb one and the account itself, fetched
        // in exactly two requests.
        driver.settle { list.adapter?.itemCount == 102 }
        assertEquals(2, presenceRequests())

        // Lower-case grace still matches, and the colleague under other stays out.
        main.findViewById<EditText>(R.id.filter)!!.setText("grace")
        driver.settle { list.adapter?.itemCount == 1 }
        assertEquals(listOf(listOf("Grace Hopper")), screens.rows(list))
    }

    @Test
    fun aUserStatusPushShowsMyNewStatusInMyRow() {
        val main = driver.loginAndOpenMain("acme", "ada", "secret")
        screens.openFromMenu(main, R.id.presenceContainer)
        val list = main.findViewById<RecyclerView>(R.id.rvPresenceItems)!!
        driver.settle { list.childCount > 0 }
        // Re-reads the icon on each call, so settle can poll it.
        val myStatus = { shadowOf((list.getChildAt(0).findViewById<ImageView>(R.id.status)!!).drawable).createdFromResId }
        assertEquals(R.drawable.ic_square_available, myStatus())

        // The status value is itself JSON-quoted.
        val push = RemoteMessage.Builder("device").addData("type", "USER_STATUS").addData("phoneLineStatus", "\"dont_disturb\"").build()
        Robolectric.buildService(FCMService::class.java).create().get().onMessageReceived(push)
        driver.settle { myStatus() == R.drawable.ic_square_dnd }
        assertEquals(R.drawable.ic_square_dnd, myStatus())
        // Still one request: the push updates the row without reloading the list.
        assertEquals(1, presenceRequests())
    }
}
