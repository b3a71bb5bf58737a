package com.ixrivik.android.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixrivik.android.R
import com.ixrivik.android.databinding.TodoFragmentBinding
import com.ixrivik.android.enums.CommunicationInputType
import com.ixrivik.android.enums.IxrivikSearchType
import com.ixrivik.android.fragment.dialogs.DialogOkCancel
import com.ixrivik.android.fragment.dialogs.DialogSearchObjectReference
import com.ixrivik.android.fragment.dialogs.DialogTextEditor
import com.ixrivik.android.interfaces.CallbackSearchObjectReference
import com.ixrivik.android.model.IxrivikObjectReference
import com.ixrivik.android.preferences.CapabilityPrefs
import com.ixrivik.android.recycler.AddressableInfoContentAdapter
import com.ixrivik.android.recycler.TodoContentAdapter
import com.ixrivik.android.server.model.asRetrofitException
import com.ixrivik.android.stores.ToDoStore
import com.ixrivik.android.util.Flags
import com.ixrivik.android.util.analytics.AnalyticsEvent
import com.ixrivik.android.util.analytics.AnalyticsScreen
import com.ixrivik.android.util.logging.Log
import com.ixrivik.android.util.publisher.AppEvent
import com.ixrivik.android.util.publisher.AppEventPublisher
import com.ixrivik.android.util.publisher.CalendarBarState
import com.ixrivik.android.viewmodel.ToDoViewModel
import com.ixrivik.restclient.model.AddressableInfo
import com.ixrivik.restclient.model.AddressableReference
import com.ixrivik.restclient.model.X1ListItem
import com.ixrivik.restclient.model.IxrivikObjectType
import io.reactivex.android.schedulers.AndroidSchedulers
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The fragment is itself the click listener for both adapter types, so the adapters call back into
 * the overrides below.
 */
