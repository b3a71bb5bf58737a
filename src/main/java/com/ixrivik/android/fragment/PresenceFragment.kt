/*
 * Lists colleagues' presence, filtered by a text field and loaded page by page. reloadList clears
 * the pagination link and fetches the first page. loadMore takes the after cursor from the stored
 * link, clears the link and fetches the next page, so the view model's link gates further loading.
 * Each resume refreshes the list and registers for my own status changes, which rewrite my rows in
 * the presence store. Pause unregisters and disposes the running requests.
 */
package com.ixrivik.android.fragment

import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixrivik.android.R
import com.ixrivik.android.databinding.PresenceFragmentBinding
import com.ixrivik.android.interfaces.EndlessScrollListener
import com.ixrivik.android.navigation.StartAddressableOverviewHandler
import com.ixrivik.android.recycler.PresenceContentAdapter
import com.ixrivik.android.recycler.util.WrapContentLinearLayoutManager
import com.ixrivik.android.server.model.asRetrofitException
import com.ixrivik.android.stores.PresenceStore
import com.ixrivik.android.util.Flags
import com.ixrivik.android.util.data.Me
import com.ixrivik.android.util.logging.Log
import com.ixrivik.android.util.publisher.AppEvent
import com.ixrivik.android.util.publisher.AppEventPublisher
import com.ixrivik.android.util.publisher.CalendarBarState
import com.ixrivik.android.viewmodel.PresenceViewModel
import com.ixrivik.restclient.model.Presence
import com.ixrivik.restclient.model.PresenceStatus
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The colleagues' presence: a list filtered by name that loads its next page when scrolled to its end. When my own
 * status changes (a USER_STATUS push), my row shows it.
 */
class PresenceFragment : BaseFragment(), PresenceContentAdapter.UserClickedListener, Me.PresenceStatusListener, KoinComponent {

    private val appEventPublisher: AppEventPublisher by inject()
    private val presenceStore: PresenceStore by inject()
    private val startAddressableOverviewHandler: StartAddressableOverviewHandler by inject()
    private val me: Me by inject()
    private val viewModel: PresenceViewModel by viewModel()

    private lateinit var binding: PresenceFragmentBinding
    /**
     * Created in onViewCreated; calls through it before then do nothing.
     */
    private var adapter: PresenceContentAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PresenceFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new adapter is built each time the view is made, tied to the view's lifecycle owner.
        adapter = PresenceContentAdapter(requireActivity(), presenceStore, viewLifecycleOwner, this)
        binding.rvPresenceItems.adapter = adapter
        binding.rvPresenceItems.layoutManager = WrapContentLinearLayoutManager(context)
        adapter?.setOnScrollListener(binding.rvPresenceItems, object : EndlessScrollListener {
            override fun onLoadMore() = loadMore()
        })

        // Pull-to-refresh and every filter edit both restart from the first page.
        binding.srlPresenceItems.setOnRefreshListener { reloadList() }
        binding.filter.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Each edit reloads at once, so typing two characters starts two fetches, one per
            // character.
            override fun afterTextChanged(s: Editable?) = reloadList()
        })

        // On each emission the adapter gets every presence item of the view model's data.
        viewModel.getItems().observe(viewLifecycleOwner) { items ->
            adapter?.updateData(items.getAllPresenceItems())
        }
    }

    override fun onResume() {
        super.onResume()

        // Only when not on a tablet is the calendar bar switched to its presence state.
        if (!Flags.isTablet) {
            appEventPublisher.submitEvent(AppEvent.HandleCalendarBar(CalendarBarState.Presence))
        }
        // Added on resume and removed on pause, so my status changes are applied only while the
        // fragment is resumed.
        me.addPresenceStatusListener(this)

        // Reloads on every resume, so the list is fetched again after returning to the screen.
        reloadList()
    }

    override fun onPause() {
        super.onPause()
        me.removePresenceStatusListener(this)
        // Clearing disposes the running fetches, so their callbacks, which touch binding, do not
        // run after pause.
        compositeDisposable.clear()
    }

    /** Loads the first page of the presence of the colleagues whose name matches the filter. */
    private fun reloadList() {
        // Clearing the link first makes any loadMore during the reload return early.
        viewModel.paginationLink = null
        fetch(true, null)
    }

    /** Loads the page after the last one loaded, if there is one. */
    private fun loadMore() {
        // Only the link's after query parameter is used; for example, a link ending in ?after=abc
        // gives abc. Without a link or without that parameter, nothing is loaded.
        val after = viewModel.paginationLink?.let { Uri.parse(it).getQueryParameter("after") } ?: return
        // No further requests until this one has answered.
        viewModel.paginationLink = null
        fetch(false, after)
    }

    private fun fetch(clear: Boolean, after: String?) {
        // The spinner shows for first-page and next-page loads alike.
        binding.srlPresenceItems.isRefreshing = true
        compositeDisposable.add(
            viewModel.fetchData(binding.filter.text.toString(), clear, after)
                .subscribe(
                    {
                        binding.srlPresenceItems.isRefreshing = false
                        // The swipe-up hint is shown only while another page exists; the link is
                        // read after fetchData has completed.
                        binding.swipeUp.visibility = if (viewModel.paginationLink != null) View.VISIBLE else View.GONE
                    },
                    {
                        // On failure the swipe-up hint keeps its previous visibility.
                        Log.e(TAG, "fetchData()::Failed: " + it.asRetrofitException())
                        binding.srlPresenceItems.isRefreshing = false
                        messageListener.showRetrofitErrorDialog(
                            it.asRetrofitException(),
                            requireActivity().getString(R.string.error_message_load_colleagues)
                        )
                    }
                )
        )
    }

    override fun onItemClicked(presence: Presence) {
        startAddressableOverviewHandler.openAddressableOverviewIfPossible(presence.addressable, requireActivity(), false)
    }

    /** My own status changed: my row shows it. */
    override fun onPresenceStatusChanged(presenceStatus: PresenceStatus?) {
        val status = presenceStatus ?: return
        // Walks the current presence data, finds the entries that are me, and stores a copy of
        // each with only the status replaced. Id, name, message, addressable, location and busy
        // are carried over. With no data yet, nothing happens.
        presenceStore.getPresenceLiveData().value?.getAllPresenceItems()
            ?.filter { me.isMe(it.addressable) }
            ?.forEach {
                presenceStore.addPresenceItem(it.id, Presence(it.id, it.name, status, it.message, it.addressable, it.location, it.busy))
            }
    }

    companion object {
        private const val TAG = "PresenceFragment"
    }
}
