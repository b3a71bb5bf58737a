/*
 * Shows a dialog that searches object references of one type, chosen at creation, and hands the
 * picked reference to a callback. newInstance stores the type and flags in the arguments, and
 * initContent reads them, wires up the filter field, radio buttons and result list, then runs a
 * first load. Each edit resets a CallbackTimer whose callback reloads. startLoadingItems picks a
 * loader by type, and every handler resets the shared IxrivikObjectReferenceStore, refills it and
 * pushes its items to the adapter. A click on a result reports it, drops pending loads and
 * dismisses the dialog.
 */
package com.ixrivik.android.fragment.dialogs

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixrivik.android.R
import com.ixrivik.android.databinding.DialogContentSearchObjectReferenceBinding
import com.ixrivik.android.enums.AddressElementType
import com.ixrivik.android.enums.IxrivikSearchType
import com.ixrivik.android.interfaces.CallbackSearchObjectReference
import com.ixrivik.android.model.SpecialIxrivikSearchReference
import com.ixrivik.android.model.IxrivikObjectReference
import com.ixrivik.android.recycler.SearchResultContentAdapter
import com.ixrivik.android.server.error.RetrofitErrorDialogFactory
import com.ixrivik.android.server.model.RetrofitException
import com.ixrivik.android.server.model.asRetrofitException
import com.ixrivik.android.server.service.AddressableApiService
import com.ixrivik.android.server.service.SettingsApiService
import com.ixrivik.android.server.service.WallboardApiService
import com.ixrivik.android.stores.IxrivikObjectReferenceStore
import com.ixrivik.android.timer.CallbackTimer
import com.ixrivik.android.viewmodel.stores.IxrivikObjectReferenceItems
import com.ixrivik.restclient.model.AddressableReference
import com.ixrivik.restclient.model.Employee
import com.ixrivik.restclient.model.Wallboard
import com.ixrivik.restclient.model.XCCPhoneLine
import com.ixrivik.restclient.model.IxrivikObjectType
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The dialog is its own timer callback and search-input source for the adapter, so both the
 * debounce timer and the adapter call back into this instance.
 */
