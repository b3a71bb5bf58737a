/*
 * Edits a Person: it fills name fields, spinners and address and employee lists from the "person"
 * argument, then saves a new Person built from the widgets through the view model. The base class
 * owns the argument copy. Every text edit and spinner change writes into that copy through
 * addressableFromArgs and setAddressableInArgs, so the latest values survive in the arguments.
 * Saving reads the widgets again rather than that copy. It checks telecom addresses first, then
 * issues the put request and shows a progress bar until the request succeeds or fails.
 */
package com.ixrivik.android.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ixrivik.android.R
import com.ixrivik.android.databinding.EditPersonBinding
import com.ixrivik.android.fragment.dialogs.DialogError
import com.ixrivik.android.server.model.asRetrofitException
import com.ixrivik.android.view.spinner.SpinnerLanguage
import com.ixrivik.android.view.spinner.SpinnerPersonGender
import com.ixrivik.android.view.spinner.SpinnerPersonTitle
import com.ixrivik.restclient.model.Employee
import com.ixrivik.restclient.model.Language
import com.ixrivik.restclient.model.Person
import com.ixrivik.restclient.model.IxrivikObject

class PersonEditorFragment : BaseAddressableEditorFragment<Person>() {
    private lateinit var binding: EditPersonBinding

    override val editAddressableSave: TextView
        get() = binding.editAddressableSave

    override val editAddressableCancel: TextView
        get() = binding.editAddressableCancel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The "person" key is the one PersonEditorFragmentArgs.toBundle writes. If the key is
        // absent, addressableFromArgs keeps whatever the base class gives it.
        arguments?.also {
            if (it.containsKey("person")) {
                val person = it["person"] as Person
                addressableFromArgs = person
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The binding is created here, so binding-backed members such as editAddressableSave must
        // not be read before onCreateView runs.
        binding = EditPersonBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The employee editor gets the activity and messageListener before populateView fills its
        // employee list.
        binding.llEditorEmployees.setActivity(requireActivity(), messageListener)
    }

    override fun populateView(addressable: Person) {
        binding.editPersonHeader.text = addressable.commonName
        binding.etEditPersonFirstName.setText(addressable.givenName)
        binding.etEditPersonInitials.setText(addressable.initials)
        binding.etEditPersonNamePrefix.setText(addressable.namePrefix)
        binding.etEditPersonLastName.setText(addressable.familyName)
        binding.etEditPersonNameSuffix.setText(addressable.nameSuffix)
        binding.spPersonTitle.selectItem(addressable.title)
        binding.spPersonGender.selectItem(addressable.gender)
        binding.spLanguage.selectItem(addressable.communicationLanguage)
        binding.llEditorDeliveryAddresses.setDeliveryAddresses(addressable.addresses)
        binding.vTelecomAddresses.setTelecomAddresses(addressable.telecomAddressesFromObject)
        // The employee list is copied into a new mutable list, so edits in the editor do not write
        // into the argument's list.
        binding.llEditorEmployees.employees = addressable.employments.toMutableList()

        // Listeners are attached only after the fields are filled, because a TextWatcher fires on
        // setText and would otherwise write each loaded value straight back into the arguments.
        setValueChangedListeners()
    }

    private fun setValueChangedListeners() {
        binding.etEditPersonFirstName.addTextChangedListener(TextChangedListener(MemberName.FirstName))
        binding.etEditPersonLastName.addTextChangedListener(TextChangedListener(MemberName.LastName))
        binding.etEditPersonInitials.addTextChangedListener(TextChangedListener(MemberName.Initials))
        binding.etEditPersonNamePrefix.addTextChangedListener(TextChangedListener(MemberName.Prefix))
        binding.etEditPersonNameSuffix.addTextChangedListener(TextChangedListener(MemberName.Suffix))

        binding.spPersonTitle.setTitleChangedListener(object :
            SpinnerPersonTitle.OnTitleChangedListener {
            override fun onItemChanged(title: Person.PersonTitle) {
                // Each spinner callback follows the same read, change one field, store back cycle,
                // so the argument copy tracks the current selection.
                val addressable = addressableFromArgs
                addressable.title = title
                setAddressableInArgs(addressable)
            }
        })
        binding.spPersonGender.setGenderChangedListener(object :
            SpinnerPersonGender.OnGenderChangedListener {
            override fun onItemChanged(gender: Person.Gender) {
                val addressable = addressableFromArgs
                addressable.gender = gender
                setAddressableInArgs(addressable)
            }
        })
        binding.spLanguage.setLanguageChangedListener(object :
            SpinnerLanguage.OnLanguageChangedListener {
            override fun onItemChanged(language: Language) {
                val addressable = addressableFromArgs
                addressable.communicationLanguage = language
                setAddressableInArgs(addressable)
            }
        })
    }

    private enum class MemberName {
        FirstName, LastName, Initials, Prefix, Suffix
    }

    /**
     * One watcher class serves all five name fields. memberName picks which Person property the
     * changed field writes to.
     */
    private inner class TextChangedListener(private val memberName: MemberName) : TextWatcher {
        override fun beforeTextChanged(
            charSequence: CharSequence,
            start: Int,
            count: Int,
            after: Int,
        ) = Unit

        /**
         * On each keystroke the whole field is re-read into the property. Editing "Ann" to "Anna"
         * sets givenName to "Anna", not only the typed character.
         */
        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            val addressable = addressableFromArgs
            when (memberName) {
                MemberName.FirstName -> addressable.givenName =
                    binding.etEditPersonFirstName.text.toString()
                MemberName.LastName -> addressable.familyName =
                    binding.etEditPersonLastName.text.toString()
                MemberName.Initials -> addressable.initials =
                    binding.etEditPersonInitials.text.toString()
                MemberName.Prefix -> addressable.namePrefix =
                    binding.etEditPersonNamePrefix.text.toString()
                MemberName.Suffix -> addressable.nameSuffix =
                    binding.etEditPersonNameSuffix.text.toString()
            }
            // Any name edit blanks the stored commonName before the copy is written back.
            addressable.commonName = ""
            setAddressableInArgs(addressable)
        }

        override fun afterTextChanged(editable: Editable) = Unit
    }

