/*
 * Tab of an addressable's overview that lists its colleagues and the people it had contact with.
 * The view model's repository is cleared when the view is made. Once the base class hands over the
 * full addressable, two RecyclerView adapters are set up, each fed by a LiveData of the view
 * model, and both fetches are started. Tapping a colleague opens that person's overview; tapping a
 * contact navigates to the communication screen. While the tab is resumed, an app event reports
 * that it is showing.
 */
package com.ixrivik.android.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixrivik.android.R
import com.ixrivik.android.databinding.AddressableOthersFragmentBinding
import com.ixrivik.android.enums.AddressableHeaderFunction
import com.ixrivik.android.enums.CommunicationInputType
import com.ixrivik.android.navigation.StartAddressableOverviewHandler
import com.ixrivik.android.recycler.ColleagueContentAdapter
import com.ixrivik.android.recycler.HadContactWithContentAdapter
import com.ixrivik.android.server.model.asRetrofitException
import com.ixrivik.android.util.publisher.AppEvent
import com.ixrivik.android.viewmodel.AddressableViewModel
import com.ixrivik.restclient.model.Addressable
import com.ixrivik.restclient.model.AddressableReference
import com.ixrivik.restclient.model.Person
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject

/**
 * The calendar bar's "others" tab of an addressable: its colleagues and the users who had contact with it.
 */
class AddressableOthersFragment : BaseAddressableFragment() {

    private val viewModel: AddressableViewModel by viewModel()
    private lateinit var binding: AddressableOthersFragmentBinding
    private val startAddressableOverviewHandler: StartAddressableOverviewHandler by inject()

    /**
     * Tells the base class which header function this tab stands for.
     */
    override fun getCurrentAddressableHeaderFunction(): AddressableHeaderFunction = AddressableHeaderFunction.OTHERS

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AddressableOthersFragmentBinding.inflate(inflater, container, false)
        // Clears the repository before any load, so nothing from an earlier load remains.
        viewModel.addressableRepo.clear()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Sends true on resume and false on pause, so the flag follows the fragment's resumed
        // state.
        appEventPublisher.submitEvent(AppEvent.AddressableInOthers(true))
    }

    override fun onPause() {
        // The false event goes out before super.onPause, while the fragment is still resumed.
        appEventPublisher.submitEvent(AppEvent.AddressableInOthers(false))
        super.onPause()
    }

    /**
     * Builds both lists afresh each time it is called; binding is lateinit and must already be set
     * by onCreateView.
     */
    override fun onFullAddressableLoaded(fullAddressable: Addressable) {
        val colleagues = ColleagueContentAdapter(object : ColleagueContentAdapter.OnColleagueClickListener {
            override fun onClick(item: Person) {
                startAddressableOverviewHandler.openAddressableOverviewIfPossible(item, requireActivity())
            }
        })
        binding.rvOthersColleagues.layoutManager = LinearLayoutManager(requireContext())
        binding.rvOthersColleagues.adapter = colleagues
        // Observing with viewLifecycleOwner stops updates when the view is destroyed; each
        // emission replaces the adapter's data.
        viewModel.colleagues.observe(viewLifecycleOwner) { colleagues.updateData(it) }

        val contacts = HadContactWithContentAdapter(object : HadContactWithContentAdapter.OnHadContactWithClickListener {
            override fun onClick(person: AddressableReference) {
                // The destination gets the contact under addressableReference and the input type
                // NONE.
                val bundle = bundleOf("communicationInputType" to CommunicationInputType.NONE, "addressableReference" to person)
                // With no activity attached, the tap does nothing.
                activity?.findNavController(R.id.activity_main_fragment_container)
                    ?.navigate(R.id.addressable_communication_dest_dest, bundle)
            }
        })
        binding.rvOthersContacts.layoutManager = LinearLayoutManager(requireContext())
        binding.rvOthersContacts.adapter = contacts
        // toMutableList hands the adapter a new list on each emission.
        viewModel.hadContactWithItems.observe(viewLifecycleOwner) { contacts.updateData(it.toMutableList()) }

        // Only errors are handled here, and each shows a dialog with its own message.
        compositeDisposable.addAll(
            viewModel.fetchColleagues().subscribe({ }, {
                // isAdded is checked first because getString and the dialog need the fragment to
                // be attached.
                if (isAdded) messageListener.showRetrofitErrorDialog(it.asRetrofitException(), getString(R.string.error_message_load_colleagues))
            }),
            viewModel.fetchHadContactWithItems().subscribe({ }, {
                if (isAdded) messageListener.showRetrofitErrorDialog(it.asRetrofitException(), getString(R.string.error_message_load_had_contact_with))
            })
        )
    }
}
