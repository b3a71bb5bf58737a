/*
 * A generic base fragment for editing an Addressable: subclasses supply the cancel and save views,
 * fill the screen and do the save, while this class wires both buttons and handles the shared
 * success path. addressableFromArgs must be assigned before onViewCreated runs, which writes it
 * back into the arguments, binds the listeners, then populates the view. After a successful save
 * it shows a snackbar, publishes an update event and navigates back.
 */
package com.ixrivik.android.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.ixrivik.android.R
import com.ixrivik.android.enums.AddressableType
import com.ixrivik.android.util.display.DisplayUtil
import com.ixrivik.android.util.publisher.AppEvent
import com.ixrivik.android.util.publisher.AppEventPublisher
import com.ixrivik.android.view.snackbar.Snackbar
import com.ixrivik.android.viewmodel.BaseAddressableEditorViewModel
import com.ixrivik.restclient.model.Addressable
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.io.Serializable

abstract class BaseAddressableEditorFragment<T : Addressable> : BaseFragment(), KoinComponent {

    private val appEventPublisher: AppEventPublisher by inject()

    val displayUtil: DisplayUtil by inject()

    val viewModel: BaseAddressableEditorViewModel by viewModel()

    /**
     * The subclass must set this before onViewCreated runs, otherwise reading it throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var addressableFromArgs: T

    protected fun setAddressableInArgs(addressable: T) {
        // This replaces any existing arguments bundle, and the cast throws ClassCastException if
        // the addressable is not Serializable.
        arguments = Bundle().apply { putSerializable(Args.ADDRESSABLE, addressable as Serializable) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setAddressableInArgs(addressableFromArgs)
        setOnClickListeners()
        populateView(addressableFromArgs)
    }

    private fun setOnClickListeners() {
        editAddressableCancel.setOnClickListener { activity?.onBackPressed() }
        editAddressableSave.setOnClickListener { saveAddressable(addressableFromArgs) }
    }

    protected abstract fun populateView(addressable: T)

    abstract val editAddressableCancel: TextView
    abstract val editAddressableSave: TextView
    protected abstract fun saveAddressable(addressableFromArgs: T)

    protected fun onAddressableModifiedSuccess(newAddressable: Addressable) {
        val snackbar = Snackbar()
        snackbar.make(activity as Context, messageListener, R.string.changes_saved, -1).show()
        appEventPublisher.submitEvent(AppEvent.AddressableUpdated(newAddressable))
        shouldHideKeyboard = true
        activity?.onBackPressed()
    }

    companion object {
        /**
         * Only person, organisation and object types can be editable, and then only when their
         * permissions grant write access; every other type returns false.
         */
        fun isAddressableEditable(addressable: Addressable): Boolean {
            return when (addressable.addressableType) {
                AddressableType.PERSON, AddressableType.ORGANISATION, AddressableType.OBJECT -> {
                    addressable.permissions.hasWritePermission()
                }
                else -> false
            }
        }
    }

    protected object Args {

        const val ADDRESSABLE = "ADDRESSABLE"
    }
}
