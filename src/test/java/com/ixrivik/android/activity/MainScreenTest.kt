/*
 * Logs into the app against the test backend as the account the base class adds, opens
 * MainActivity and checks the main screen. The checks cover inbox order and paging, the drawer's
 * filter, switching lines, marking an item read, the hamburger menu's destinations, a tel link's
 * confirmation dialog and the tablet's three panes. Communications are added on the backend before
 * open(), so the inbox's first load already holds them. Assertions read the screen through the
 * driver's visible texts or the adapter's item count, and some also read the backend's request
 * log.
 */
package com.ixrivik.android.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.Gravity
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.ixrivik.android.R
import com.ixrivik.android.StandInTest
import com.ixrivik.android.enums.FilterType
import com.ixrivik.android.view.spinner.BooleanSpinner
import com.ixrivik.android.feature.profile.Screens
import com.ixrivik.restclient.model.XCCPhoneLine
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MainScreenTest : StandInTest() {

    /**
     * Logs in with the account the base class adds and returns the main activity.
     */
    private fun open(): Activity = driver.loginAndOpenMain("acme", "ada", "secret")

    private fun inbox(main: Activity) = main.findViewById<RecyclerView>(R.id.rvInboxItems)!!

    @Test
    fun opensOnTheInboxWithTheRecentCommunications() {
        backend.addCommunication(account, "Alan Turing", "Call", minutesAgo = 5)
        backend.addCommunication(account, "Grace Hopper", "Missed call")
        val main = open()

        val texts = driver.visibleTexts(main)
        // The missed call, added with no minutesAgo, must show above the call from five minutes
        // ago. A missing name makes indexOf give -1, which the range also rejects.
        assertTrue(texts.indexOf("Grace Hopper") in 0 until texts.indexOf("Alan Turing"))
        assertTrue(texts.contains(main.getString(R.string.missed_call)))
    }

    @Test
    fun aDrawerFilterNarrowsTheList() {
        // Marking this call displayed leaves the other as the only item not yet displayed.
        backend.addCommunication(account, "Alan Turing", "Call", minutesAgo = 5).addProperty("displayed", true)
        backend.addCommunication(account, "Grace Hopper", "Missed call")
        val main = open()
        assertEquals(2, inbox(main).adapter!!.itemCount)

        driver.click(main, R.id.icMenu)
        driver.click(main, R.id.clFilters)
        val unread = main.findViewById<BooleanSpinner>(R.id.spinnerDisplayed)!!
        // Choosing False on the displayed spinner keeps only items not yet displayed.
        Screens.choose(driver, unread) { it == FilterType.False }
        main.findViewById<DrawerLayout>(R.id.drawerLayout)!!.closeDrawer(Gravity.LEFT)
        // Waits until the filtered list reaches the adapter, one item in this case.
        driver.settle { inbox(main).adapter!!.itemCount == 1 }

        assertTrue(driver.visibleTexts(main).contains("Grace Hopper"))
        assertFalse(driver.visibleTexts(main).contains("Alan Turing"))
    }

    @Test
    fun choosingAnotherLineShowsItsInbox() {
        val sales = account.addSharedLine("Sales")
        backend.addCommunication(account, "Grace Hopper", "Missed call")
        // Only this call is on the shared line, so it must be absent from the default line's inbox
        // and must be the only one shown once that line is chosen.
        backend.addCommunication(account, "Alan Turing", "Call", line = sales)
        val main = open()
        assertFalse(driver.visibleTexts(main).contains("Alan Turing"))

        // Each tab's tag holds its XCCPhoneLine, and the tab whose oid matches the shared line is
        // selected.
        val lines = main.findViewById<TabLayout>(R.id.tlLines)!!
        (0 until lines.tabCount).map { lines.getTabAt(it)!! }.first { (it.tag as XCCPhoneLine).oid == sales }.select()
        driver.settle { driver.visibleTexts(main).contains("Alan Turing") }

        assertTrue(driver.visibleTexts(main).contains("Alan Turing"))
        assertFalse(driver.visibleTexts(main).contains("Grace Hopper"))
    }

    @Test
    fun openingAnUnknownNumbersItemMarksItReadAtTheServer() {
        // A null name gives a communication from an unknown number. The returned object is read
        // again after the click, so its displayed flag shows what the server stored.
        val call = backend.addCommunication(account, null, "Call")
        val main = open()

        // Clicks the content view of the first row, which opens the item.
        inbox(main).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.clInboxItem)!!.performClick()
        driver.settle { call.get("displayed").asBoolean }

        // The request log shows that the item was marked read with a PATCH on that communication's
        // oid.
        assertTrue(backend.requests.contains("PATCH /api/v1/acme/communications/${call.get("oid").asString}"))
        assertTrue(call.get("displayed").asBoolean)
    }

    @Test
    fun scrollingToTheEndLoadsTheNextPage() {
        // Twenty calls one minute apart, from 20 minutes ago for the first to 1 minute ago for the
        // last. The first page shows 15 of them.
        repeat(20) { backend.addCommunication(account, "Person $it", "Call", minutesAgo = 20 - it) }
        val main = open()
        assertEquals(15, inbox(main).adapter!!.itemCount)

        // Scrolling to index 14, the last loaded row, must load the remaining 5, giving 20.
        inbox(main).scrollToPosition(14)
        driver.settle { inbox(main).adapter!!.itemCount == 20 }

        assertEquals(20, inbox(main).adapter!!.itemCount)
        // At least two requests to communications/recent are expected, one for the first page and
        // one for the next.
        assertTrue(backend.requests.count { it.endsWith("communications/recent") } >= 2)
    }

    @Test
    fun theHamburgerMenuOpensTheTopLevelScreens() {
        val main = open()
        // Maps each drawer item's container id to the navigation destination that item must open.
        val screens = mapOf(
            R.id.statsContainer to R.id.wallboard_dest,
            R.id.callsContainer to R.id.active_calls_dest,
            R.id.todoContainer to R.id.todo_dest,
            R.id.favouritesContainer to R.id.favourites_dest,
            R.id.settingsContainer to R.id.settings_dest,
        )
        val navController = main.findNavController(R.id.activity_main_fragment_container)
        for ((item, destination) in screens) {
            driver.click(main, R.id.icMenu)
            driver.click(main, item)
            // Comparing resource entry names rather than ids makes a failure show readable
            // destination names.
            assertEquals(main.resources.getResourceEntryName(destination), main.resources.getResourceEntryName(navController.currentDestination!!.id))
        }
    }

    @Test
    fun aTelLinkAsksToConfirmTheCall() {
        // Logs in first, so the tel intent below reaches a logged-in MainActivity.
        open()
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("tel:+31201234567"))).setup().get()
        driver.settle()

        // Reads the latest dialog's window. With no dialog the list is empty, and the assertion
        // fails and prints the texts it found.
        val texts = ShadowDialog.getLatestDialog()?.window?.decorView?.let { driver.visibleTexts(it) } ?: emptyList()
        // The digits alone match whether or not a plus precedes them.
        assertTrue(texts.toString(), texts.any { it.contains("31201234567") })
    }

    /**
     * The Config below gives a 960 by 600 dp landscape screen, on which the activity holds left,
     * main and right fragment containers, each with its own navigation controller.
     */
    @Test
    @Config(qualifiers = "w960dp-h600dp-land-mdpi")
    fun aTabletShowsTheInboxSearchAndToDosSideBySide() {
        val main = open()

        assertEquals(R.id.home_dest, main.findNavController(R.id.activity_left_fragment_container).currentDestination!!.id)
        assertEquals(R.id.search_dest, main.findNavController(R.id.activity_main_fragment_container).currentDestination!!.id)
        assertEquals(R.id.todo_dest, main.findNavController(R.id.activity_right_fragment_container).currentDestination!!.id)
    }
}
