/*
 * Tests the address book search end to end through AddressableScreens. setUp seeds the backend,
 * and each test then signs in and opens the search with openSearch, which must run before any
 * other use of screens because it assigns that field. A search types a term and waits until both
 * the expected label and the "Add <term>" entry are listed, so assertions only run once the list
 * has answered. An opened overview is checked by the class of the fragment the main navigation
 * shows after the tap.
 */
package com.ixrivik.android.feature.addressable

import android.view.View
import com.ixrivik.android.R
import com.ixrivik.android.StandInTest
import com.ixrivik.android.fragment.AddressableObjectFragment
import com.ixrivik.android.fragment.AddressableOrganisationFragment
import com.ixrivik.android.fragment.AddressablePersonFragment
import com.ixrivik.android.fragment.AddressableUnknownAddressableFragment
import com.ixrivik.backend.addObject
import com.ixrivik.backend.addOrganisation
import com.ixrivik.backend.addPerson
import com.ixrivik.backend.addUnknownAddressable
import com.ixrivik.backend.addressablesNamed
import com.ixrivik.backend.removeAddressable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Searching addressables from the main screen and opening their overviews. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1000dp")
class AddressableSearchTest : StandInTest() {
    /**
     * Assigned only in openSearch; reading it before that throws because the property is lateinit.
     */
    private lateinit var screens: AddressableScreens

    @Before
    fun setUp() {
        // The organisation's returned value links the person to it. Three seeded names share one
        // prefix, so the single term "Grace" matches three rows.
        val corp = backend.addOrganisation("acme", "Grace Corp", "+31201110000")
        backend.addPerson("acme", "Grace Hopper", "+31201110001", organisations = listOf(corp))
        backend.addObject("acme", "Grace Room", "+31201110002")
        backend.addUnknownAddressable("acme", "+31205550101")
    }

    private fun openSearch() {
        screens = AddressableScreens(driver, driver.loginAndOpenMain("acme", "ada", "secret"))
        screens.openSearch()
    }

    @Test
    fun searchByNameListsTheMatchesAndOpensTheOverviewOfEachKind() {
        // A communication from a caller absent from setUp's data. The overview check near the end
        // of this test expects its number.
        backend.addCommunication(account, "Charles Babbage", "Missed call", number = "+31205550177")
        openSearch()
        // The search's caller-id choice is written without an error
        screens.settle()
        // An empty list means no dialog is open: dialogTexts returns empty both when there is no
        // dialog and when the latest one has closed.
        assertEquals(emptyList<String>(), screens.dialogTexts())
        screens.search("Grace", "Grace Room")
        // Compared as a set, so row order is not checked. The add entry named after the term is
        // expected alongside the three matches.
        assertEquals(setOf("Grace Corp", "Grace Hopper", "Grace Room", "Add Grace"), screens.labels().toSet())

        val overviews = mapOf(
            "Grace Hopper" to AddressablePersonFragment::class.java,
            "Grace Corp" to AddressableOrganisationFragment::class.java,
            "Grace Room" to AddressableObjectFragment::class.java,
        )
        // The search is reopened and rerun after each overview, because openOverview leaves the
        // search screen.
        for ((name, kind) in overviews) {
            // The name is the assertion message, so a failure names the row whose overview had the
            // wrong class.
            assertEquals(name, kind, screens.openOverview(name).javaClass)
            screens.openSearch()
            screens.search("Grace", "Grace Room")
        }
        // A caller's overview shows the number he called from
        screens.search("Charles", "Charles Babbage")
        screens.openOverview("Charles Babbage")
        // The number can appear after the overview's name does, so the wait is on the number
        // itself.
        screens.settle { "+31205550177" in screens.texts() }
        assertTrue(screens.texts().toString(), "+31205550177" in screens.texts())
        screens.openSearch()
        // The unknown addressable has no name, so part of its number is the term and the full
        // number is its row label.
        screens.search("5550101", "+31205550101")
        assertEquals(AddressableUnknownAddressableFragment::class.java, screens.openOverview("+31205550101").javaClass)
    }

    @Test
    fun anEmptySearchListsEveryAddressableWithoutAnAddEntry() {
        openSearch()
        // The screen shows "No results" for the initial empty list until the search answers
        val all = listOf("Ada Lovelace", "Grace Corp", "Grace Hopper", "Grace Room")
        // Waiting for the full list skips the "No results" state. The signed-in user is listed
        // with the seeded addressables.
        screens.settle { screens.labels().containsAll(all) }
        val labels = screens.labels()
        assertTrue(labels.toString(), labels.containsAll(all))
        assertFalse(labels.toString(), labels.any { it.startsWith("Add") })
    }

    @Test
    fun aSearchTypeTheCapabilitiesDoNotAllowIsNotOffered() {
        // Set before sign-in so the capability is already missing when the search reads it.
        backend.unavailable += "chatServiceAvailable"
        openSearch()
        screens.search("Grace", "Grace Hopper")
        screens.row("Grace Hopper").performClick()
        // A shown call action proves the row's actions are open, so the chat action's GONE below
        // is a real choice, not an undrawn state.
        screens.settle { screens.row("Grace Hopper").findViewById<View>(R.id.ivMainSearchCall)!!.isShown }
        assertEquals(View.GONE, screens.row("Grace Hopper").findViewById<View>(R.id.ivMainSearchChat)!!.visibility)
    }

    @Test
    fun anAddressableTheServerNoLongerHasShowsTheLoadError() {
        openSearch()
        screens.search("Grace", "Grace Room")
        // Removed after the results are listed: the row stays on screen, but loading its details
        // then fails.
        backend.removeAddressable("acme", backend.addressablesNamed("acme", "Grace Room").single())
        screens.tapAction("Grace Room", R.id.ivMainSearchAddressBook)
        val message = "The details of Grace Room could not be loaded."
        // startsWith allows the dialog text to go on after this sentence.
        screens.settle { screens.dialogTexts().any { it.startsWith(message) } }
        assertTrue(screens.dialogTexts().toString(), screens.dialogTexts().any { it.startsWith(message) })
    }
}
