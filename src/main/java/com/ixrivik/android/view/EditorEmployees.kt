/*
 * Provides a vertical editor for a person's employments, one inflated row per employee, each with
 * its organisation, job title and telecom addresses. Assigning employees attaches the add handler
 * and builds the rows. Row listeners change the shared Employee objects in place and set their
 * changeType, so whoever owns the list can see what to create, modify or remove. Picking an
 * organisation opens a search dialog, fetches the organisation from the API, switches to the main
 * thread and then rebuilds every row. setActivity must be called before any click, because the
 * dialogs are shown on that activity and load errors go to its messageListener.
 */
package com.ixrivik.android.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import com.ixrivik.android.R
import com.ixrivik.android.databinding.EditEmployeeBinding
import com.ixrivik.android.databinding.EditorEmployeesBinding
import com.ixrivik.android.fragment.dialogs.DialogSearchObjectReference
import com.ixrivik.android.interfaces.CallbackSearchObjectReference
import com.ixrivik.android.interfaces.MessageListener
import com.ixrivik.android.model.IxrivikObjectReference
import com.ixrivik.android.server.model.asRetrofitException
import com.ixrivik.android.server.service.AddressableApiService
import com.ixrivik.android.util.logging.ExceptionHandler
import com.ixrivik.restclient.model.Employee
import com.ixrivik.restclient.model.Organisation
import com.ixrivik.restclient.model.IxrivikObject
import com.ixrivik.restclient.model.IxrivikObjectType
import com.ixrivik.restclient.util.IxrivikApiDateConverter
import com.ixrivik.restclient.util.IxrivikCalendarUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.text.ParseException
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class EditorEmployees : LinearLayout, KoinComponent {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    val addressableApiService: AddressableApiService by inject()
    private val binding = EditorEmployeesBinding.inflate(LayoutInflater.from(context), this, true)
    private val compositeDisposable = CompositeDisposable()

    /**
     * Stays null until setActivity is called; a null value makes the organisation callbacks return
     * early and discard the loaded organisation.
     */
    private var activity: FragmentActivity? = null
    private var alEmployee: MutableList<Employee>? = null
    private var messageListener: MessageListener? = null

    /**
     * Hands out the same list the editor changes, not a copy. Any edit made in the view is visible
     * through this property without a separate save step.
     */
    var employees: MutableList<Employee>?
        get() = alEmployee
        set(value) {
            // The add handler is attached only here, so the add link does nothing until employees
            // has been assigned.
            binding.tvAddEmployment.setOnClickListener(OnAddEmployeeClicked())
            alEmployee = value
            reloadView()
        }

    fun setActivity(activity: FragmentActivity, messageListener: MessageListener) {
        this.activity = activity
        this.messageListener = messageListener
    }

    private fun reloadView() {
        binding.llEmployeeContainer.removeAllViews()
        // The list must be non-null here, since the setter calls this method with whatever value
        // it was given.
        for (employee in alEmployee!!) {
            // Removed employees stay in the list with their flag so the removal can still be read
            // from employees; they just get no row.
            if (employee.changeType == IxrivikObject.ChangeType.Removed) {
                continue
            }

            // Only employments without an end date or ending after today are shown
            val hasEmploymentEnded = if (employee.hasEmploymentEnded()) {
                try {
                    val cal = IxrivikApiDateConverter.getCalendarFromIxrivikApiDateTimeString(
                        employee.endDate)
                    cal.after(IxrivikCalendarUtil.getCalendarOfToday())
                } catch (exception: ParseException) {
                    ExceptionHandler().logAndReport(exception)
                    false
                }

            } else {
                true
            }
            if (!hasEmploymentEnded) {
                continue
            }

            val bindingEmployee = EditEmployeeBinding.inflate(
                LayoutInflater.from(context), binding.llEmployeeContainer, true)
            // A single delete handler type serves every row and finds its employee through the
            // view tag set on the next line.
            bindingEmployee.tvDeleteEmployee.setOnClickListener(OnDeleteEmployeeClicked())
            bindingEmployee.tvDeleteEmployee.tag = employee
            bindingEmployee.tvEmployeeOrganisation.setOnClickListener(OnOrganisationClicked(employee))
            bindingEmployee.tvEmployeeOrganisation.text = employee.getOrganisationName()
            bindingEmployee.etEmployeeFunction.setText(employee.jobTitle)
            // The watcher is added after setText, so filling in the stored job title does not mark
            // the employee as Modified.
            bindingEmployee.etEmployeeFunction.addTextChangedListener(TextChangedListener(
                MemberName.Function, employee))
            bindingEmployee.vEditTelecom.setTelecomAddresses(employee.telecomAddressesFromObject)
            bindingEmployee.vEditTelecom.setTelecomEditorListener(TelecomAddressChanged(employee, bindingEmployee.vEditTelecom))
        }
    }

    private enum class MemberName {
        Function
    }

    private inner class TextChangedListener(private val memberName: MemberName,
                                            private val employee: Employee) : TextWatcher {
        override fun afterTextChanged(s: Editable) {}

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Created is kept as it is, so a new employee is not downgraded to Modified. Any other
            // state becomes Modified on the first keystroke.
            if (employee.changeType != IxrivikObject.ChangeType.Created) {
                employee.changeType = IxrivikObject.ChangeType.Modified
            }

            when (memberName) {
                MemberName.Function -> employee.jobTitle = s.toString()
            }
        }
    }

    private inner class OnAddEmployeeClicked : OnClickListener, CallbackSearchObjectReference {
        override fun onClick(v: View) {
            DialogSearchObjectReference.newInstance(context, IxrivikObjectType.Organisation, false)
                .setCallback(this)
                .show(activity)
        }

        override fun onObjectReferenceSelected(ixrivikObjectReference: IxrivikObjectReference) {
            if (ixrivikObjectReference.ixrivikObjectType != IxrivikObjectType.Organisation) {
                return
            }

            // A selection without an addressable oid is ignored without any message.
            val oid = ixrivikObjectReference.addressableReference?.oid ?: return
            compositeDisposable.add(addressableApiService.getAddressable(oid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onOrganisationLoaded(it as Organisation) }, {
                    messageListener!!.showRetrofitErrorDialog(it.asRetrofitException(),
                        context.getString(R.string.error_message_load_organisation))
                }))
        }

        private fun onOrganisationLoaded(organisation: Organisation) {
            // The response can arrive after the activity is finishing or destroyed; in that case
            // nothing is added and no rows are rebuilt.
            if (activity == null || activity!!.isDestroyed || activity!!.isFinishing) {
                return
            }

            // The new employee is marked Created, so deleting it later removes it from the list
            // outright instead of flagging it Removed.
            val employee = Employee(organisation)
            employee.changeType = IxrivikObject.ChangeType.Created
            alEmployee!!.add(employee)
            reloadView()
        }
    }

    private inner class OnOrganisationClicked(val employee: Employee) : OnClickListener, CallbackSearchObjectReference {
        override fun onClick(v: View) {
            DialogSearchObjectReference.newInstance(context, IxrivikObjectType.Organisation, false)
                .setCallback(this)
                .show(activity)
        }

        override fun onObjectReferenceSelected(ixrivikObjectReference: IxrivikObjectReference) {
            if (ixrivikObjectReference.ixrivikObjectType != IxrivikObjectType.Organisation) {
                return
            }

            val oid = ixrivikObjectReference.addressableReference?.oid ?: return
            compositeDisposable.add(addressableApiService.getAddressable(oid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onOrganisationLoaded(it as Organisation) }, {
                    messageListener!!.showRetrofitErrorDialog(it.asRetrofitException(),
                        context.getString(R.string.error_message_load_organisation))
                }))
        }

        private fun onOrganisationLoaded(organisation: Organisation) {
            if (activity == null || activity!!.isDestroyed || activity!!.isFinishing) {
                return
            }

            // This changes the existing employee object in place; the row is then rebuilt from the
            // updated data.
            employee.organisation = organisation
            reloadView()
        }
    }

    private inner class OnDeleteEmployeeClicked : OnClickListener {
        override fun onClick(v: View) {
            val employee = v.tag as Employee
            // Employees not yet saved are simply dropped from the list. Saved employees are only
            // flagged, so the removal can still be carried out and the row disappears on reload.
            if (employee.changeType === IxrivikObject.ChangeType.Created) {
                alEmployee!!.remove(employee)
            } else {
                employee.changeType = IxrivikObject.ChangeType.Removed
            }
            reloadView()
        }
    }

    private inner class TelecomAddressChanged(val employee: Employee,
                                              llEditorEmployeeTelecomAddresses: EditorTelecomAddresses)
        : EditorTelecomAddresses.TelecomEditorListener {

        init {
            // This runs when the listener is built in reloadView, so every rebuild assigns the
            // editor's addresses back to the employee.
            employee.telecomAddressesFromObject = llEditorEmployeeTelecomAddresses.getTelecomAddresses()
        }

        override fun telecomAddressChanged() {
            // Only the flag is set here; the addresses themselves were assigned in init.
            if (employee.changeType != IxrivikObject.ChangeType.Created) {
                employee.changeType = IxrivikObject.ChangeType.Modified
            }
        }
    }
}
