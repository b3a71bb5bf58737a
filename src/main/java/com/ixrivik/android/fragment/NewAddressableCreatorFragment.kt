/*
 * Creates a new person, organisation, phone number or email address from a name passed in the
 * fragment arguments, optionally linked to a person, organisation and employment picked in search
 * dialogs. initViews derives targetType from addressableType and commonName, and that value drives
 * which rows show, the header, the save-button rules and the save chain. Search callbacks fill the
 * shared reference and existing-object fields, and each change ends in refreshVisibility. Save
 * runs a chain of view-model Rx calls, each started from the previous success callback and added
 * to compositeDisposable: create the person, then the organisation, then the employment patch,
 * then for telecom targets the address patch and an optional join. Any error ends in errorFinish.
 */
package com.ixrivik.android.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import com.ixrivik.android.R
import com.ixrivik.android.databinding.NewAddressableCreatorFragmentBinding
import com.ixrivik.android.enums.AddressableType
import com.ixrivik.android.fragment.dialogs.DialogSearchObjectReference
import com.ixrivik.android.interfaces.CallbackSearchObjectReference
import com.ixrivik.android.model.EmailAddress
import com.ixrivik.android.model.PhoneNumber
import com.ixrivik.android.model.IxrivikObjectReference
import com.ixrivik.android.navigation.StartAddressableOverviewHandler
import com.ixrivik.android.server.model.RetrofitException
import com.ixrivik.android.server.model.asRetrofitException
import com.ixrivik.android.util.logging.ExceptionHandler
import com.ixrivik.android.util.logging.Log
import com.ixrivik.android.viewmodel.NewAddressableCreatorViewModel
import com.ixrivik.restclient.json.PatchDocument
import com.ixrivik.restclient.model.Addressable
import com.ixrivik.restclient.model.AddressableReference
import com.ixrivik.restclient.model.Employee
import com.ixrivik.restclient.model.Organisation
import com.ixrivik.restclient.model.Person
import com.ixrivik.restclient.model.TelecomAddress
import com.ixrivik.restclient.model.IxrivikObject
import com.ixrivik.restclient.model.IxrivikObjectType
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class NewAddressableCreatorFragment : BaseFragment(), KoinComponent {
    /**
     * The kind of record the save button creates, fixed once in initViews and read by executeSave,
     * setHeader, updateSaveButtonVisibility and onNewAddressableCreationFinishedSuccess.
     */
    enum class TargetType {
        // einen addressable anlegen
        NEW_PHONE,
        NEW_EMAIL,
        NEW_PERSON,
        NEW_ORGANISATION
    }

    private lateinit var binding: NewAddressableCreatorFragmentBinding

    /**
     * The entered text the whole screen works on: the name of a new person or organisation, or the
     * address of a new phone or email entry; stays empty when the argument is absent.
     */
    private var commonName: String = ""

    /**
     * Taken from the arguments; it only chooses targetType and is not read after initViews.
     */
    private var addressableType: AddressableType? = null
    /**
     * Stays null when initViews finds no matching rule, and then every when on it falls into its
     * empty else, so save does nothing.
     */
    private var targetType: TargetType? = null
    /**
     * References picked in the search dialogs; isNewObject marks an entry that does not exist on
     * the server yet and has to be created during save before anything can be linked to it.
     */
    private var personObjectReference: IxrivikObjectReference? = null
    private var organisationObjectReference: IxrivikObjectReference? = null
    private var employeeObjectReference: IxrivikObjectReference? = null
    /**
     * Server objects, either loaded after a search pick or returned by the create calls; their
     * oids are the targets of the employment and telecom patches.
     */
    private var existingPerson: Person? = null
    private var existingOrganisation: Organisation? = null
    private var existingEmployee: Employee? = null
    /**
     * Job title for the employment link; a non-empty value means save must create or address an
     * employment. It is set to "" in initViews before any listener can fire, which the !! reads
     * depend on.
     */
    private var newJobTitle: String? = null
    /**
     * When given, the new telecom address is joined with this addressable after it has been added
     * to its owner.
     */
    private var unknownAddressable: Addressable? = null

    private val viewModel: NewAddressableCreatorViewModel by viewModel()

    private val TAG = Log.getTag(NewAddressableCreatorFragment::class.java)
    /**
     * Employments of the loaded person, handed to the employment search dialog as its candidates.
     */
    private var alEmployee: MutableList<Employee> = mutableListOf()

    val startAddressableOverviewHandler: StartAddressableOverviewHandler by inject()

    /**
     * Each argument is read only when its key is present, so a missing key leaves the field
     * default: empty commonName and null type and addressable.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments?.containsKey("commonName") == true) {
            commonName = arguments?.getString("commonName") ?: ""
        }
        if (arguments?.containsKey("addressableType") == true) {
            addressableType = arguments?.get("addressableType") as AddressableType
        }
        if (arguments?.containsKey("unknownAddressable") == true) {
            unknownAddressable = arguments?.get("unknownAddressable") as Addressable
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // attachToRoot is false because the fragment returns the root itself and the container
        // attaches it.
        binding = NewAddressableCreatorFragmentBinding.inflate(inflater, container, false)
        initViews()
        return binding.root
    }

    /**
     * Wires the row listeners, resets the job-title state, chooses targetType, then hides the rows
     * not used by that type and fills its fixed row with commonName.
     */
    private fun initViews() {
        binding.etFixedEmployment.addTextChangedListener(EmploymentTextChanged())
        binding.llSearchPerson.setOnClickListener(AddPersonClicked())
        binding.ivClearPerson.setOnClickListener(OnClearPersonClicked())
        binding.llSearchOrganisation.setOnClickListener(AddOrganisationClicked())
        binding.ivClearOrganisation.setOnClickListener(OnClearOrganisationClicked())
        binding.llSearchEmployment.setOnClickListener(AddEmploymentClicked())
        binding.ivClearEmployment.setOnClickListener(OnClearEmploymentClicked())

        binding.pbBusyIndicator.visibility = View.GONE
        // Clears state from any earlier view of this fragment, so a recreated view starts with no
        // job title and no employments.
        newJobTitle = ""
        alEmployee = arrayListOf()

        // Mapping rules: PERSON becomes NEW_PHONE when PhoneNumber.isValid accepts commonName and
        // NEW_PERSON otherwise; ORGANISATION becomes NEW_ORGANISATION; UNKNOWN_ADDRESSABLE becomes
        // phone or email by validation.
        when (addressableType) {
            AddressableType.PERSON -> {
                targetType =
                    if (PhoneNumber.isValid(commonName)) TargetType.NEW_PHONE else TargetType.NEW_PERSON
            }

            AddressableType.ORGANISATION -> {
                targetType = TargetType.NEW_ORGANISATION
            }

            // The early return skips setHeader and the row setup, so the layout stays as inflated
            // and targetType stays null.
            AddressableType.OBJECT, AddressableType.ADDRESS_LIST, AddressableType.UNKNOWN -> {
                ExceptionHandler(TAG).logAndReport("This (new) addressable type is not (yet) implemented: ${addressableType?.name}")
                return
            }

            // The phone check runs first, so text accepted by both validators becomes NEW_PHONE;
            // text accepted by neither leaves targetType null.
            AddressableType.UNKNOWN_ADDRESSABLE -> {
                if (PhoneNumber.isValid(commonName)) {
                    targetType = TargetType.NEW_PHONE
                } else if (EmailAddress.isValid(commonName)) {
                    targetType = TargetType.NEW_EMAIL
                }

            }

            else -> {}
        }


        // Runs after the when above because the header text depends on targetType.
        setHeader()


        // NEW_PERSON keeps the organisation search row so an employer can be attached;
        // NEW_ORGANISATION keeps only its fixed name row; the email and phone targets keep both
        // the person and the organisation search rows as possible owners.
        when (targetType) {
            TargetType.NEW_PERSON -> {
                binding.llSearchPerson.visibility = View.GONE
                binding.llFixedEmail.visibility = View.GONE
                binding.llFixedPhoneNumber.visibility = View.GONE
                binding.llFixedOrganisation.visibility = View.GONE
                binding.llSearchEmployment.visibility = View.GONE
                binding.llFixedEmployment.visibility = View.GONE

                binding.tvFixedPerson.text = commonName

            }

            TargetType.NEW_ORGANISATION -> {
                binding.llSearchPerson.visibility = View.GONE
                binding.llSearchOrganisation.visibility = View.GONE
                binding.llFixedPerson.visibility = View.GONE
                binding.llSearchEmployment.visibility = View.GONE
                binding.llFixedEmail.visibility = View.GONE
                binding.llFixedPhoneNumber.visibility = View.GONE
                binding.llFixedEmployment.visibility = View.GONE
                binding.tvFixedOrganisation.text = commonName
            }

            TargetType.NEW_EMAIL -> {
                binding.llFixedPerson.visibility = View.GONE
                binding.llFixedOrganisation.visibility = View.GONE
                binding.llFixedPhoneNumber.visibility = View.GONE
                binding.llSearchEmployment.visibility = View.GONE
                binding.llFixedEmployment.visibility = View.GONE
                binding.tvFixedEmail.text = commonName
            }

            TargetType.NEW_PHONE -> {
                binding.llFixedPerson.visibility = View.GONE
                binding.llFixedOrganisation.visibility = View.GONE
                binding.llFixedEmail.visibility = View.GONE
                binding.llSearchEmployment.visibility = View.GONE
                binding.llFixedEmployment.visibility = View.GONE
                binding.tvFixedPhoneNumber.text = commonName
            }

            else -> {}
        }

        // Recomputes the save button and the employment rows from the current state, possibly
        // showing an employment row that was hidden just above.
        refreshVisibility()

    }


    /**
     * Listeners for the back and save buttons are set here, after onCreateView has assigned
     * binding.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setListeners()
    }

    private fun setListeners() {
        setBackButtonListener()
        setSaveButtonListener()
    }

    private fun setBackButtonListener() {
        binding.backButton.setOnClickListener {
            // Flag read by BaseFragment, which is not in this file.
            shouldHideKeyboard = true
            activity?.onBackPressed()
        }
    }

    private fun setSaveButtonListener() {
        binding.saveButton.setOnClickListener {
            // The keyboard is hidden before the save chain starts.
            softKeyboard.hide(requireActivity().window, view)
            executeSave()
        }
    }

    /**
     * Starts the save chain that matches targetType; a null targetType does nothing.
     */
    private fun executeSave() {
        when (targetType) {
            TargetType.NEW_PERSON -> {
                newPersonRunner()
            }

            TargetType.NEW_ORGANISATION -> {

                newOrganisationRunner()
            }

            TargetType.NEW_EMAIL, TargetType.NEW_PHONE -> {
                newTelecomAddressRunner()
            }

            else -> {}
        }
    }

    /**
     * Creates a person, then continues the chain: with no organisation picked it finishes; with a
     * new organisation it creates that first (newOrganisationRunner then links the employment);
     * with an existing organisation it links the employment straight away.
     */
    private fun newPersonRunner() {
        binding.pbBusyIndicator.visibility = View.VISIBLE
        val newAddressableListenerReference: AddressableReference =
            createAddressableReference(AddressableType.PERSON, personObjectReference)

        // The created object is read back from viewModel.getAddressableReference() once the call
        // succeeds, not from the emitted value.
        compositeDisposable.addAll(viewModel.createAddressable(newAddressableListenerReference)
            .subscribe({
                // Drops the result when the fragment is no longer attached, since the following
                // steps touch binding and the activity.
                if (!isAdded) return@subscribe
                val addressableData = viewModel.getAddressableReference()
                if (addressableData != null) {
                    existingPerson = addressableData as Person
                    if (organisationObjectReference == null) {
                        onNewAddressableCreationFinishedSuccess()
                    } else {
                        val newOrganisationObjectReference = organisationObjectReference
                        // Copied into a local so the null check above and this read use the same
                        // value.
                        if (newOrganisationObjectReference!!.isNewObject) {
                            // In diesem Fall muss nun auch der Company Eintrag erzeugt werden,
                            // bevor die Person zugeordnet werden kann.
                            newOrganisationRunner()
                        } else {
                            createEmployment()
                        }
                    }
                }
            }, { throwable -> errorFinish(throwable.asRetrofitException()) })
        )

    }

    /**
     * Creates an organisation and stores it as existingOrganisation; a non-empty job title then
     * links it to existingPerson through createEmployment, otherwise the chain finishes.
     */
    private fun newOrganisationRunner() {
        binding.pbBusyIndicator.visibility = View.VISIBLE
        val newAddressableListenerReference: AddressableReference =
            createAddressableReference(AddressableType.ORGANISATION, organisationObjectReference)
        compositeDisposable.addAll(viewModel.createAddressable(newAddressableListenerReference)
            .subscribe({
                if (!isAdded) return@subscribe
                val addressableData = viewModel.getAddressableReference()
                if (addressableData != null) {
                    existingOrganisation = addressableData as Organisation
                    if (newJobTitle!!.isNotEmpty()) {
                        // Jetzt müssen wir Organisation und Person miteinander verknüpfen
                        createEmployment()
                    } else {
                        onNewAddressableCreationFinishedSuccess()
                    }
                }
            }, { throwable -> errorFinish(throwable.asRetrofitException()) })
        )
    }

    /**
     * Builds the create request. The name is commonName only when the type being created is the
     * screen's own target; otherwise it is the label of the reference picked in the search dialog,
     * or "" when that label is null. Example: on a NEW_PERSON screen, a new organisation picked in
     * search is created under that organisation's label.
     */
    private fun createAddressableReference(
        addressableType: AddressableType,
        ixrivikObjectReference: IxrivikObjectReference?
    ): AddressableReference {
        var addressableReference: AddressableReference
        // In the else branch the reference must not be null, which holds because the runners are
        // only reached for a picked reference or for the screen's own target.
        if ((targetType == TargetType.NEW_PERSON && addressableType == AddressableType.PERSON) ||
            (targetType == TargetType.NEW_ORGANISATION && addressableType == AddressableType.ORGANISATION)
        ) {
            // Vollständiger Name
            addressableReference = AddressableReference(null, addressableType, commonName)
        } else {
            // In diesem Fall wurde ein bestehendes Objekt von der Verlinkung erzeugt
            addressableReference =
                AddressableReference(null, addressableType, ixrivikObjectReference!!.label ?: "")
        }
        // Marks the reference as a creation for the view model's createAddressable call.
        addressableReference.changeType = IxrivikObject.ChangeType.Created
        return addressableReference
    }

    /**
     * Creates at most one missing owner here, checked in the order person, organisation,
     * employment; the other steps follow through the runners' success callbacks, and when nothing
     * is new the telecom address is linked at once.
     */
    private fun newTelecomAddressRunner() {
        // Wir brauchen eine Organisation / Person
        if (personObjectReference != null && (personObjectReference!!.isNewObject)) {
            newPersonRunner()
        } else if (organisationObjectReference != null && (organisationObjectReference!!.isNewObject)) {
            newOrganisationRunner()
        } else if (employeeObjectReference != null && (employeeObjectReference!!.isNewObject)) {
            createEmployment()
        } else {
            onNewAddressableCreationFinishedSuccess()
        }
    }

    /**
     * Links existingPerson to existingOrganisation by sending a JSON patch to the person: first
     * add an employment entry holding the organisation oid, then replace that entry's jobTitle
     * with newJobTitle. The two operations must stay in this order because the second writes into
     * the entry the first adds.
     */
    private fun createEmployment() {
        binding.pbBusyIndicator.visibility = View.VISIBLE
        val patchOperationList: MutableList<PatchDocument.PatchOperation> = ArrayList()
        patchOperationList.add(
            PatchDocument.PatchOperation(
                PatchDocument.PatchOperator.ADD,
                "/employment/1",
                existingOrganisation!!.oid
            )
        )
        patchOperationList.add(
            PatchDocument.PatchOperation(
                PatchDocument.PatchOperator.REPLACE,
                "/employment/1" + "/jobTitle",
                newJobTitle
            )
        )
        val patchDocument = PatchDocument(patchOperationList)
        // No request is sent when existingPerson is null.
        if (existingPerson != null) {
            compositeDisposable.addAll(viewModel.patchAddressable(
                (existingPerson as Addressable).oid,
                patchDocument
            ).subscribe({
                onNewAddressableCreationFinishedSuccess()
            }, { throwable ->
                errorFinish(
                    throwable.asRetrofitException()
                )
            }))
        }
    }

    /**
     * Last step of the create chain: person and organisation targets open the overview of the
     * created object, while telecom targets still have to attach the address.
     */
    private fun onNewAddressableCreationFinishedSuccess() {
        when (targetType) {
            TargetType.NEW_PERSON -> {
                binding.pbBusyIndicator.visibility = View.GONE
                startAddressableOverviewHandler.openAddressableOverviewIfPossible(
                    existingPerson!!,
                    requireActivity()
                )
            }

            TargetType.NEW_ORGANISATION -> {
                binding.pbBusyIndicator.visibility = View.GONE
                startAddressableOverviewHandler.openAddressableOverviewIfPossible(
                    existingOrganisation!!,
                    requireActivity()
                )
            }

            // For telecom targets the busy indicator stays visible until finishedCompletely or
            // errorFinish.
            TargetType.NEW_EMAIL, TargetType.NEW_PHONE -> {
                linkTelecomAddress()
            }

            else -> {}
        }
    }

    /**
     * Attaches the new address to its owner. Without a job title it goes directly on the
     * organisation, or on the person when no organisation was picked; with a job title it goes
     * under the matching employment of the person.
     */
    private fun linkTelecomAddress() {
        // Any target other than NEW_EMAIL counts as a phone here, giving Telephone_and_SMS.
        val type =
            if (targetType == TargetType.NEW_EMAIL) TelecomAddress.TelecomType.Email else TelecomAddress.TelecomType.Telephone_and_SMS
        val telecomAddress = TelecomAddress(type, commonName, null)
        if (newJobTitle!!.isEmpty()) {
            // The organisation is checked first, so it wins if both references are set.
            if (organisationObjectReference != null) {
                addTelecomAddressTo(existingOrganisation, "/telecomAddress/1", telecomAddress)
            } else if (personObjectReference != null) {
                addTelecomAddressTo(existingPerson, "/telecomAddress/1", telecomAddress)
            }
        } else {
            // A known employee gives the path directly; for example an employee oid e7 gives
            // /employment/e7/telecomAddress/1, patched on the person taken from the picked person
            // reference.
            if (existingEmployee != null) {
                addTelecomAddressTo(
                    personObjectReference!!.addressableReference, "/employment/" + existingEmployee!!.oid + "/telecomAddress/1",
                    telecomAddress
                )
            } else {
                // Jetzt müssen wir warten, bis der neu angelegte Employee in der Person sichtbar wird,
                // und dann müssen wir dort die neue Telecom Address hinzufügen.
                compositeDisposable.addAll(viewModel.getAddressable(existingPerson!!.oid)
                    .subscribe({
                        viewModel.getAddressable()
                        existingPerson = viewModel.getAddressable() as Person
                        binding.tvSearchPerson.text = existingPerson!!.commonName
                        alEmployee = existingPerson!!.employments.toMutableList()
                        // Matches employments by job title, so each employment whose title equals
                        // newJobTitle gets the address through its own patch, and no match sends
                        // nothing.
                        for (employee in alEmployee) {
                            if (employee.jobTitle == newJobTitle) {
                                addTelecomAddressTo(
                                    existingPerson, "/employment/" + employee.oid + "/telecomAddress/1",
                                    telecomAddress
                                )
                            }
                        }
                        refreshVisibility()
                    }, { throwable ->
                        errorFinish(
                            throwable.asRetrofitException()
                        )
                    })
                )
            }
        }
    }

    /**
     * Patches an address onto an addressable at the given path: add an empty entry, then replace
     * its address and addressType. A null addressable sends nothing.
     */
    private fun addTelecomAddressTo(
        addressable: AddressableReference?,
        path: String,
        telecomAddress: TelecomAddress
    ) {
        val patchOperationList: MutableList<PatchDocument.PatchOperation> = ArrayList()
        // TelecomAddresse anlegen (PhoneNumber oder EMail)
        patchOperationList.add(
            PatchDocument.PatchOperation(
                PatchDocument.PatchOperator.ADD,
                path, ""
            )
        )
        // Die neu angelegte TelecomAddresse hat immer einen Index = 1
        patchOperationList.add(
            PatchDocument.PatchOperation(
                PatchDocument.PatchOperator.REPLACE,
                "$path/address", telecomAddress.address
            )
        )
        patchOperationList.add(
            PatchDocument.PatchOperation(
                PatchDocument.PatchOperator.REPLACE,
                "$path/addressType", telecomAddress.addressType
            )
        )
        val patchDocument = PatchDocument(patchOperationList)
        // After the patch succeeds, the chain either joins the unknown addressable from the
        // arguments or finishes.
        if (addressable != null) {
            compositeDisposable.addAll(viewModel.patchAddressable(addressable.oid, patchDocument)
                .subscribe({
                    if (unknownAddressable != null) {
                        joinUnknownAddressable(unknownAddressable!!, addressable)
                    } else {
                        finishedCompletely()
                    }
                }, { throwable -> errorFinish(throwable.asRetrofitException()) })
            )
        }
    }

    /**
     * Joins the unknown addressable with the owner that just received the new address, then
     * finishes.
     */
    private fun joinUnknownAddressable(
        unknownAddressable: Addressable,
        targetAddressableReference: AddressableReference
    ) {
        compositeDisposable.addAll(viewModel.joinUnknownAddressable(
            unknownAddressable,
            targetAddressableReference
        )
            .subscribe({ finishedCompletely() },
                { throwable -> errorFinish(throwable.asRetrofitException()) })
        )
    }

    /**
     * Opens the overview for the person if one is known, otherwise for the organisation; when
     * neither is set it only hides the busy indicator.
     */
    private fun finishedCompletely() {
        if (!isAdded) return
        binding.pbBusyIndicator.visibility = View.GONE
        val person = existingPerson
        val organisation = existingOrganisation

        if (person != null) {
            startAddressableOverviewHandler.openAddressableOverviewIfPossible(
                person,
                requireActivity()
            )
        } else if (organisation != null) {
            startAddressableOverviewHandler.openAddressableOverviewIfPossible(
                organisation,
                requireActivity()
            )
        }
    }

    /**
     * Shared failure exit of every chain step: it hides the busy indicator and shows the server
     * error, unless the fragment is detached.
     */
    private fun errorFinish(retrofitException: RetrofitException) {
        if (!isAdded) return
        binding.pbBusyIndicator.visibility = View.GONE
        messageListener.showRetrofitErrorDialog(retrofitException)
    }

    /**
     * Each edit of the job-title field updates newJobTitle at once and re-checks the save button,
     * so the button tracks the typed text.
     */
    private inner class EmploymentTextChanged : TextWatcher {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            newJobTitle = s.toString()
            updateSaveButtonVisibility()
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun afterTextChanged(s: Editable) {}
    }

    /**
     * Called after every state change from the search, clear and load callbacks.
     */
    private fun refreshVisibility() {
        updateSaveButtonVisibility()
        updateEmploymentVisibility()
    }

    /**
     * Starts from hidden, and each early return leaves the button hidden; only a branch that
     * passes all its checks shows it.
     */
    private fun updateSaveButtonVisibility() {
        binding.saveButton.visibility = View.GONE
        when (targetType) {
            // A new person needs a non-empty name, and once an organisation is shown it also needs
            // a typed job title.
            TargetType.NEW_PERSON -> {
                // Wenn das Person-Feld leer ist, braucht es keine Prüfung mehr.
                if (binding.tvFixedPerson.text?.isEmpty() == true) return
                // Wenn das Employee-Feld leer ist, aber eine Organisation angegeben ist,
                // dann wird der Speichernbutton nicht sichtbar geschaltet.
                if ((binding.etFixedEmployment.text?.length ?: 0) == 0 &&
                    (binding.tvSearchOrganisation.text?.length ?: 0) > 0
                ) return
                binding.saveButton.visibility = View.VISIBLE
            }

            TargetType.NEW_ORGANISATION -> {
                if ((binding.tvFixedOrganisation.text?.length ?: 0) > 0) {
                    binding.saveButton.visibility = View.VISIBLE
                }
            }

            // Telecom rules, in order: hidden with no owner; hidden with both person and
            // organisation but no job title; hidden with a job title but one of the two missing;
            // otherwise shown. Example: person set, organisation empty and job title "" shows the
            // button, and the address goes on the person.
            TargetType.NEW_EMAIL, TargetType.NEW_PHONE -> {
                if ((binding.tvSearchPerson.text?.isEmpty() == true &&
                            (binding.tvSearchOrganisation.text?.isEmpty() == true))
                ) return

                if ((binding.tvSearchPerson.text?.length ?: 0) > 0 &&
                    (binding.tvSearchOrganisation.text?.length ?: 0) > 0 &&
                    (newJobTitle?.isEmpty() == true)
                ) return

                if ((newJobTitle?.length ?: 0) > 0 &&
                    (binding.tvSearchPerson.text?.isEmpty() == true ||
                            binding.tvSearchOrganisation.text?.isEmpty() == true)
                ) return

                binding.saveButton.visibility = View.VISIBLE
            }

            else -> {}
        }
    }

    /**
     * Chooses which employment row to show: both person and organisation loaded from the server
     * gives the search among existing employments; both picked but at least one not loaded gives a
     * free job-title field; a new person with an organisation also gives the free field; otherwise
     * both rows stay hidden.
     */
    private fun updateEmploymentVisibility() {
        binding.llSearchEmployment.visibility = View.GONE
        binding.llFixedEmployment.visibility = View.GONE
        if (existingPerson != null && existingOrganisation != null) {
            // Abruf eines bestehen Objektes durch Suche
            binding.llSearchEmployment.visibility = View.VISIBLE
        } else if (personObjectReference != null && organisationObjectReference != null) {
            // Abruf durch Suche, aber neue Daten?
            binding.llFixedEmployment.visibility = View.VISIBLE
        } else if (targetType == TargetType.NEW_PERSON && (organisationObjectReference != null || existingOrganisation != null)) {
            // eine neue Person mit einer Organisation, also eingetragene Person?
            binding.llFixedEmployment.visibility = View.VISIBLE
        }
    }

    /**
     * Opens a single-select person search and receives the pick as its own callback.
     */
    private inner class AddPersonClicked : OnClickListener, CallbackSearchObjectReference {
        override fun onClick(view: View) {
            DialogSearchObjectReference.newInstance(
                requireContext(),
                IxrivikObjectType.Person,
                false /*allowMultiSelect */
            )
                .setCallback(this)
                .show(activity)
        }

        /**
         * The addressable reference's oid is read before the isNewObject check, so every picked
         * reference, new ones included, must carry an addressableReference.
         */
        override fun onObjectReferenceSelected(ixrivikObjectReference: IxrivikObjectReference) {
            personObjectReference = ixrivikObjectReference
            // Wir haben einen bequemen Weg um die Persondaten zu bekommen, wenn die Addressable UID bekannt ist
            val addressableUid = personObjectReference!!.addressableReference!!.oid
            // An existing person is loaded from the server, and its first employment, if any,
            // pre-fills the organisation, employment and job title. Example: a person with two
            // employments starts on the first, and the other stays selectable through the
            // employment search, which gets alEmployee.
            if (!personObjectReference!!.isNewObject) {
                compositeDisposable.addAll(viewModel.getAddressable(addressableUid)
                    .subscribe({
                        if (!isAdded) return@subscribe
                        val addressableData = viewModel.getAddressable()
                        if (addressableData != null) {
                            existingPerson = addressableData as Person
                            binding.tvSearchPerson.text = existingPerson!!.commonName
                            alEmployee = existingPerson!!.employments.toMutableList()
                            if (alEmployee.isNotEmpty()) {
                                existingEmployee = alEmployee[0]
                                existingOrganisation = existingEmployee?.organisation
                                binding.tvSearchOrganisation.text =
                                    existingOrganisation?.label()
                                binding.tvSearchEmployment.text = alEmployee[0].jobTitle
                                binding.llSearchEmployment.visibility = View.VISIBLE
                                newJobTitle = existingEmployee?.jobTitle
                            }
                            refreshVisibility()
                        }
                    }, { throwable -> errorFinish(throwable.asRetrofitException()) })
                )
            } else {
                // A new person has no server data yet, so any earlier person's employments and
                // employee are cleared and only the label is shown.
                alEmployee.clear()
                existingEmployee = null
                existingPerson = null
                binding.tvSearchPerson.text = personObjectReference!!.label
                refreshVisibility()
            } // the new PersonObjectReference will be stored in creation-process later when pressing save button.
        }
    }

    /**
     * Opens a single-select organisation search and receives the pick as its own callback.
     */
    private inner class AddOrganisationClicked : OnClickListener,
        CallbackSearchObjectReference {
        override fun onClick(view: View) {
            DialogSearchObjectReference.newInstance(
                requireContext(),
                IxrivikObjectType.Organisation,
                false /* allowMultiSelect */
            )
                .setCallback(this)
                .show(activity)
        }

        override fun onObjectReferenceSelected(ixrivikObjectReference: IxrivikObjectReference) {
            organisationObjectReference = ixrivikObjectReference
            // Wir haben einen bequemen Weg um die OrganisationsDaten zu bekommen, wenn die Addressable UID bekannt ist
            val addressableUid = organisationObjectReference!!.addressableReference!!.oid
            // An existing organisation is loaded and clears any employee chosen before, because
            // that employee may belong to another organisation.
            if (!organisationObjectReference!!.isNewObject) {
                compositeDisposable.addAll(viewModel.getAddressable(addressableUid)
                    .subscribe({
                        if (!isAdded) return@subscribe
                        val addressableData = viewModel.getAddressable()
                        if (addressableData != null) {
                            existingOrganisation = addressableData as Organisation
                            binding.tvSearchOrganisation.text = existingOrganisation!!.commonName
                            existingEmployee = null
                            binding.tvSearchEmployment.setText("")
                            refreshVisibility()
                        }
                    }, { throwable -> errorFinish(throwable.asRetrofitException()) })

                )
            } else {
                // A new organisation only shows its label; it is created when save is pressed.
                existingOrganisation = null
                existingEmployee = null
                binding.tvSearchOrganisation.text = ixrivikObjectReference.label
                refreshVisibility()
            } // the new OrganisationObjectReference will be stored in creation-process later when pressing save button.
        }
    }

    /**
     * Opens the employment search limited to the employments of the loaded person, passed in as
     * alEmployee.
     */
    private inner class AddEmploymentClicked : OnClickListener,
        CallbackSearchObjectReference {
        override fun onClick(view: View) {
            DialogSearchObjectReference.newInstance(
                requireContext(),
                IxrivikObjectType.Employee,
                false /*allowMultiSelect*/
            )
                .setCallback(this, alEmployee)
                .show(activity)
        }

        override fun onObjectReferenceSelected(ixrivikObjectReference: IxrivikObjectReference) {
            employeeObjectReference = ixrivikObjectReference
            binding.tvSearchEmployment.text = employeeObjectReference?.label
            // Only a new employment sets the job title, from its label, and clears
            // existingEmployee; picking an existing one changes only the reference and the shown
            // text.
            if (employeeObjectReference!!.isNewObject) {
                existingEmployee = null
                newJobTitle = ixrivikObjectReference.label
            }
            refreshVisibility()
        }
    }

    /**
     * Clears the person and everything tied to its employments; the organisation is kept.
     */
    private inner class OnClearPersonClicked : OnClickListener {
        override fun onClick(view: View) {
            personObjectReference = null
            existingPerson = null
            existingEmployee = null
            employeeObjectReference = null
            alEmployee.clear()
            binding.tvSearchPerson.text = ""
            refreshVisibility()
        }
    }

    /**
     * Clears the organisation along with the employment state and job title, since an employment
     * has no meaning without its organisation.
     */
    private inner class OnClearOrganisationClicked : OnClickListener {
        override fun onClick(view: View) {
            organisationObjectReference = null
            existingOrganisation = null
            existingEmployee = null
            employeeObjectReference = null
            alEmployee.clear()
            newJobTitle = ""
            binding.tvSearchOrganisation.setText("")
            binding.llSearchEmployment.visibility = View.GONE
            refreshVisibility()
        }
    }

    private inner class OnClearEmploymentClicked : OnClickListener {
        override fun onClick(view: View) {
            employeeObjectReference = null
            existingEmployee = null
            newJobTitle = ""
            // Setting the text fires EmploymentTextChanged, which writes "" to newJobTitle again
            // and re-checks the save button.
            binding.etFixedEmployment.setText("")
            binding.tvSearchEmployment.setText("")
            refreshVisibility()
        }
    }

    /**
     * Builds the header from string resources and commonName. Example: a NEW_PERSON screen for
     * Anna reads as the add string, a colon, the person string and 'Anna' in quotes; a null
     * targetType gives an empty header.
     */
    private fun setHeader() {
        val strAdd = requireActivity().getString(R.string.add)
        val headerString: String = when (targetType) {
            TargetType.NEW_PERSON -> {
                strAdd + ": " + requireActivity().getString(R.string.person) + " " +
                        "'" + commonName + "'"
            }

            TargetType.NEW_ORGANISATION -> {
                strAdd + ": " + requireActivity().getString(R.string.organisation) + " " +
                        "'" + commonName + "'"
            }

            TargetType.NEW_EMAIL, TargetType.NEW_PHONE -> {
                strAdd + ": " +
                        requireActivity().getString(R.string.telecom_address) + " " +
                        "'" + commonName + "'"
            }

            else -> ""
        }

        binding.tvHeaderLine.text = headerString

    }
}
