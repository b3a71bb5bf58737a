/*
 * Shows the user's wallboards in a spinner and the statistics of the selected one, and lets the
 * user add, delete and refresh wallboards. Each resume attaches observers to the view model's
 * wallboard list and selection, then asks the view model to load the list. A non-null selection
 * starts a two-stage chain: fetch the full wallboard, then fetch its statistics, each time reading
 * the result back from the shared WallboardStore by id. WallboardProps holds the screen state
 * bound to the layout; it must exist before onResume runs, because the observers and callbacks use
 * it.
 */
package com.ixrivik.android.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.bosphere.filelogger.FL
import com.ixrivik.android.R
import com.ixrivik.android.databinding.WallboardsFragmentBinding
import com.ixrivik.android.fragment.dialogs.DialogOkCancel
import com.ixrivik.android.fragment.dialogs.DialogSearchObjectReference
import com.ixrivik.android.interfaces.CallbackSearchObjectReference
import com.ixrivik.android.model.IxrivikObjectReference
import com.ixrivik.android.model.IxrivikWallboard
import com.ixrivik.android.props.WallboardProps
import com.ixrivik.android.server.model.RetrofitException
import com.ixrivik.android.server.model.asRetrofitException
import com.ixrivik.android.stores.WallboardStore
import com.ixrivik.android.util.Flags
import com.ixrivik.android.util.analytics.AnalyticsEvent
import com.ixrivik.android.util.analytics.AnalyticsScreen
import com.ixrivik.android.util.conversion.StringFormatter
import com.ixrivik.android.util.publisher.AppEvent
import com.ixrivik.android.util.publisher.AppEventPublisher
import com.ixrivik.android.util.publisher.CalendarBarState
import com.ixrivik.android.viewmodel.WallboardsViewModel
import com.ixrivik.restclient.model.Wallboard
import com.ixrivik.restclient.model.WallboardStatistics
import com.ixrivik.restclient.model.IxrivikObjectType
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class WallboardFragment : BaseFragment(), KoinComponent {
    companion object {
        private const val TAG = "WallboardFragment"
    }

    private val stringFormatter: StringFormatter by inject()
    private val viewModel: WallboardsViewModel by viewModel()
    private val wallboardStore: WallboardStore by inject()
    private val appEventPublisher: AppEventPublisher by inject()

    /**
     * Set in onCreateView; every handler and subscription callback below reads it, so none of them
     * may run earlier.
     */
    private lateinit var binding: WallboardsFragmentBinding
    /**
     * Created with no wallboard in onViewCreated, then reconnected each time a non-null selection
     * arrives.
     */
    private lateinit var wallboardProps: WallboardProps

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = WallboardsFragmentBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initOnClickListeners()
        // The spinner starts empty here and is filled later by the items observer through
        // updateData.
        binding.wallboardSpinner.initWallboardSpinner()
        wallboardProps = WallboardProps(requireActivity().application, wallboardStore, stringFormatter).apply {
            connect(this@WallboardFragment, null)
        }
        binding.props = wallboardProps
    }

    private fun initOnClickListeners() {
        binding.addWallboardButton.setOnClickListener(AddWallboardClicked())
        binding.deleteWallboardButton.setOnClickListener { onWallboardDeleteClicked() }
        // Reloads the list and, when the store has a selection, refetches that wallboard's detail
        // and statistics as well; both requests start at once.
        binding.refreshWallboardButton.setOnClickListener {
            loadWallboards()
            wallboardStore.selectedWallboard.value?.let { selectedItem ->
                reloadData(selectedItem)
            }
        }
        binding.tvManageQueue.setOnClickListener {
            Toast.makeText(requireContext(), "Not Implemented", Toast.LENGTH_SHORT).show()
        }
        binding.tvManageAgents.setOnClickListener {
            Toast.makeText(requireContext(), "Not Implemented", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onResume() {
        super.onResume()

        // On phones, the calendar bar is switched to its Stats state through the app event
        // publisher.
        if (!Flags.isTablet) {
            appEventPublisher.submitEvent(AppEvent.HandleCalendarBar(CalendarBarState.Stats))
        }
        ixrivikAnalytics.logScreenView(requireActivity(), AnalyticsScreen.STATISTICS, "WallboardFragment")

        // onResume can run many times for one view, so the old observer is removed first;
        // otherwise each emission would be handled once per resume.
        viewModel.items.removeObservers(viewLifecycleOwner)
        viewModel.items.observe(viewLifecycleOwner) { items ->
            if (items.allWallboardItems.isNullOrEmpty()) {
                binding.props?.noWallboards?.set(true)
            } else {
                binding.props?.noWallboards?.set(false)
                binding.wallboardSpinner.updateData(items.allWallboardItems.toMutableList())
            }
        }

        viewModel.selectedWallboard.removeObservers(viewLifecycleOwner)
        viewModel.selectedWallboard.observe(viewLifecycleOwner) { selectedValue: IxrivikWallboard? ->
            FL.i(TAG, "Selected value is $selectedValue")
            // Null selections are ignored, so the last rendered wallboard stays on screen.
            if (selectedValue != null) {
                wallboardProps.connect(this, selectedValue)
                binding.props = wallboardProps
                reloadData(selectedValue)
            }
        }

        // Initial load
        loadWallboards()
    }

    /**
     * First stage of the load chain: the value emitted by fetchFullWallboard is not used; the
     * detail is looked up in the store's live data by the wallboard id. If no detail is found
     * there, the chain stops after hiding the loader.
     */
    private fun reloadData(selectedItem: IxrivikWallboard) {
        binding.loader.visibility = View.VISIBLE
        compositeDisposable.addAll(

            viewModel.fetchFullWallboard(selectedItem)
                .subscribe({
                    binding.loader.visibility = View.GONE
                    val detail = wallboardStore.getWallboardLiveData().value?.getWallboardFullItem(selectedItem.id)
                    if (detail != null) {
                        onWallboardLoaded(detail, selectedItem)
                    }
                }, { throwable: Throwable ->
                    binding.loader.visibility = View.GONE
                    // On failure the loader is hidden, the error is shown as a dialog, and the
                    // loading flag is cleared so the view leaves its loading state.
                    messageListener.showRetrofitErrorDialog(throwable.asRetrofitException())
                    wallboardProps.loadingWallBoard.set(false)
                })
        )
    }

    /**
     * Second stage, same pattern as reloadData. The loader is shown again because the first stage
     * hid it on success.
     */
    private fun onWallboardLoaded(wallboard: Wallboard, item: IxrivikWallboard) {
        binding.loader.visibility = View.VISIBLE
        compositeDisposable.addAll(
            viewModel.fetchWallboardStatistics(item)
                .subscribe({
                    binding.loader.visibility = View.GONE
                    val wallboardStatistics = wallboardStore.getWallboardLiveData().value?.getWallboardStatisticsItem(item.id)
                    if (wallboardStatistics != null) {
                        onWallboardStatisticsLoaded(wallboard, wallboardStatistics)
                    }
                }, { throwable: Throwable ->
                    binding.loader.visibility = View.GONE
                    messageListener.showRetrofitErrorDialog(throwable.asRetrofitException())
                    wallboardProps.loadingWallBoard.set(false)
                })
        )
    }

    /**
     * Each section is rendered only when its statistics are present. The loading flag is cleared
     * whether or not anything was rendered.
     */
    private fun onWallboardStatisticsLoaded(wallboard: Wallboard, wallboardStatistics: WallboardStatistics) {
        // Show accumulated wallboardStatistics
        wallboardStatistics.accumulatedStatistics?.let { statistics ->
            wallboardProps.renderAccumulatedStatistics(wallboard, statistics)
        }

        // Show Agent wallboardStatistics
        wallboardStatistics.agentsStatistics?.let { statistics ->
            wallboardProps.renderAgentsStatistics(binding, wallboard, statistics)
        }

        wallboardProps.loadingWallBoard.set(false)
    }


    /**
     * The store is closed with the fragment itself, not with its view, so it stays open across
     * view recreation.
     */
    override fun onDestroy() {
        super.onDestroy()
        wallboardStore.closeAll()
    }


    /**
     * Success only hides the loader; the list reaches the UI through the items observer attached
     * in onResume.
     */
    private fun loadWallboards() {
        binding.loader.visibility = View.VISIBLE
        compositeDisposable.addAll(
            viewModel.fetchData()
                .subscribe({
                    binding.loader.visibility = View.GONE
                }, { throwable: Throwable ->
                    binding.loader.visibility = View.GONE
                    Log.e(TAG, "getCalendarAppointments()::Failed", throwable)
                    val message = requireActivity().getString(R.string.error_message_load_todo)
                    // A RetrofitException is shown as it is. Any other error is wrapped around its
                    // cause, or around a Throwable with the message "Unknown" when there is no
                    // cause. For example, an exception with no cause is shown as a
                    // RetrofitException wrapping "Unknown".
                    if (throwable is RetrofitException)
                        messageListener.showRetrofitErrorDialog(throwable, message)
                    else {
                        val exception = RetrofitException(throwable.cause ?: Throwable("Unknown"))
                        messageListener.showRetrofitErrorDialog(exception, message)
                    }
                })
        )
    }

    private fun onWallboardDeleteClicked() {
        // The target is captured when the button is clicked, so a selection change while the
        // dialog is open does not change what gets removed. With no selection, the click does
        // nothing.
        val wallboardToDelete = wallboardStore.selectedWallboard.value
        if (wallboardToDelete != null) {
            DialogOkCancel
                .newInstance(
                    requireActivity().getString(R.string.remove_wallboard),
                    wallboardToDelete.name
                )
                .setOkClickListener(object : DialogOkCancel.DialogOkClickListener {
                    override fun onDialogOkClick() {
                        ixrivikAnalytics.logEvent(AnalyticsEvent.WALLBOARD_REMOVE)
                        removeWallboard(wallboardToDelete)
                    }
                })
                .show(activity)
        }
    }

    /**
     * Success does nothing here; any change to the list has to arrive through the observed
     * view-model data. Failures are shown as an error dialog.
     */
    private fun removeWallboard(wallboardToDelete: IxrivikWallboard) {
        compositeDisposable.addAll(
            viewModel.removeItem(wallboardToDelete)
                .subscribe({ }, {
                    messageListener.showRetrofitErrorDialog(it.asRetrofitException())
                })
        )
    }

    /**
     * One object serves both as the add button's listener and as the search dialog's callback, so
     * the reference the dialog reports comes back here. Being an inner class lets it reach the
     * fragment's view model and disposables.
     */
    private inner class AddWallboardClicked : View.OnClickListener, CallbackSearchObjectReference {
        override fun onClick(v: View) {
            // The search is limited to objects of type XCCWallboardEntry.
            val searchObject = DialogSearchObjectReference.newInstance(
                requireContext(),
                IxrivikObjectType.XCCWallboardEntry,
                true,
                null,
                true
            ).setCallback(this)
            searchObject.show(activity)
        }

        /**
         * Called with the reference picked in the dialog. The add is logged first and then sent to
         * the view model; only errors are handled here.
         */
        override fun onObjectReferenceSelected(ixrivikObjectReference: IxrivikObjectReference) {
            ixrivikAnalytics.logEvent(AnalyticsEvent.WALLBOARD_ADD)

            compositeDisposable.addAll(
                viewModel.addItem(ixrivikObjectReference)
                    .subscribe({ }, { throwable: Throwable ->
                        messageListener.showRetrofitErrorDialog(throwable.asRetrofitException())
                    })
            )
        }
    }
}
