/*
 * Abstract fragment that shows an addressable's contact overview, with subclasses choosing what to
 * show for their type T. Once the base class reports the full addressable, one subclass-filled
 * list goes into a two-column grid. A second list only decides which expandable sections become
 * visible: colleagues, company employees and had-contact. Each section opens on click: it attaches
 * a fresh adapter, observes a view model LiveData and starts a fetch whose errors show a dialog. A
 * second click closes it again. The binding is lateinit, so onCreateView must run before
 * onFullAddressableLoaded or any section click.
 */
package com.ixrivik.android.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.ixrivik.android.R
import com.ixrivik.android.databinding.AddressableOverviewFragmentBinding
import com.ixrivik.android.enums.AddressableHeaderFunction
import com.ixrivik.android.enums.CommunicationInputType
import com.ixrivik.android.model.TelecomInfo
import com.ixrivik.android.navigation.StartAddressableOverviewHandler
import com.ixrivik.android.recycler.ColleagueContentAdapter
import com.ixrivik.android.recycler.HadContactWithContentAdapter
import com.ixrivik.android.recycler.TelecomInfoContentAdapter
import com.ixrivik.android.server.model.asRetrofitException
import com.ixrivik.android.util.analytics.AnalyticsEvent
import com.ixrivik.android.util.analytics.AnalyticsLabel
import com.ixrivik.android.util.analytics.AnalyticsValue
import com.ixrivik.android.viewmodel.AddressableViewModel
import com.ixrivik.restclient.model.Addressable
import com.ixrivik.restclient.model.AddressableReference
import com.ixrivik.restclient.model.Person
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject

abstract class BaseAddressableOverviewFragment<T : Addressable> : BaseAddressableFragment() {
    val viewModel: AddressableViewModel by viewModel()
    lateinit var binding: AddressableOverviewFragmentBinding

    val startAddressableOverviewHandler: StartAddressableOverviewHandler by inject()

    /**
     * Narrows the base class's addressable to this subclass's type T with an unchecked cast.
     */
    override val addressable: T
        get() = super.addressable as T

    /**
     * Marks the contact-info header function as the current one for this screen.
     */
    override fun getCurrentAddressableHeaderFunction(): AddressableHeaderFunction {
        return AddressableHeaderFunction.CONTACT_INFO
    }

    /**
     * Subclasses append the entries shown in the staggered grid; the call passes this fragment's
     * addressable, not the loaded full one.
     */
    abstract fun fillTelecomInfoForAddressable(
        telecomInfo: MutableList<TelecomInfo>,
        addressable: T?
    )