class TodoFragment : BaseFragmentWithListActions(),
    AddressableInfoContentAdapter.AddressableClickListener,
    TodoContentAdapter.TodoClickListener,
    KoinComponent {

    private lateinit var binding: TodoFragmentBinding

    /**
     * Nullable because it is only built in onViewCreated, so the items observer reaches it through
     * a safe call.
     */
    private var todoAdapter: TodoContentAdapter? = null

    private val appEventPublisher: AppEventPublisher by inject()
    private val capabilityPrefs: CapabilityPrefs by inject()
    private val toDoStore: ToDoStore by inject()
    private val toDoViewModel: ToDoViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = TodoFragmentBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The fragment is passed as the first two arguments, and the adapter is also given the
        // store, the view lifecycle owner and the capability prefs.
        todoAdapter =
            TodoContentAdapter(this, this, requireActivity(), toDoStore, viewLifecycleOwner, capabilityPrefs)

        binding.rvTodoItems.adapter = todoAdapter
        binding.rvTodoItems.layoutManager = LinearLayoutManager(requireContext())
        binding.srlTodoItems.setOnRefreshListener { reloadList() }

        binding.addTodoButton.setOnClickListener(AddTodoClicked())
    }

    override fun onResume() {
        super.onResume()

        // The calendar bar event is only sent on phones; on a tablet no bar state is submitted.
        if (!Flags.isTablet) {
            appEventPublisher.submitEvent(
                AppEvent.HandleCalendarBar(CalendarBarState.ToDo)
            )
        }

        ixrivikAnalytics.logScreenView(requireActivity(), AnalyticsScreen.TODO, TAG)

        // Each update replaces the whole adapter list. An empty list shows tvNoTodoData, and any
        // non-empty list hides it, so 0 items gives VISIBLE and 3 items gives GONE.
        toDoViewModel.items.observe(viewLifecycleOwner) { items ->
            binding.tvNoTodoData.visibility = if (items.allTodoItems.isNotEmpty()) View.GONE else View.VISIBLE
            todoAdapter?.updateData(items.allTodoItems)
            binding.srlTodoItems.isRefreshing = false
        }

        // A fetch runs on every resume, so coming back to the screen always asks for fresh data.
        reloadList()
    }

    private fun reloadList() {
        // The spinner is switched on before subscribing, so both a swipe and a resume show it;
        // both subscribe callbacks switch it back off.
        binding.srlTodoItems.isRefreshing = true

        compositeDisposable.addAll(
            toDoViewModel.fetchData()
                .subscribe(
                    {
                        binding.srlTodoItems.isRefreshing = false
                    },
                    {
                        Log.e(TAG, "fetchData()::Failed: " + it.asRetrofitException())

                        binding.srlTodoItems.isRefreshing = false

                        // A failed load shows the generic Retrofit error dialog, with a
                        // to-do-specific message added.
                        val string = requireActivity().getString(R.string.error_message_load_todo)
                        messageListener.showRetrofitErrorDialog(it.asRetrofitException(), string)
                    }
                )
        )
    }

    /**
     * A long click on a to-do row does not delete at once; it opens the confirmation dialog.
     */
    override fun onLongClicked(item: X1ListItem) {
        onDeleteTodo(item)
    }

    override fun onAddressableLongClicked(item: AddressableInfo, pos: Int) {
        // ignore
    }

    override fun onItemClicked(item: AddressableReference, pos: Int) {
        // ignore
    }

    /**
     * Opening the overview is handed to the shared handler, which decides whether that is possible
     * for this reference.
     */
    override fun onReferableClicked(addressableReference: AddressableReference) {
        startAddressableOverviewHandler.openAddressableOverviewIfPossible(
            addressableReference,
            requireActivity()
        )
    }

    override fun onCommentClicked(view: TextView, x1ListItem: X1ListItem) {
        CommentEditor(view, x1ListItem).run()
    }

    /**
     * The communication screen is opened with no input type chosen and the clicked reference as
     * its arguments.
     */
    override fun onCommunicationInfoClicked(addressableReference: AddressableReference) {
        val navigationArgs = bundleOf(
            "communicationInputType" to CommunicationInputType.NONE,
            "addressableReference" to addressableReference
        )

        // When the fragment is detached, activity is null and nothing happens.
        activity?.let {
            it.findNavController(R.id.activity_main_fragment_container)
                ?.navigate(R.id.addressable_communication_dest_dest, navigationArgs)
        }
    }

    override fun onItemClickedType(item: AddressableReference, ixrivikSearchType: IxrivikSearchType) {
        // The search type is stored on the fragment before the base-class action runs, so the
        // action sees the type of this click.
        this.ixrivikSearchType = ixrivikSearchType

        activity?.let {
            whenPressedOnItemAction(it, item)
        }
    }

    /**
     * This one object is both the button's click listener and the search dialog's callback, so the
     * dialog's selection comes back here.
     */
    private inner class AddTodoClicked : View.OnClickListener, CallbackSearchObjectReference {
        override fun onClick(v: View) {
            DialogSearchObjectReference.newInstance(requireContext(), IxrivikObjectType.Addressable, false, null, true)
                .setCallback(this)
                .show(activity)
        }

        override fun onObjectReferenceSelected(ixrivikObjectReference: IxrivikObjectReference) {
            ixrivikAnalytics.logEvent(AnalyticsEvent.TODO_ADD)

            // Only the selected reference's oid is sent, and the success handler is empty; a
            // failure shows only the error dialog.
            compositeDisposable.add(
                toDoViewModel.createItem(ixrivikObjectReference.oid)
                    .subscribe(
                        {},
                        {
                            messageListener.showRetrofitErrorDialog(it.asRetrofitException())
                        }
                    )
            )
        }
    }

    private fun onDeleteTodo(x1ListItem: X1ListItem) {
        val string = requireActivity().getString(R.string.remove_todo)
        // If the row has no item, the dialog is shown with an empty name.
        val objectName = x1ListItem.item?.commonName ?: ""

        DialogOkCancel.newInstance(
            string,
            objectName
        ).setOkClickListener(object : DialogOkCancel.DialogOkClickListener {
            // Removal only starts once the user confirms; cancelling does nothing.
            override fun onDialogOkClick() {
                ixrivikAnalytics.logEvent(AnalyticsEvent.TODO_REMOVE)

                compositeDisposable.addAll(
                    toDoViewModel.removeItem(x1ListItem)
                        .subscribe(
                            {},
                            {
                                messageListener.showRetrofitErrorDialog(it.asRetrofitException())
                            }
                        )
                )
            }
        }).show(activity)
    }

    /**
     * Keeps the clicked TextView and its list item, so the edited text can be written back to
     * both.
     */
    private inner class CommentEditor(private val view: TextView, private val x1ListItem: X1ListItem) :
        DialogTextEditor.TextEditorCallback {
        fun run() {
            // The editor opens already filled with the comment text currently shown.
            DialogTextEditor.newInstance(requireActivity().getString(R.string.edit), view.text.toString())
                .setTextEditorCallback(this)
                .show(activity)
        }

        /**
         * The view and the item's comments are updated before the server call. The error handler
         * only shows a dialog and leaves the new text in place.
         */
        override fun textChanged(newText: String) {
            view.text = newText
            x1ListItem.comments = newText

            compositeDisposable.add(
                toDoViewModel.updateItem(x1ListItem, newText)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {},
                        {
                            messageListener.showRetrofitErrorDialog(it.asRetrofitException())
                        }
                    )
            )
        }

        override fun actionCancelled() {
            // ignore
        }
    }

    companion object {
        /**
         * Used as the log tag and as the screen name in the analytics screen view.
         */
        private const val TAG = "TodoFragment"
    }
}
