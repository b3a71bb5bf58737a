/*
 * Checks the to-do list: setUp gives the account two items, each naming a colleague and carrying a
 * comment, and each test opens the list from the menu. One test checks an item off through a long
 * click and a confirmation and expects a PATCH, the backend keeping only the other item, and the
 * reload showing one row. The other edits the second item's comment through a text dialog and
 * expects it stored on that item and shown after reload, both tests reading the reload through
 * reopened.
 */
package com.ixrivik.android.feature.lists

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ixrivik.android.R
import com.ixrivik.android.StandInTest
import com.ixrivik.backend.addColleague
import com.ixrivik.backend.addTodo
import com.ixrivik.backend.todoItems
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TodoTest : StandInTest() {
    private val screens = ListsScreens(driver)

    @Before
    fun setUp() {
        backend.addTodo(account, backend.addColleague("acme", "Grace Hopper").oid, "Call back about the compiler")
        // Rows show in this seeding order, as both tests assert.
        backend.addTodo(account, backend.addColleague("acme", "Alan Turing").oid, "Send the paper")
    }

    /**
     * The first text of each row is the colleague's name.
     */
    private fun names(list: RecyclerView) = screens.rows(list).map { it.first() }

    @Test
    fun aToDoCheckedOffIsPatchedAndStaysOffAfterReload() {
        val main = driver.loginAndOpenMain("acme", "ada", "secret")
        screens.openFromMenu(main, R.id.todoContainer)
        val list = main.findViewById<RecyclerView>(R.id.rvTodoItems)!!
        driver.settle { list.childCount == 2 }
        assertEquals(listOf("Grace Hopper", "Alan Turing"), names(list))

        list.getChildAt(0).findViewById<View>(R.id.tvListItemSearchObjectLabel)!!.performLongClick()
        driver.settle { screens.dialog(main) != null }
        screens.confirm(main)
        driver.settle { list.childCount == 1 }
        // The PATCH goes to the list path, not to one carrying the item's id.
        assertTrue(backend.requests.contains("PATCH /api/v1/acme/me/todo"))
        assertEquals(listOf("Alan Turing"), backend.todoItems(account).map { it.getAsJsonObject("item").get("commonName").asString })

        assertEquals(listOf(listOf("Alan Turing", "Send the paper")), reopened(main))
    }

    @Test
    fun anEditedCommentIsPatchedOnItsItemAndKeptAfterReload() {
        val main = driver.loginAndOpenMain("acme", "ada", "secret")
        screens.openFromMenu(main, R.id.todoContainer)
        val list = main.findViewById<RecyclerView>(R.id.rvTodoItems)!!
        driver.settle { list.childCount == 2 }

        // Clicking the second row's comment opens a text dialog with an input field.
        list.getChildAt(1).findViewById<View>(R.id.tvComment)!!.performClick()
        driver.settle { screens.dialog(main) != null }
        screens.dialog(main)!!.findViewById<EditText>(R.id.dialog_input)!!.setText("Sent, wait for his answer")
        screens.confirm(main)
        val alan = backend.todoItems(account)[1].get("oid").asString
        // Waits on the backend's second item rather than the screen, since the comment must be
        // stored before the reload reads it.
        driver.settle { backend.todoItems(account)[1].get("comments").asString == "Sent, wait for his answer" }

        assertEquals(
            listOf(listOf("Grace Hopper", "Call back about the compiler"), listOf("Alan Turing", "Sent, wait for his answer")),
            reopened(main),
        )
    }

    /** The rows of the to-do list once opened again from the menu, as loaded anew (its refresh indicator gone). */
    private fun reopened(main: android.app.Activity): List<List<String>> {
        screens.openFromMenu(main, R.id.todoContainer)
        val list = main.findViewById<RecyclerView>(R.id.rvTodoItems)!!
        val refreshing = main.findViewById<SwipeRefreshLayout>(R.id.srlTodoItems)!!
        // Both conditions are needed: rows alone could be read before the new load ends.
        driver.settle { !refreshing.isRefreshing && list.childCount > 0 }
        return screens.rows(list)
    }
}
