/*
 * Shows the user's favourite addressables in a pull-to-refresh list and lets them open, add and
 * remove entries. Views are bound in onCreateView and the adapter is built in onViewCreated, both
 * before onResume uses them. The adapter is filled only by the LiveData observer set up in
 * onResume. The Rx calls for fetching, adding and removing only clear the spinner or show an error
 * dialog, and each of their subscriptions is kept in the inherited compositeDisposable.
 */
package com.ixrivik.android.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixrivik.android.R
import com.ixrivik.android.databinding.FavoritesFragmentBinding
import com.ixrivik.android.enums.IxrivikSearchType
import com.ixrivik.android.fragment.dialogs.DialogOkCancel
import com.ixrivik.android.fragment.dialogs.DialogSearchObjectReference
import com.ixrivik.android.interfaces.CallbackSearchObjectReference
import com.ixrivik.android.model.IxrivikObjectReference
import com.ixrivik.android.preferences.CapabilityPrefs
import com.ixrivik.android.recycler.AddressableInfoContentAdapter
import com.ixrivik.android.recycler.util.WrapContentLinearLayoutManager
import com.ixrivik.android.server.model.asRetrofitException
import com.ixrivik.android.stores.FavouritesStore
import com.ixrivik.android.util.Flags
import com.ixrivik.android.util.analytics.AnalyticsEvent
import com.ixrivik.android.util.analytics.AnalyticsScreen
import com.ixrivik.android.util.publisher.AppEvent
import com.ixrivik.android.util.publisher.AppEventPublisher
import com.ixrivik.android.util.publisher.CalendarBarState
import com.ixrivik.android.viewmodel.FavouritesViewModel
import com.ixrivik.restclient.model.AddressableInfo
import com.ixrivik.restclient.model.AddressableReference
import com.ixrivik.restclient.model.IxrivikObjectType
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class FavouritesFragment : BaseFragmentWithListActions(),
                           AddressableInfoContentAdapter.AddressableClickListener,
                           KoinComponent
{
    // Koin's inject() resolves each dependency lazily, on first access rather than at
    // construction.
    private val appEventPublisher: AppEventPublisher by inject()
    private val capabilityPrefs: CapabilityPrefs by inject()
    private val favouritesStore: FavouritesStore by inject()
    // Obtained through Koin's viewModel(), so the same FavouritesViewModel outlives view
    // recreation while this fragment exists.
    private val favViewModel: FavouritesViewModel by viewModel()

    // Null until onViewCreated builds it, so the observer uses a safe call and drops updates that
    // arrive earlier.
    private var favouritesAdapter: AddressableInfoContentAdapter? = null
    // Assigned in onCreateView, and any access before that throws.
    private lateinit var binding: FavoritesFragmentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        binding = FavoritesFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)

        // The adapter sends row clicks back through the AddressableClickListener methods this
        // fragment implements below.
        favouritesAdapter = AddressableInfoContentAdapter(requireActivity(), this, capabilityPrefs, favouritesStore, this)
        binding.rvFavouriteItems.adapter = favouritesAdapter
        binding.rvFavouriteItems.layoutManager = WrapContentLinearLayoutManager(context)

        // Pull-to-refresh reuses the same load path that onResume triggers.
        binding.srlFavouriteItems.setOnRefreshListener {
            loadFavorites()
        }

        // One FavoriteAdder acts as the button's click listener and also as the search dialog's
        // callback.
        binding.addFavouriteButton.setOnClickListener(FavoriteAdder())
    }

    override fun onResume()
    {
        super.onResume()

        // The calendar bar event is sent only on non-tablet devices.
        if (!Flags.isTablet) {
            appEventPublisher.submitEvent(AppEvent.HandleCalendarBar(CalendarBarState.Favourites))
        }

        ixrivikAnalytics.logScreenView(requireActivity(), AnalyticsScreen.FAVORITES, "FavoritesFragment")

        // Bound to viewLifecycleOwner, so the observer goes away with the view. Each emission
        // replaces the whole list with allFavItems and stops the spinner.
        favViewModel.getItems().observe(viewLifecycleOwner) {
            favouritesAdapter?.updateData(it.allFavItems)
            binding.srlFavouriteItems.isRefreshing = false
        }

        loadFavorites()
    }

    // Sets the spinner on, then subscribes to fetchData, and either outcome clears it. The
    // callbacks never touch the list, which changes only through the observer. For example, a pull
    // gesture sets isRefreshing to true and a success sets it back to false.
    private fun loadFavorites()
    {
        binding.srlFavouriteItems.isRefreshing = true
        compositeDisposable.addAll(
            favViewModel.fetchData()
                        .subscribe(
                            {
                                binding.srlFavouriteItems.isRefreshing = false
                            },
                            {
                                // On failure the error is logged, the spinner is cleared, and an
                                // error dialog is shown with the favourites-specific load message.
                                Log.e(TAG, "loadFavorites()::Failed", it)
                                binding.srlFavouriteItems.isRefreshing = false
                                messageListener.showRetrofitErrorDialog(it.asRetrofitException(),
                                                                      requireActivity().getString(R.string.error_message_load_favorites))
                            }))
    }

    // A long press asks for confirmation and does not remove the item directly.
    override fun onAddressableLongClicked(item: AddressableInfo, pos: Int)
    {
        FavoritesDeleter().onDeleteAddressable(item)
    }

    override fun onItemClicked(item: AddressableReference, pos: Int)
    {
        (binding.rvFavouriteItems.layoutManager as LinearLayoutManager).scrollToPosition(pos)
    }

    // Stores the search type before calling whenPressedOnItemAction. The action is skipped when
    // the fragment is not attached to an activity.
    override fun onItemClickedType(item: AddressableReference, ixrivikSearchType: IxrivikSearchType)
    {
        this.ixrivikSearchType = ixrivikSearchType
        activity?.let { whenPressedOnItemAction(it, item) }
    }

    // An inner class, so it can use the fragment's activity, view model and disposables.
    private inner class FavoritesDeleter
    {
        fun onDeleteAddressable(addressableInfo: AddressableInfo)
        {
            // The dialog's message is the item's commonName, or empty when that is null.
            DialogOkCancel.newInstance(
                    requireActivity().getString(R.string.remove_favorite),
                    addressableInfo.commonName ?: "")
                    .setOkClickListener(OnOkClicked(addressableInfo))
                    .show(activity)
        }

        private inner class OnOkClicked(private val addressableInfo: AddressableInfo?) : DialogOkCancel.DialogOkClickListener
        {
            override fun onDialogOkClick()
            {
                ixrivikAnalytics.logEvent(AnalyticsEvent.FAVORITES_ADD)

                // Removes only a non-null item. A success does nothing, and a failure shows the
                // error dialog without a custom message.
                addressableInfo?.let {
                    compositeDisposable.addAll(
                            favViewModel.removeItem(addressableInfo)
                                        .subscribe(
                                                { },
                                                { messageListener.showRetrofitErrorDialog(it.asRetrofitException()) }
                                        ))
                }
            }
        }
    }

    // A tap opens a search dialog limited to Addressable objects, and the chosen result comes back
    // through onObjectReferenceSelected.
    private inner class FavoriteAdder : View.OnClickListener, CallbackSearchObjectReference
    {
        override fun onClick(v: View)
        {
            DialogSearchObjectReference
                    .newInstance(requireContext(),
                                       IxrivikObjectType.Addressable,
                                       false,
                                       null,
                                       true)
                    .setCallback(this)
                    .show(activity)
        }

        override fun onObjectReferenceSelected(ixrivikObjectReference: IxrivikObjectReference)
        {
            ixrivikAnalytics.logEvent(AnalyticsEvent.FAVORITES_ADD)
            // Adds the selection through the view model. A success does nothing, and a failure
            // shows an error dialog.
            compositeDisposable.addAll(
                    favViewModel.addItem(ixrivikObjectReference)
                                .subscribe(
                                        { },
                                        { messageListener.showRetrofitErrorDialog(it.asRetrofitException()) }))
        }
    }

    companion object
    {
        private const val TAG = "FavouritesFragment"
    }
}