    /**
     * Subclasses append entries whose type selects the sections to reveal; only the colleagues,
     * companyEmployees and hadContact types have any effect.
     */
    abstract fun fillTelecomInfoForContacts(telecomInfo: MutableList<TelecomInfo>, addressable: T?)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with attachToRoot false; the root is returned and the framework adds it to the
        // container.
        binding = AddressableOverviewFragmentBinding.inflate(layoutInflater, container, false)
        // Clears the view model's addressableRepo on every view creation, before any section can
        // start a fetch.
        viewModel.addressableRepo.clear()
        return binding.root
    }

    override fun onFullAddressableLoaded(fullAddressable: Addressable) {
        // Both lists are built fresh on each call, so repeated loads replace the grid adapter
        // rather than adding to it.
        val addressableTelecomInfo = mutableListOf<TelecomInfo>()
        val addressableList = mutableListOf<TelecomInfo>()

        fillTelecomInfoForAddressable(addressableTelecomInfo, addressable)
        val addressableAdapter = TelecomInfoContentAdapter(
            addressableTelecomInfo,
            fullAddressable,
            messageListener,
            requireActivity()
        )
        // Two spans laid out vertically, so items fill two columns of uneven height.
        binding.rvAddressable.layoutManager =
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        binding.rvAddressable.adapter = addressableAdapter


        fillTelecomInfoForContacts(addressableList, addressable)

        // A section whose type never appears keeps the visibility set in the layout. A type that
        // appears twice only sets the same listener again, since setOnClickListener replaces the
        // previous one.
        addressableList.forEach {
            when (it.type) {
                TelecomInfo.TelecomInfoType.colleagues -> {
                    binding.colleaguesContainer.root.visibility = View.VISIBLE
                    handleColleagues()
                }
                TelecomInfo.TelecomInfoType.companyEmployees -> {
                    binding.companyContainer.root.visibility = View.VISIBLE
                    handleEmployees()
                }
                TelecomInfo.TelecomInfoType.hadContact -> {
                    binding.contactContainer.root.visibility = View.VISIBLE
                    handleHadContactWith()
                }
                else -> {
                }
            }
        }
    }

    /**
     * The list's visibility is the only open/closed state: GONE means the next click opens the
     * section.
     */
    private fun handleHadContactWith() {
        binding.contactContainer.root.setOnClickListener {
            if (binding.contactContainer.rvContactWith.visibility == View.GONE) {
                // The dropdown arrow is turned 180 degrees while open and reset to 0 on close.
                binding.contactContainer.ivContactDropdown.rotation = 180f

                binding.contactContainer.rvContactWith.let { rvContactWith ->
                    rvContactWith.visibility = View.VISIBLE

                    // A new adapter is created on every opening, so the list starts empty until
                    // the observer delivers data.
                    val adapter =
                        HadContactWithContentAdapter(object :
                            HadContactWithContentAdapter.OnHadContactWithClickListener {
                            override fun onClick(person: AddressableReference) {
                                // The destination reads the clicked person from
                                // "addressableReference", with the input type fixed to NONE.
                                val bundle = bundleOf(
                                    "communicationInputType" to CommunicationInputType.NONE,
                                    "addressableReference" to person
                                )
                                activity?.findNavController(R.id.activity_main_fragment_container)
                                    ?.navigate(R.id.addressable_communication_dest_dest, bundle)
                                ixrivikAnalytics.logEvent(
                                    AnalyticsEvent.SHOW_CONTACT,
                                    AnalyticsLabel.TEXT,
                                    AnalyticsValue.CONTACT
                                )
                            }
                        })

                    rvContactWith.layoutManager = LinearLayoutManager(requireContext())
                    rvContactWith.adapter = adapter

                    // An empty result shows the no-data text, and any other result hides it. The
                    // adapter gets a mutable copy of the list.
                    viewModel.hadContactWithItems.observe(this) { employees ->
                        adapter.updateData(employees.toMutableList())
                        if (employees.isEmpty()) {
                            binding.contactContainer.tvContactNoData.visibility = View.VISIBLE
                        } else {
                            binding.contactContainer.tvContactNoData.visibility = View.GONE
                        }
                    }
                    // The fetch starts after the observer is attached, so its result reaches this
                    // adapter through the LiveData.
                    loadHadContactWith()
                }
            } else {
                // Closing hides both the list and the no-data text, so neither is left showing
                // under the collapsed header.
                binding.contactContainer.ivContactDropdown.rotation = 0f
                binding.contactContainer.rvContactWith.visibility = View.GONE
                binding.contactContainer.tvContactNoData.visibility = View.GONE
            }
        }
    }

    /**
     * Company employees reuse the colleague logic with isCompany set to true, which picks the
     * company arrow, texts and analytics value.
     */
    private fun handleEmployees() {
        binding.companyContainer.root.setOnClickListener {
            handleColleaguesOnClickCode(binding.companyContainer.rvEmployees, true)
        }
    }

    /**
     * The colleagues section relies on the default isCompany of false.
     */
    private fun handleColleagues() {
        binding.colleaguesContainer.root.setOnClickListener {
            handleColleaguesOnClickCode(binding.colleaguesContainer.rvColleagues)

        }
    }

    // Expands or collapses the colleagues (or company employees) list.
    private fun handleColleaguesOnClickCode(
        recyclerView: RecyclerView,
        isCompany: Boolean = false
    ) {
        // As with had-contact, the RecyclerView's own visibility decides whether this click opens
        // or closes the section.
        if (recyclerView.visibility == View.GONE) {
            if (isCompany) {
                binding.companyContainer.ivCompanyDropdown.rotation = 180f
            } else {
                binding.colleaguesContainer.ivColleaguesDropdown.rotation = 180f
            }
            recyclerView.visibility = View.VISIBLE

            val adapter =
                ColleagueContentAdapter(object :
                    ColleagueContentAdapter.OnColleagueClickListener {
                    override fun onClick(person: Person) {
                        // Opens the clicked person's overview through the injected handler, then
                        // logs EMPLOYEE or COLLEAGUE depending on which section was clicked.
                        startAddressableOverviewHandler.openAddressableOverviewIfPossible(
                            person as AddressableReference,
                            requireActivity()
                        )
                        if (isCompany) {
                            ixrivikAnalytics.logEvent(
                                AnalyticsEvent.SHOW_CONTACT,
                                AnalyticsLabel.TEXT,
                                AnalyticsValue.EMPLOYEE
                            )
                        } else {
                            ixrivikAnalytics.logEvent(
                                AnalyticsEvent.SHOW_CONTACT,
                                AnalyticsLabel.TEXT,
                                AnalyticsValue.COLLEAGUE
                            )
                        }
                    }
                })

            // A two-column grid; the had-contact list uses a single linear column instead.
            recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
            recyclerView.adapter = adapter

            // Both sections observe the same viewModel.colleagues LiveData. If both are open, a
            // load started from either one updates both adapters.
            viewModel.colleagues.observe(this) { employees ->
                adapter.updateData(employees)
                if (isCompany) {
                    binding.companyContainer.tvEmployeeNoData.visibility =
                        if (employees.isEmpty()) View.VISIBLE else View.GONE
                } else {
                    binding.colleaguesContainer.tvColleaguesNoData.visibility =
                        if (employees.isEmpty()) View.VISIBLE else View.GONE
                }
            }
            // Company employees and colleagues both fetch through fetchColleagues.
            loadColleagues()
        } else {
            if (isCompany) {
                binding.companyContainer.ivCompanyDropdown.rotation = 0f
                binding.companyContainer.tvEmployeeNoData.visibility = View.GONE
            } else {
                binding.colleaguesContainer.ivColleaguesDropdown.rotation = 0f
                binding.colleaguesContainer.tvColleaguesNoData.visibility = View.GONE
            }
            // The list is hidden last, after the arrow and no-data text are reset, so the next
            // click reads GONE and opens the section again.
            recyclerView.visibility = View.GONE
        }
    }

    /**
     * The success handler is empty because results arrive through the observed LiveData. The
     * Disposable is kept in compositeDisposable.
     */
    private fun loadColleagues() {
        compositeDisposable.add(
            viewModel.fetchColleagues().subscribe({ }, {
                // requireActivity throws when the fragment is detached, so the error dialog is
                // skipped once the fragment is no longer added.
                if (isAdded) {
                    messageListener.showRetrofitErrorDialog(
                        it.asRetrofitException(),
                        requireActivity().getString(R.string.error_message_load_colleagues)
                    )
                }
            })
        )
    }

    private fun loadHadContactWith() {
        // addAll with a single Disposable has the same effect as add. The error handling matches
        // loadColleagues, with the had-contact message.
        compositeDisposable.addAll(
            viewModel.fetchHadContactWithItems().subscribe({ }, {
                if (isAdded) {
                    messageListener.showRetrofitErrorDialog(
                        it.asRetrofitException(),
                        requireActivity().getString(
                            R.string.error_message_load_had_contact_with
                        )
                    )
                }
            })
        )
    }
}
