/*
 * Drives the app's addressable screens under Robolectric against a backend fixture, covering
 * creating people and organisations, editing a phone number, joining an unknown number to a
 * person, and the colleague and employee lists. setUp seeds one organisation with two employees
 * and employs the logged-in account there. Each test then logs in through openSearch and steers
 * AddressableScreens by searching, clicking and settling until a predicate holds. It finally
 * checks both the rendered texts and the backend's stored addressables or recorded requests.
 */
package com.ixrivik.android.feature.addressable

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.ixrivik.android.R
import com.ixrivik.android.StandInTest
import com.ixrivik.android.fragment.AddressableOthersFragment
import com.ixrivik.android.fragment.AddressablePersonFragment
import com.ixrivik.android.fragment.NewAddressableCreatorFragment
import com.ixrivik.android.fragment.PersonEditorFragment
import com.ixrivik.android.view.EditorTelecomAddresses
import com.ixrivik.backend.addOrganisation
import com.ixrivik.backend.addPerson
import com.ixrivik.backend.addUnknownAddressable
import com.ixrivik.backend.addressablesNamed
import com.ixrivik.backend.employ
import com.ixrivik.backend.storedAddressable
import com.ixrivik.restclient.model.IxrivikObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Creating, editing and joining addressables, and the overview's others tab. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1000dp")
class AddressableEditTest : StandInTest() {
    /**
     * Assigned only in openSearch, so every test must call it, directly or through
     * openNewPersonCreator, before any other use of screens.
     */
    private lateinit var screens: AddressableScreens
    /**
     * Id returned by addPerson, later matched against the update request path.
     */
    private lateinit var grace: String

    @Before
    fun setUp() {
        val corp = backend.addOrganisation("acme", "Grace Corp", "+31201110000")
        grace = backend.addPerson("acme", "Grace Hopper", "+31201110001", organisations = listOf(corp))
        backend.addPerson("acme", "Alan Turing", "+31201110003", organisations = listOf(corp))
        // Employing the logged-in account makes it a colleague of the seeded people, which is why
        // its name is expected in the others tab and the employee list.
        backend.employ(account, corp)
    }

    private fun openSearch() {
        screens = AddressableScreens(driver, driver.loginAndOpenMain("acme", "ada", "secret"))
        screens.openSearch()
    }

    /** Searches Linus Torvalds, whom the address book lacks, and adds him as a person: the new person's creator opens. */
    private fun openNewPersonCreator() {
        openSearch()
        // The second argument is the label the search waits for; the add row is offered because no
        // stored addressable has this name.
        screens.search("Linus Torvalds", "Add Linus Torvalds")
        screens.row("Add Linus Torvalds").performClick()
        screens.settle()
        // Clicking the add row opens a dialog, and this picks the person option in it.
        screens.clickInDialog(R.id.tvChoosePerson)
        screens.settle { screens.current() is NewAddressableCreatorFragment }
    }

    @Test
    fun aCreatedPersonShowsInALaterSearch() {
        openNewPersonCreator()
        screens.click(R.id.save_button)
        screens.settle { screens.current() is AddressablePersonFragment }
        assertTrue(screens.current().toString(), screens.current() is AddressablePersonFragment)
        // Exactly one match shows that the save stored the person once.
        assertEquals(1, backend.addressablesNamed("acme", "Linus Torvalds").size)

        screens.openSearch()
        // A second, partial search confirms the new person is found by the search screen, not only
        // shown after saving.
        screens.search("Linus", "Linus Torvalds")
        assertTrue(screens.labels().toString(), "Linus Torvalds" in screens.labels())
    }

    @Test
    fun aCreatedPersonWithANewOrganisationCreatesTheOrganisationUnderItsOwnName() {
        openNewPersonCreator()
        screens.click(R.id.llSearchOrganisation)
        screens.dialog().findViewById<EditText>(R.id.etDialogSearchObjectFilter)!!.setText("Penguin Inc")
        val results = { screens.dialog().findViewById<RecyclerView>(R.id.rvSearchResults)!! }
        // Both lambdas look the views up again on each call, so the settle loop sees rows the
        // RecyclerView binds after the filter text changes.
        val add = { (0 until results().childCount).map { results().getChildAt(it) }.firstOrNull { screens.viewWithText(it, "Add Penguin Inc") != null } }
        screens.settle { add() != null }
        add()!!.performClick()
        // Waits until the chosen organisation shows in the creator, so saving includes it.
        screens.settle { "Penguin Inc" in screens.texts() }
        screens.click(R.id.save_button)
        screens.settle { screens.current() is AddressablePersonFragment }
        // The organisation is stored under the name typed in the filter, alongside the person.
        assertEquals(1, backend.addressablesNamed("acme", "Penguin Inc").size)
        assertEquals(1, backend.addressablesNamed("acme", "Linus Torvalds").size)
    }