    /**
     * Only oid, commonName and iconId come from the argument copy. All other fields are taken
     * fresh from the widgets, so the saved Person mirrors the screen. It is marked Modified for
     * the server.
     */
    override fun saveAddressable(addressableFromArgs: Person) {
        val personToPut = Person(addressableFromArgs.oid, addressableFromArgs.commonName).apply {
            iconId = addressableFromArgs.iconId
            givenName = binding.etEditPersonFirstName.text.toString()
            initials = binding.etEditPersonInitials.text.toString()
            namePrefix = binding.etEditPersonNamePrefix.text.toString()
            familyName = binding.etEditPersonLastName.text.toString()
            nameSuffix = binding.etEditPersonNameSuffix.text.toString()
            gender = binding.spPersonGender.selectedItem as Person.Gender
            title = binding.spPersonTitle.selectedItem as Person.PersonTitle
            communicationLanguage = binding.spLanguage.selectedItem as Language
            addresses = binding.llEditorDeliveryAddresses.alDeliveryAddress as MutableList
            telecomAddressesFromObject = binding.vTelecomAddresses.getTelecomAddresses().toMutableList()
            employments = binding.llEditorEmployees.employees as MutableList<Employee>
            changeType = IxrivikObject.ChangeType.Modified
        }

        //Test if we have a valid address
        personToPut.telecomAddressesFromObject.apply {
            // If even one telecom entry has an empty address, the user gets an error dialog and no
            // request is sent. An empty telecom list passes the check and saves.
            if (any { it.address.isEmpty() }) {
                DialogError.newInstance(
                    requireContext(),
                    requireActivity().getString(R.string.provide_address_error)
                ).show(activity)
            } else modifyPerson(personToPut).also {
                // The progress bar is shown right after the request is subscribed. Both result
                // callbacks in modifyPerson hide it again.
                binding.pbSavePerson.visibility = View.VISIBLE
            }
        }
    }

    private fun modifyPerson(personToPut: Person) {
        // The subscription joins compositeDisposable, so it can be disposed along with the
        // fragment's other subscriptions. Success passes the sent Person to
        // onAddressableModifiedSuccess. Failure is converted with asRetrofitException and shown
        // through messageListener.
        compositeDisposable.addAll(viewModel.putAddressable(personToPut).subscribe({
            binding.pbSavePerson.visibility = View.INVISIBLE
            onAddressableModifiedSuccess(personToPut)
        }, { throwable ->
            binding.pbSavePerson.visibility = View.INVISIBLE
            messageListener.showRetrofitErrorDialog(throwable.asRetrofitException())
        }))

    }
}
