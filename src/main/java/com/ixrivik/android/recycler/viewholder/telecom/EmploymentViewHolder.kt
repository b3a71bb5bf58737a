/*
 * Shows one employee entry in EmploymentBinding: the organisation name with a job-title suffix,
 * the organisation's street address, and the employee's telecom sections. addEmployeeInfo drives
 * the work and reads the employee from the stored item, so bind must first have been called with a
 * TelecomInfoEmployee; any other TelecomInfo makes the cast throw. The phone step is overridden to
 * append the organisation's primary number after the employee's own numbers. The overview handler
 * and the string formatter are injected through Koin.
 */
package com.ixrivik.android.recycler.viewholder.telecom

import androidx.fragment.app.FragmentActivity
import com.ixrivik.android.databinding.EmploymentBinding
import com.ixrivik.android.interfaces.MessageListener
import com.ixrivik.android.model.TelecomInfoEmployee
import com.ixrivik.android.model.IxrivikAddressableHelper
import com.ixrivik.android.navigation.StartAddressableOverviewHandler
import com.ixrivik.android.util.conversion.StringFormatter
import com.ixrivik.restclient.model.Addressable
import com.ixrivik.restclient.model.Employee
import com.ixrivik.restclient.model.TelecomAddress
import com.ixrivik.restclient.util.AddressTypeFilter
import com.ixrivik.restclient.util.TelecomHelper
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * This class is responsible to add all information about the current [Employee].
 * Binds the [EmploymentBinding] layout.
 */
class EmploymentViewHolder(private val binding: EmploymentBinding) : BaseTelecomInfoViewHolder<Employee>(binding.root),
        KoinComponent {
    /**
     * Each section binding points at a sub-layout of EmploymentBinding, so the base class's bind
     * and its fax, email and URL steps work on these views.
     */
    override val phoneNumberBinding get() = binding.vPhoneNumbers
    override val faxBinding get() = binding.vFaxNumbers
    override val emailBinding get() = binding.vEmailAddresses
    override val urlBinding get() = binding.vUrlAddresses

    val startAddressableOverviewHandler: StartAddressableOverviewHandler by inject()
    val stringFormatter: StringFormatter by inject()

    /**
     * Adds the primary organisation phone number, if it exists, to the phone numbers of the employee.
     */
    override fun addPhoneNumbers(employee: Employee, addressable: Addressable, messageListener: MessageListener, activity: FragmentActivity) {
        // The filtered numbers are copied into a mutable list so the organisation number can be
        // appended last. For example, two employee phone entries plus an existing organisation
        // number give three entries, in that order.
        val telephoneAddresses = TelecomHelper.filterTelecom(employee.telecomAddressesFromObject, AddressTypeFilter.phone).toMutableList()
        addPrimaryOrganisationNumber(telephoneAddresses, employee)

        // This step never changes the list's visibility; an empty list simply adds nothing and
        // leaves the section as it was.
        if (telephoneAddresses.isNotEmpty()) {
            binding.vPhoneNumbers.llPhoneNumberList.addTelephoneAddresses(telephoneAddresses, addressable, messageListener, activity)
        }
    }

    private fun addPrimaryOrganisationNumber(
        telephoneAddresses: MutableList<TelecomAddress>,
        employee: Employee
    ) {
        val primaryOrganisationPhoneNumber =
            IxrivikAddressableHelper.getPrimaryOrganisationPhoneNumber(itemView.context, employee.organisation)
        // The number returned by the helper is added only when exists() reports true for it.
        if (primaryOrganisationPhoneNumber.exists()) {
            telephoneAddresses.add(primaryOrganisationPhoneNumber)
        }
    }

    fun addEmployeeInfo(
        addressable: Addressable,
        messageListener: MessageListener,
        activity: FragmentActivity
    ) {
        val employee = (item as TelecomInfoEmployee).employee
        addOrganisationInfo(employee, activity)
        addStreetAddress(employee, activity)
        addTelecomInfo(employee, addressable, messageListener, activity)
    }

    private fun addOrganisationInfo(
        employee: Employee,
        activity: FragmentActivity
    ) {
        // The formatter's result for jobTitle is appended directly to the organisation name, with
        // no separator added here.
        val orgInfo = employee.getOrganisationName() + stringFormatter.createOptionalSuffixBehindHyphen(employee.jobTitle)
        binding.vEmplFunction.tvOrganisationAndFunctionName.text = orgInfo
        binding.vEmplFunction.employeeFunctionRow.setOnClickListener {
            val organisation = employee.organisation
            // When the organisation is a default one, clicking the row does nothing; otherwise the
            // handler decides whether an overview can be opened.
            if (organisation.isDefault) {
                return@setOnClickListener
            }

            startAddressableOverviewHandler.openAddressableOverviewIfPossible(organisation, activity)
        }
    }

    private fun addStreetAddress(employee: Employee, activity: FragmentActivity) {
        val address = employee.getOrganisationAddress()
        // The address view is initialised with the organisation's address taken from the employee,
        // together with the activity.
        binding.vAddressClick.addressView.init(activity, address)
    }
}