    @Test
    fun anEditedPhoneNumberIsSavedAndShowsOnTheOverview() {
        openSearch()
        screens.search("Grace Hopper", "Grace Hopper")
        screens.openOverview("Grace Hopper")
        screens.settle { "+31201110001" in screens.texts() }
        screens.click(R.id.addressableHeaderEditAddressable)
        screens.settle { screens.current() is PersonEditorFragment }
        // Filling the editor with the stored number leaves it unmodified; typing modifies it
        val editor = screens.current()!!.requireView().findViewById<EditorTelecomAddresses>(R.id.vTelecomAddresses)!!
        assertEquals(listOf(IxrivikObject.ChangeType.Unmodified), editor.getTelecomAddresses().map { it.changeType })
        val number = screens.viewWithText(screens.current()!!.requireView(), "+31201110001") as EditText
        number.setText("+31209990001")
        assertEquals(listOf(IxrivikObject.ChangeType.Modified), editor.getTelecomAddresses().map { it.changeType })
        screens.click(R.id.editAddressableSave)
        // Saving returns to the overview, which must show the typed number.
        screens.settle { "+31209990001" in screens.texts() }
        assertTrue(screens.texts().toString(), "+31209990001" in screens.texts())
        // The request log shows the change went out as a PUT on the existing person's id.
        assertTrue(backend.requests.toString(), "PUT /api/v1/acme/addressables/$grace" in backend.requests)
    }

    @Test
    fun anUnknownNumberIsJoinedToAPerson() {
        val unknown = backend.addUnknownAddressable("acme", "+31205550101")
        openSearch()
        // A fragment of the digits is enough to find the unknown addressable by its number.
        screens.search("5550101", "+31205550101")
        screens.openOverview("+31205550101")
        // Tapping the overview's header area opens the creator, from which the number is attached
        // to a person.
        screens.click(R.id.clRemoteUserDataContainer)
        screens.settle { screens.current() is NewAddressableCreatorFragment }
        screens.click(R.id.llSearchPerson)
        val filter = screens.dialog().findViewById<EditText>(R.id.etDialogSearchObjectFilter)!!
        filter.setText("Grace Hopper")
        val results = screens.dialog().findViewById<RecyclerView>(R.id.rvSearchResults)!!
        screens.settle { screens.viewWithText(results, "Grace Hopper") != null }
        (screens.viewWithText(results, "Grace Hopper")!!.parent as View).let { row ->
            var item: View = row
            // The matched text view sits nested inside the row, so climbing until the direct child
            // of the RecyclerView clicks the list item itself.
            while (item.parent !== results) item = item.parent as View
            item.performClick()
        }
        screens.settle()
        screens.click(R.id.save_button)
        // Both conditions are needed: the person's overview must be showing and it must list the
        // joined number.
        screens.settle { screens.current() is AddressablePersonFragment && "+31205550101" in screens.texts() }
        assertTrue(screens.texts().toString(), "+31205550101" in screens.texts())
        // After joining, the unknown addressable is no longer stored on its own.
        assertNull(backend.storedAddressable("acme", unknown))
    }

    @Test
    fun theOthersTabListsTheColleaguesAndAnOrganisationsOverviewItsEmployees() {
        openSearch()
        screens.search("Grace Hopper", "Grace Hopper")
        screens.openOverview("Grace Hopper")
        val tabs = screens.current()!!.requireActivity().findViewById<TabLayout>(R.id.tlLines)!!
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.tag == true }.select()
        screens.settle { screens.current() is AddressableOthersFragment && "Alan Turing" in screens.texts() }
        assertTrue(screens.texts().toString(), screens.texts().containsAll(listOf("Alan Turing", "Ada Lovelace")))

        screens.openSearch()
        screens.search("Grace Corp", "Grace Corp")
        // openOverview returns the overview fragment, and clicking its organisation area leads to
        // the employee list.
        screens.openOverview("Grace Corp").requireView().findViewById<View>(R.id.companyContainer)!!.performClick()
        val employees = screens.current()!!.requireView().findViewById<RecyclerView>(R.id.rvEmployees)!!
        val names = listOf("Ada Lovelace", "Alan Turing", "Grace Hopper")
        screens.settle { names.all { screens.viewWithText(employees, it) != null } }
        // Comparing the filtered list with the full one makes a failure message show which names
        // were missing.
        assertEquals(names, names.filter { screens.viewWithText(employees, it) != null })
    }
}
