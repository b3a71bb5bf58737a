/*
 * Checks the favourites list against the backend: setUp makes two colleagues favourites of the
 * logged-in account, and each test opens the list from the menu before acting. One test adds a
 * third person through the search dialog and checks the PUT and the new row. The other removes the
 * first row through a long click and a confirmation, checks the DELETE, and reopens the list to
 * see the removal kept.
 */
package com.ixrivik.android.feature.lists

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.ixrivik.android.R
import com.ixrivik.android.StandInTest
import com.ixrivik.backend.addColleague
import com.ixrivik.backend.addFavourite
import com.ixrivik.backend.addPerson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class FavouritesTest : StandInTest() {
    private val screens = ListsScreens(driver)
    /**
     * The first favourite's oid, expected in the DELETE path.
     */
    private lateinit var grace: String

    @Before
    fun setUp() {
        grace = backend.addColleague("acme", "Grace Hopper").oid
        backend.addFavourite(account, grace)
        // Rows are expected in the order the favourites were added, as the removal test asserts.
        backend.addFavourite(account, backend.addColleague("acme", "Alan Turing", "dont_disturb").oid)
    }

    @Test
    fun aFavouriteAddedThroughTheSearchDialogShowsInTheList() {
        // Added only as a person, not a favourite, so the list starts with the two from setUp.
        val linus = backend.addPerson("acme", "Linus Torvalds")
        val main = driver.loginAndOpenMain("acme", "ada", "secret")
        screens.openFromMenu(main, R.id.favouritesContainer)
        val list = main.findViewById<RecyclerView>(R.id.rvFavouriteItems)!!
        // Waiting for the two seeded rows first makes the later count of 3 mean the new favourite
        // arrived.
        driver.settle { list.childCount == 2 }

        driver.click(main, R.id.addFavouriteButton)
        val dialog = screens.dialog(main)!!
        dialog.findViewById<EditText>(R.id.etDialogSearchObjectFilter)!!.setText("Linus")
        val results = dialog.findViewById<RecyclerView>(R.id.rvSearchResults)!!
        // Search results load after the filter text changes, so the test waits for the matching
        // row before clicking it.
        driver.settle { screens.rows(results).any { it.contains("Linus Torvalds") } }
        results.getChildAt(screens.rows(results).indexOfFirst { it.contains("Linus Torvalds") }).performClick()
        driver.settle { list.childCount == 3 }

        assertTrue(backend.requests.contains("PUT /api/v1/acme/me/favorites/$linus"))
        assertTrue(screens.rows(list).any { it.contains("Linus Torvalds") })
    }

    @Test
    fun aFavouriteRemovedFromTheListIsDeletedAndStaysRemoved() {
        val main = driver.loginAndOpenMain("acme", "ada", "secret")
        screens.openFromMenu(main, R.id.favouritesContainer)
        val list = main.findViewById<RecyclerView>(R.id.rvFavouriteItems)!!
        driver.settle { list.childCount == 2 }
        assertEquals(listOf("Grace Hopper", "Alan Turing"), screens.rows(list).map { it.first() })

        list.getChildAt(0).findViewById<View>(R.id.listItemIxrivikObjectReference)!!.performLongClick()
        driver.settle { screens.dialog(main) != null }
        screens.confirm(main)
        driver.settle { list.childCount == 1 }
        assertEquals("DELETE /api/v1/acme/me/favorites/$grace", backend.requests.last { it.startsWith("DELETE") })

        screens.openFromMenu(main, R.id.favouritesContainer)
        val reloaded = main.findViewById<RecyclerView>(R.id.rvFavouriteItems)!!
        // Reloaded from the backend, only the second favourite should remain.
        driver.settle { reloaded.childCount > 0 }
        assertEquals(listOf("Alan Turing"), screens.rows(reloaded).map { it.first() })
    }
}