class DialogSearchObjectReference : BaseEditTextDialogFragment(), CallbackTimer.TimerCallback,
    SearchResultContentAdapter.SearchInputListener, KoinComponent {
    @Suppress("PrivatePropertyName")
    private val TAG = DialogSearchObjectReference::class.java.simpleName
    /**
     * Services and the store are injected lazily through Koin, so nothing is resolved until a
     * loader first uses them.
     */
    private val wallboardApiService by inject<WallboardApiService>()
    val settingsApiService by inject<SettingsApiService>()
    val addressableApiService by inject<AddressableApiService>()
    private val ixrivikObjectReferenceStore by inject<IxrivikObjectReferenceStore>()
    /**
     * Created once in initContent; its callback triggers a reload each time it fires after the
     * last reset.
     */
    private var callbackTimer: CallbackTimer? = null
    private var textWatcher: TextWatcher? = null
    private var callback: CallbackSearchObjectReference? = null
    /**
     * Read from the arguments in initContent before the first load; when true, no "add" entry for
     * the typed text is put at the top of the results.
     */
    private var hideAdd = false

    /**
     * Returns this so the call can be chained onto newInstance.
     */
    fun setCallback(callback: CallbackSearchObjectReference): DialogSearchObjectReference {
        this.callback = callback
        return this
    }

    /**
     * Only the Employee type reads this list; it is shown locally instead of being fetched.
     */
    private var alEmployee: List<Employee>? = null

    /**
     * Use this overload for IxrivikObjectType.Employee, because showEmployments iterates
     * alEmployee directly.
     */
    fun setCallback(
        callback: CallbackSearchObjectReference,
        alEmployee: List<Employee>
    ): DialogSearchObjectReference {
        this.callback = callback
        this.alEmployee = alEmployee
        return this
    }

    private lateinit var binding: DialogContentSearchObjectReferenceBinding

    private val compositeDisposable = CompositeDisposable()


    private var searchResultContentAdapter: SearchResultContentAdapter? = null

    /**
     * Reads the lateinit binding, so it is only valid once initContent has inflated the layout.
     */
    override val editText: EditText get() {
        return binding.etDialogSearchObjectFilter
    }

    override fun getSearchInput(): String
        = input

    /**
     * Uses the same argument as the filter field's visibility, so the keyboard is hidden exactly
     * when there is no field to type in.
     */
    override fun getHideKeyboardOnCreate(): Boolean {
        return argumentsForDialog.getBoolean(Args.HIDE_FILTER_FIELD.name)
    }

    override fun initContent(container: ViewGroup): View {

        // The binding is assigned before super.initContent so that the editText override resolves
        // if the base class reads it during setup.
        binding = DialogContentSearchObjectReferenceBinding.inflate(layoutInflater, container, true)
        super.initContent(container)

        binding.rbEmailTo.setOnClickListener(RadioButtonClicked(R.id.rbEmailTo))
        binding.rbEmailCc.setOnClickListener(RadioButtonClicked(R.id.rbEmailCc))
        binding.rbEmailBcc.setOnClickListener(RadioButtonClicked(R.id.rbEmailBcc))
        val bundle = argumentsForDialog
        if (bundle.getBoolean(Args.HIDE_FILTER_FIELD.name)) {
            editText.visibility = View.GONE
        } else {
            editText.visibility = View.VISIBLE
        }
        hideAdd = bundle.getBoolean(Args.HIDE_ADD.name)

        // The null checks keep one watcher and one timer per fragment instance even if initContent
        // runs again.
        if (textWatcher == null) {
            textWatcher = KeyWatcher()
            editText.addTextChangedListener(textWatcher)
        }

        if (callbackTimer == null) {
            callbackTimer = CallbackTimer(this, 500)
        }

        // requireActivity throws if the fragment is detached; the activity is handed to the
        // adapter as its context.
        val realContext = requireActivity()

        searchResultContentAdapter = SearchResultContentAdapter(
            realContext,
            ixrivikObjectReferenceStore,
            this,
            this,
            SearchResultClicked()
        )
        binding.rvSearchResults.adapter = searchResultContentAdapter
        binding.rvSearchResults.layoutManager = LinearLayoutManager(context)
        // Initial load with the current input, usually empty, so the list is filled before the
        // user types.
        startLoadingItems()

        return binding.root
    }

    override fun onStart() {
        super.onStart()

        // Before the dialog exists or has a window there is nothing to adjust, so dimming is
        // skipped.
        if (dialog == null || dialog!!.window == null) return

        val dialogWindow = dialog!!.window

        val layoutParams = dialogWindow!!.attributes
        // Dim strength only takes effect together with FLAG_DIM_BEHIND, which is OR-ed in to keep
        // the other window flags.
        layoutParams.dimAmount = 0.3f
        layoutParams.flags = layoutParams.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND

        dialogWindow.attributes = layoutParams
    }

    /**
     * Fires once typing has paused long enough for the timer reset by KeyWatcher to run out, so a
     * burst of keystrokes causes one reload.
     */
    override fun timerCallback() {
        startLoadingItems()
    }

    /**
     * Every branch reads the same current input; types not listed fall into the empty else and
     * load nothing, leaving the list as it was.
     */
    private fun startLoadingItems() {
        val filterString = getSearchInput()
        when (ixrivikObjectType) {
            IxrivikObjectType.X1Object,
            IxrivikObjectType.Addressable,
            IxrivikObjectType.Person,
            IxrivikObjectType.UnknownAddressable -> loadAddressables(filterString)

            IxrivikObjectType.XCCPhoneLine -> loadPhonelines(filterString)

            IxrivikObjectType.XCCWallboardEntry -> loadWallboards(filterString)
            IxrivikObjectType.Organisation -> loadOrganisations(filterString)

            IxrivikObjectType.Employee -> showEmployments(filterString)

            else -> {}
        }
    }

    /**
     * The result is observed on the main thread because the handlers touch the store, the adapter
     * and dialogs; the subscription is kept in compositeDisposable so a click can drop it.
     */
    private fun loadAddressables(filter: String) {
        compositeDisposable.add(
            addressableApiService.getAddressableReferences(filter)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { addressableReferences: List<AddressableReference> ->
                        this.onAddressableReferencesLoaded(
                            addressableReferences
                        )
                    }
                ) { e ->
                    this.onAddressableReferencesLoadedError(e.asRetrofitException())
                })
    }

    /**
     * The store is reset on each response, so the list only ever shows the latest result set,
     * never an accumulation.
     */
    private fun onAddressableReferencesLoaded(addressables: List<AddressableReference>) {
        if (!isAdded) return
        ixrivikObjectReferenceStore.reset()
        val filterString = getSearchInput()
        // The "add" entry for the typed text goes first, and only when there is text and adding is
        // allowed.
        if (filterString.isNotEmpty() && !hideAdd)
            ixrivikObjectReferenceStore.addIxrivikObjectReferenceItem(
                SpecialIxrivikSearchReference.add(
                    requireContext(), filterString
                )
            )

        // If an "add" entry was just stored, this is false even for an empty list, so the
        // no-results entry never sits beside an "add" entry.
        if (shouldAddNoResultsEntry(addressables)) {
            addNoResultsEntry()
        } else {
            for (tmpAddressableReference in addressables) {
                // Entries without a commonName are dropped. Unless the dialog type is Addressable,
                // the object type must match. For example, with Person a reference typed
                // Organisation is skipped, while with Addressable every named reference is kept.
                if (tmpAddressableReference.commonName.isNotEmpty() &&
                    (ixrivikObjectType == IxrivikObjectType.Addressable || tmpAddressableReference.objectType == ixrivikObjectType)
                ) {
                    val newIxrivikObjectReference = IxrivikObjectReference(tmpAddressableReference)
                    ixrivikObjectReferenceStore.addIxrivikObjectReferenceItem(newIxrivikObjectReference)

                }
            }
        }
        // The adapter gets the store's full item list; if the LiveData holds no value yet, the
        // adapter keeps its old data.
        val data = (ixrivikObjectReferenceStore.ixrivikObjectReferenceLiveData.value
                as IxrivikObjectReferenceItems?)?.allIxrivikObjectReferenceItems

        if (data != null) {
            searchResultContentAdapter?.updateData(data)
        }
    }

    /**
     * Phone lines come from the settings service and share the addressable error handler.
     */
    private fun loadPhonelines(filter: String) {
        compositeDisposable.add(settingsApiService.getPhoneLines(filter)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { this.onPhoneLinesLoaded(it) }
            ) { e ->
                this@DialogSearchObjectReference.onAddressableReferencesLoadedError(e.asRetrofitException())
            })
    }

    /**
     * Phone lines never get an "add" entry, so after the reset the store is empty and an empty
     * response yields the no-results entry.
     */
    private fun onPhoneLinesLoaded(phoneLines: List<XCCPhoneLine>) {
        if (!isAdded) return
        ixrivikObjectReferenceStore.reset()
        if (shouldAddNoResultsEntry(phoneLines)) {
            addNoResultsEntry()
        } else
            for (tmpAddressableReference in phoneLines) {
                val newIxrivikObjectReference =
                    IxrivikObjectReference(tmpAddressableReference)
                ixrivikObjectReferenceStore.addIxrivikObjectReferenceItem(newIxrivikObjectReference)
            }
        val data = (ixrivikObjectReferenceStore.ixrivikObjectReferenceLiveData.value
                as IxrivikObjectReferenceItems?)?.allIxrivikObjectReferenceItems

        if (data != null) {
            searchResultContentAdapter?.updateData(data)
        }
    }

    private fun loadWallboards(filter: String) {
        compositeDisposable.add(wallboardApiService.getWallBoardsList(filter)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The isAdded check here stops the handler from running at all after the fragment
                // has been detached.
                if (isAdded) this.onWallboardsLoaded(it)
            }) { e ->
                Log.e(TAG, "getCalendarAppointments()::Failed", e)
                this@DialogSearchObjectReference.onAddressableReferencesLoadedError(e.asRetrofitException())
            })
    }

    /**
     * Same flow as phone lines: reset, then either one no-results entry or one reference per
     * wallboard.
     */
    private fun onWallboardsLoaded(wallboards: List<Wallboard>) {
        if (!isAdded) return
        ixrivikObjectReferenceStore.reset()
        if (shouldAddNoResultsEntry(wallboards)) {
            addNoResultsEntry()
        } else
            for (tmpAddressableReference in wallboards) {
                val newIxrivikObjectReference =
                    IxrivikObjectReference(tmpAddressableReference)
                ixrivikObjectReferenceStore.addIxrivikObjectReferenceItem(newIxrivikObjectReference)
            }
        val data = (ixrivikObjectReferenceStore.ixrivikObjectReferenceLiveData.value
                as IxrivikObjectReferenceItems?)?.allIxrivikObjectReferenceItems

        if (data != null) {
            searchResultContentAdapter?.updateData(data)
        }
    }

    /**
     * Organisations come from the addressable search, and only references typed Organisation are
     * passed on, so the handler's no-results check sees the filtered list.
     */
    private fun loadOrganisations(filter: String) {
        compositeDisposable.add(addressableApiService.getAddressableReferences(filter)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { addressableReferences ->
                    this.onOrganisationsLoaded(
                        addressableReferences.filter {
                            it.objectType == IxrivikObjectType.Organisation
                        })
                }
            ) { e ->
                this@DialogSearchObjectReference.onAddressableReferencesLoadedError(e.asRetrofitException())
            })
    }

    private fun onOrganisationsLoaded(organisations: List<AddressableReference>) {
        if (!isAdded) return
        ixrivikObjectReferenceStore.reset()
        // Unlike the addressable handler, this adds the "add" entry even when the input is empty,
        // so whenever adding is allowed the store is non-empty and no no-results entry appears.
        if (!hideAdd) {
            ixrivikObjectReferenceStore.addIxrivikObjectReferenceItem(
                SpecialIxrivikSearchReference.add(
                    requireContext(),
                    getSearchInput()
                )
            )
        }
        if (shouldAddNoResultsEntry(organisations)) {
            addNoResultsEntry()
        } else
            for (tmpAddressableReference in organisations) {
                val newIxrivikObjectReference =
                    IxrivikObjectReference(tmpAddressableReference)
                ixrivikObjectReferenceStore.addIxrivikObjectReferenceItem(newIxrivikObjectReference)
            }

        val data = (ixrivikObjectReferenceStore.ixrivikObjectReferenceLiveData.value
                as IxrivikObjectReferenceItems?)?.allIxrivikObjectReferenceItems

        if (data != null) {
            searchResultContentAdapter?.updateData(data)
        }
    }

    /**
     * Runs synchronously on the list given to setCallback; the filter text only controls the "add"
     * entry and does not narrow the employees.
     */
    private fun showEmployments(filter: String) {
        if (!isAdded) return
        ixrivikObjectReferenceStore.reset()
        val filterString = filter
        if (!filterString.isEmpty() && !hideAdd)
            ixrivikObjectReferenceStore.addIxrivikObjectReferenceItem(
                SpecialIxrivikSearchReference.add(
                    requireContext(), filterString
                )
            )

        if (shouldAddNoResultsEntry(alEmployee)) {
            addNoResultsEntry()
        } else
            for (e in alEmployee!!) {
                val newIxrivikObjectReference =
                    IxrivikObjectReference(e)
                ixrivikObjectReferenceStore.addIxrivikObjectReferenceItem(newIxrivikObjectReference)
            }
        // Unlike the network handlers, this path does not pass a new list through updateData; it
        // only notifies the adapter that its data changed.
        searchResultContentAdapter?.notifyDataSetChanged()
    }

    /**
     * Equivalent to "store has no items AND newObjects is empty". Example: with a stored "add"
     * entry the first operand is false, so the second is never evaluated and the result is false.
     * With an empty store and an empty list it returns true.
     */
    private fun <T> shouldAddNoResultsEntry(newObjects: List<T>?): Boolean = !(!(ixrivikObjectReferenceStore
        .ixrivikObjectReferenceLiveData.value as IxrivikObjectReferenceItems?)?.allIxrivikObjectReferenceItems.isNullOrEmpty() || !newObjects!!.isEmpty())

    /**
     * Adds a placeholder item, which the click handler recognises through isEmptyResultObject and
     * does not report to the callback.
     */
    private fun addNoResultsEntry() {
        ixrivikObjectReferenceStore.addIxrivikObjectReferenceItem(
            SpecialIxrivikSearchReference.noResults(requireContext())
        )
    }

    /**
     * Shared by all four network loaders. It shows an error dialog built from the
     * RetrofitException, but only while the fragment is still attached.
     */
    private fun onAddressableReferencesLoadedError(retrofitException: RetrofitException) {
        if (!isAdded) return

        val readOnlyContext = requireActivity()
        RetrofitErrorDialogFactory().createDialog(readOnlyContext, retrofitException).show(activity)
    }

    /**
     * Each click unchecks the other two buttons, so at most one of To, Cc and Bcc stays checked;
     * the clicked button's own state is left to the button.
     */
    private inner class RadioButtonClicked(
        private val resourceId: Int
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            when (resourceId) {
                R.id.rbEmailTo -> {
                    binding.rbEmailCc.isChecked = false
                    binding.rbEmailBcc.isChecked = false
                }

                R.id.rbEmailCc -> {
                    binding.rbEmailTo.isChecked = false
                    binding.rbEmailBcc.isChecked = false
                }

                R.id.rbEmailBcc -> {
                    binding.rbEmailTo.isChecked = false
                    binding.rbEmailCc.isChecked = false
                }
            }
        }
    }

    private inner class KeyWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        /**
         * Only the final text state matters, so each edit just restarts the timer, and the reload
         * later reads the input through getSearchInput.
         */
        override fun afterTextChanged(s: Editable) {
            callbackTimer?.reset()
        }
    }

    private inner class SearchResultClicked : SearchResultContentAdapter.SearchResultClickListener {
        override fun onItemClicked(item: IxrivikObjectReference, pos: Int) {
            // Placeholder "no results" items and a missing callback both skip the report, but the
            // dialog still closes.
            if (!item.isEmptyResultObject() && callback != null) {
                callback!!.onObjectReferenceSelected(item)
            }
            // Clearing before dismiss disposes any in-flight load, so its handler cannot refill
            // the store after the selection.
            compositeDisposable.clear()
            dismiss()
        }

        override fun onItemClickedType(item: IxrivikObjectReference, ixrivikSearchType: IxrivikSearchType) {
        }
    }

    /**
     * The enum names serve as the Bundle keys, so newInstance and the readers stay in sync through
     * these constants.
     */
    private enum class Args {
        IXRIVIK_OBJECT_TYPE,
        HIDE_FILTER_FIELD,
        ADDRESS_ELEMENT_TYPE,
        HIDE_ADD
    }

    /**
     * Throws if the arguments hold no type; both newInstance overloads always store it.
     */
    val ixrivikObjectType: IxrivikObjectType
        get() = (argumentsForDialog.getSerializable(Args.IXRIVIK_OBJECT_TYPE.name)
                as IxrivikObjectType?)!!

    companion object {

        @JvmOverloads
        fun newInstance(
            context: Context,
            ixrivikObjectType: IxrivikObjectType,
            hideFilterField: Boolean,
            addressElementType: AddressElementType? = null,
            hideAdd: Boolean = false
        ): DialogSearchObjectReference = newInstance(
            ixrivikObjectType, hideFilterField,
            getTitle(context, ixrivikObjectType), addressElementType, hideAdd
        )

        @JvmOverloads
        fun newInstance(
            ixrivikObjectType: IxrivikObjectType,
            hideFilterField: Boolean,
            customTitle: String,
            addressElementType: AddressElementType? = null,
            hideAdd: Boolean = false
        ): DialogSearchObjectReference {
            // All configuration goes into the arguments Bundle so it can be read again through
            // argumentsForDialog when the content is built.
            return DialogSearchObjectReference().apply {
                setTitle(customTitle)
                setTitleHasCloseIcon(true)
                val bundle = Bundle()
                bundle.putSerializable(Args.IXRIVIK_OBJECT_TYPE.name, ixrivikObjectType)
                bundle.putBoolean(Args.HIDE_FILTER_FIELD.name, hideFilterField)
                bundle.putBoolean(Args.HIDE_ADD.name, hideAdd)
                bundle.putSerializable(Args.ADDRESS_ELEMENT_TYPE.name, addressElementType)
                arguments = bundle
            }
        }

        /**
         * Maps each supported type to a localised title; any other type falls back to its enum
         * name, for example a type named Foo is titled "Foo".
         */
        private fun getTitle(context: Context, ixrivikObjectType: IxrivikObjectType): String {
            return when (ixrivikObjectType) {
                IxrivikObjectType.XCCPhoneLine -> context.getString(R.string.phone_line)
                IxrivikObjectType.Person -> context.getString(R.string.person)
                IxrivikObjectType.Organisation -> context.getString(R.string.organisation)
                IxrivikObjectType.X1Object -> context.getString(R.string.x1object)
                IxrivikObjectType.Addressable -> context.getString(R.string.addressable)
                IxrivikObjectType.UnknownAddressable -> context.getString(R.string.unknown_addressable)
                IxrivikObjectType.Employee -> context.getString(R.string.employment)
                IxrivikObjectType.XCCWallboardEntry -> context.getString(R.string.wallboard_entry_title)

                else -> ixrivikObjectType.name
            }
        }
    }

}
