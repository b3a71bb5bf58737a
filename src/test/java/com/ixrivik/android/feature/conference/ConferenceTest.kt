package com.ixrivik.android.feature.conference

import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.ixrivik.android.R
import com.ixrivik.android.StandInTest
import com.ixrivik.android.feature.lists.ListsScreens
import com.ixrivik.backend.conferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConferenceTest : StandInTest() {
    private val screens = ListsScreens(driver)

    /** Signs in and opens the video conferences from the hamburger menu. */
    private fun openConferences(): Activity {
        val main = driver.loginAndOpenMain("acme", "ada", "secret")
        tap(main, R.id.icMenu) { main.findViewById<View>(R.id.videoCallsContainer)?.isShown == true }
        tap(main, R.id.videoCallsContainer) { main.findViewById<View>(R.id.rvActiveConferences) != null }
        return main
    }

    /** Taps the view [id] and lets the app work until [done]. */
    private fun tap(main: Activity, id: Int, done: () -> Boolean) {
        main.findViewById<View>(id)!!.performClick()
        driver.settle(done)
    }

    private fun conferences(main: Activity) = screens.rows(main.findViewById<RecyclerView>(R.id.rvActiveConferences)!!)

    @Test
    fun createdConferenceIsListedAndDeletedOneIsRemoved() {
        val main = openConferences()
        tap(main, R.id.addConfButton) { screens.dialog(main) != null }
        screens.dialog(main)!!.findViewById<EditText>(R.id.dialog_input)!!.setText("Standup")
        screens.dialog(main)!!.findViewById<View>(R.id.dialog_button_positive)!!.performClick()
        driver.settle { conferences(main).any { "Standup" in it } }
        assertEquals(listOf("Standup"), backend.conferences("acme").map { it.name })

        main.findViewById<RecyclerView>(R.id.rvActiveConferences)!!.getChildAt(0)!!.findViewById<View>(R.id.delete)!!.performClick()
        driver.settle { screens.dialog(main) != null }
        screens.dialog(main)!!.findViewById<View>(R.id.dialog_button_positive)!!.performClick()
        driver.settle { conferences(main).isEmpty() }
        assertEquals(emptyList<List<String>>(), conferences(main))
        assertTrue(backend.conferences("acme").isEmpty())
    }
}
