/*
 * Checks wallboards on the statistics screen: setUp gives an agent three communications and
 * creates two acme wallboards, one over that agent with three statistics, plus one under other.
 * The test starts with no wallboard shown, picks the agent's one from the add dialog, and expects
 * a PUT and figures derived from the agent's calls. It then deletes it with a confirmation and
 * expects a DELETE and the empty text again.
 */
package com.ixrivik.android.feature.lists

import androidx.recyclerview.widget.RecyclerView
import com.ixrivik.android.R
import com.ixrivik.android.StandInTest
import com.ixrivik.backend.addWallboard
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WallboardTest : StandInTest() {
    private val screens = ListsScreens(driver)
    private lateinit var sales: String

    @Before
    fun setUp() {
        val agent = backend.addAccount("acme", "bob", "secret", "Bob Agent")
        // Incoming and answered, 90 s; with the outgoing 30 s call, the two answered calls average
        // (90 + 30) / 2 = 60 s, shown as 1m0.
        backend.addCommunication(agent, "Grace Hopper", "Call", status = "Answered").addProperty("durationSec", 90)
        // Over all three communications the same 120 s averages 120 / 3 = 40 s, the agent's row
        // figure.
        backend.addCommunication(agent, "Alan Turing", "Missed call")
        backend.addCommunication(agent, "Alan Turing", "Call", incoming = false, status = "Answered").addProperty("durationSec", 30)
        sales = backend.addWallboard("acme", "Sales", listOf(agent), listOf("INCOMING_CALLS", "MISSED_CALLS", "AVERAGE_TALK_TIME_INCOMINGANDOUTGOING")).oid
        backend.addWallboard("acme", "Support", listOf(account), listOf("INCOMING_CALLS"))
        // Only the two acme wallboards may be offered in the add dialog.
        backend.addWallboard("other", "Elsewhere", listOf(agent), listOf("INCOMING_CALLS"))
    }

    @Test
    fun aWallboardAddedToMineShowsItsStatisticsFromTheAgentsCallsUntilRemoved() {
        val main = driver.loginAndOpenMain("acme", "ada", "secret")
        screens.openFromMenu(main, R.id.statsContainer)
        assertTrue(driver.visibleTexts(main).contains(main.getString(R.string.no_wallboards)))

        driver.click(main, R.id.addWallboardButton)
        val choices = screens.dialog(main)!!.findViewById<RecyclerView>(R.id.rvSearchResults)!!
        driver.settle { choices.childCount == 2 }
        assertEquals(listOf(listOf("Sales"), listOf("Support")), screens.rows(choices))
        choices.getChildAt(0).performClick()
        driver.settle { "Bob Agent" in driver.visibleTexts(main) }

        assertTrue("PUT /api/v1/acme/me/wallboards/$sales" in backend.requests)
        // The entries: 2 incoming calls, 1 missed, 60 s talked on average; Bob's row: 40 s average, 2 in, 1 out, 3 in all.
        val texts = driver.visibleTexts(main)
        // Read from the second visible text on.
        assertEquals(listOf("Sales", "2", "Incoming calls", "1", "Missed calls", "1m0"), texts.subList(1, 7))
        assertEquals(listOf("Bob Agent", "40s", "2", "1", "3"), texts.subList(texts.indexOf("Bob Agent"), texts.indexOf("Bob Agent") + 5))

        driver.click(main, R.id.deleteWallboardButton)
        screens.confirm(main)
        driver.settle { main.getString(R.string.no_wallboards) in driver.visibleTexts(main) }
        assertTrue("DELETE /api/v1/acme/me/wallboards/$sales" in backend.requests)
        assertTrue(main.getString(R.string.no_wallboards) in driver.visibleTexts(main))
    }
}
