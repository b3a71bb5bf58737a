/*
 * Runs a search screen where the user types or dials a query and sees matching addressables and
 * address-book contacts in a list anchored to the bottom, then calls or opens a result. A query
 * arrives from an AppEvent.SearchAddressable event and goes to the addressable repository. Results
 * return through the view model's LiveData into onAddressablesLoaded, which rebuilds
 * ixrivikObjectReferenceStore with special entries around the server results and then fetches
 * matching phone contacts. The store's LiveData feeds SearchResultContentAdapter, whose clicks
 * route special entries to dialling, the contact picker, the add dialog or the own calendar, and
 * route ordinary entries to onIxrivikObjectReferenceClicked. Calls made through startPhoneCallTo,
 * the own-calendar entry and ordinary results all pass through deactivateSearch, which hides the
 * list once and then runs the given DeactivateSearchListener.
 */
package com.ixrivik.android.fragment

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioManager
import android.media.ToneGenerator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.ContactsContract
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.databinding.ObservableField
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.bosphere.filelogger.FL
import com.ixrivik.android.activity.ActivityResultHandler
import com.ixrivik.android.activity.BaseActivity
import com.ixrivik.android.activity.MainActivity
import com.ixrivik.android.databinding.SearchFragmentBinding
import com.ixrivik.android.dialer.CallManager
import com.ixrivik.android.enums.PermissionInfo
import com.ixrivik.android.enums.IxrivikSearchType
import com.ixrivik.android.fragment.dialogs.DialogError
import com.ixrivik.android.fragment.dialogs.DialogShowNeedPermission
import com.ixrivik.android.fragment.dialogs.DialogUnknownPersOrOrg
import com.ixrivik.android.interfaces.ApiCallProgressListener
import com.ixrivik.android.model.AddressableToCall
import com.ixrivik.android.model.PhoneNumber
import com.ixrivik.android.model.SearchBarInput
import com.ixrivik.android.model.SpecialIxrivikSearchReference
import com.ixrivik.android.model.IxrivikObjectReference
import com.ixrivik.android.preferences.CapabilityPrefs
import com.ixrivik.android.props.SearchFragmentProps
import com.ixrivik.android.recycler.SearchResultContentAdapter
import com.ixrivik.android.recycler.SearchResultContentAdapter.SearchInputListener
import com.ixrivik.android.recycler.SearchResultContentAdapter.SearchResultClickListener
import com.ixrivik.android.server.model.asRetrofitException
import com.ixrivik.android.stores.IxrivikObjectReferenceStore
import com.ixrivik.android.util.Flags
import com.ixrivik.android.util.PermissionRequester
import com.ixrivik.android.util.PermissionRequester.PermissionRequestListener
import com.ixrivik.android.util.Res
import com.ixrivik.android.util.analytics.AnalyticsEvent
import com.ixrivik.android.util.data.Me
import com.ixrivik.android.util.media.image.AvatarSource
import com.ixrivik.android.util.publisher.AppEvent
import com.ixrivik.android.util.publisher.AppEventPublisher
import com.ixrivik.android.util.publisher.CalendarBarState
import com.ixrivik.android.util.search.FetchAddressBookContactsSingle
import com.ixrivik.android.view.spinner.BaseSpinner
import com.ixrivik.android.viewmodel.IdentitiesItems
import com.ixrivik.android.viewmodel.SettingsViewModel
import com.ixrivik.restclient.core.RequestOptionType
import com.ixrivik.restclient.model.AddressableReference
import com.ixrivik.restclient.model.AddressableSearchReference
import com.ixrivik.restclient.model.CallStrategy
import com.ixrivik.restclient.model.XCCConnectedUser
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Implements SearchInputListener so the adapter can read the current query through getSearchInput,
 * and InputResetListener so resetting the search bar empties the result store.
 */
class SearchFragment : BaseFragmentWithListActions(),
    SearchInputListener,
    SearchBarInput.InputResetListener,
    ApiCallProgressListener, KoinComponent {

    private val permissionRequester: PermissionRequester by inject()
    private val capabilityPrefs: CapabilityPrefs by inject()
    internal val callManager: CallManager by inject()
    internal val me: Me by inject()
    private val appEventPublisher: AppEventPublisher by inject()
    val res: Res by inject()
    private val ixrivikObjectReferenceStore: IxrivikObjectReferenceStore by inject()
    private val settingsViewModel: SettingsViewModel by viewModel()
    /**
     * Holds the first identity marked outgoing, as picked by handleUserLines; SearchFragmentProps
     * receives this LiveData in onCreateView.
     */
    private val outgoingLine = MutableLiveData<XCCConnectedUser?>()

    private val TAG = SearchFragment::class.java.simpleName

    private var am: AudioManager? = null
    /**
     * Created by initToneGenerator; it stays null when the audio service or ToneGenerator cannot
     * be obtained, and setDTMFTone then plays nothing.
     */
    private var mToneGenerator: ToneGenerator? = null

    /**
     * Last seen difference between the root view height and this fragment's view height; the
     * layout listener compares against it so the list scrolls only when the difference changes to
     * a non-zero value, as when the soft keyboard opens.
     */
    private var heightDiff = 0

    /**
     * Current query text, starting empty; dialpad keys, backspace and SearchAddressable events
     * write it, and getSearchInput reads it with null treated as empty.
     */
    internal val searchStringObservable = ObservableField<String>("")
    private var searchResultContentAdapter: SearchResultContentAdapter? = null

    /**
     * Passed to the searchAddressables call in startSearchAddressables; initSearch resets it to
     * null.
     */
    private var requestOptionType: RequestOptionType? = null

    private lateinit var binding: SearchFragmentBinding
    /**
     * Assigned at the end of onViewCreated and used by the click listener to animate back to
     * position 0.
     */
    private lateinit var smoothScroller: RecyclerView.SmoothScroller
    /**
     * Address-book matches from the latest contacts fetch. onAddressablesLoaded re-adds them when
     * it rebuilds the store and then clears them; startSearchAddressables and each new fetch also
     * clear them.
     */
    private val contactsPhoneResults = ArrayList<IxrivikObjectReference>()

    /**
     * True while the result list is shown as an active search; compare-and-set makes each show or
     * hide transition run once even when activate or deactivate is called repeatedly.
     */
    private val isSearchActive = AtomicBoolean(false)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SearchFragmentBinding.inflate(layoutInflater, container, false)
        // Fresh props are built for each view and given viewLifecycleOwner, together with the
        // outgoingLine LiveData that handleUserLines fills.
        binding.props = SearchFragmentProps(requireActivity().application, outgoingLine, me).apply {
            connect(viewLifecycleOwner)
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Shows the list again, because initSearchResultsView hid it during onViewCreated.
        binding.rvSearchResults.visibility = View.VISIBLE
        // Touching the list hides the dialpad and asks for the keyboard to be hidden; returning
        // false leaves the touch unconsumed, so scrolling and item clicks still work.
        binding.rvSearchResults.setOnTouchListener { view, motionEvent ->
            binding.props?.dialpadVisible?.set(false)
            appEventPublisher.submitEvent(AppEvent.KeyboardVisibility(false))
            false
        }

        // Published each time the fragment resumes, so the calendar bar is switched to its search
        // state.
        appEventPublisher.submitEvent(AppEvent.HandleCalendarBar(CalendarBarState.Search))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The fragment needs an "ixrivikSearchType" argument: the non-null cast throws if the
        // argument is missing or has another type.
        ixrivikSearchType = arguments?.get("ixrivikSearchType") as IxrivikSearchType
        // Starting the search before initViewModel attaches its observers still works with
        // LiveData, which hands its latest value to an observer added later.
        initSearch()

        initViews()
        initViewModel()
        initToneGenerator()
        observeAppPublisherEvents()

        // Treats a change in the root-to-view height difference as a keyboard change: going from 0
        // to 840 px scrolls to the newest entry, while going from 840 back to 0 only stores the
        // new value.
        view.viewTreeObserver.addOnGlobalLayoutListener {
            val heightDiff: Int = view.rootView.height - view.height
            if (heightDiff != this.heightDiff) {
                if (heightDiff != 0) {
                    // Keyboard is opened
                    scrollToBottom()
                }
                this.heightDiff = heightDiff
            }
        }

        smoothScroller = SearchFragmentOnViewCreatedClosure2(requireContext())
    }

    /**
     * Serves the adapter and the special-entry builders; a null field yields an empty string.
     */
    override fun getSearchInput(): String {
        return searchStringObservable.get() ?: ""
    }

    override fun onInputReset() {
        ixrivikObjectReferenceStore.reset()
    }

    private fun initViews() {
        // The avatar card opens the drawer and runs the drawer's user logic only when the host is
        // MainActivity; anywhere else the click does nothing.
        binding.clAvatarCard.setOnClickListener {
            val activity = activity
            if (activity is MainActivity) {
                activity.dLayout.openDrawer(5)
                activity.logicUserDrawerLayout()
            }
        }

        // Kept hidden until the first phone-line settings arrive in initViewModel.
        binding.spinnerCallerId.visibility = View.GONE

        // Each key plays its DTMF tone and appends its character through appendToSearch; delete
        // removes one trailing character.
        binding.dialpad.buttonDelete.setOnClickListener { backspacePressed() }
        binding.dialpad.button0.setOnClickListener { appendToSearch("0") }
        binding.dialpad.button1.setOnClickListener { appendToSearch("1") }
        binding.dialpad.button2.setOnClickListener { appendToSearch("2") }
        binding.dialpad.button3.setOnClickListener { appendToSearch("3") }
        binding.dialpad.button4.setOnClickListener { appendToSearch("4") }
        binding.dialpad.button5.setOnClickListener { appendToSearch("5") }
        binding.dialpad.button6.setOnClickListener { appendToSearch("6") }
        binding.dialpad.button7.setOnClickListener { appendToSearch("7") }
        binding.dialpad.button8.setOnClickListener { appendToSearch("8") }
        binding.dialpad.button9.setOnClickListener { appendToSearch("9") }
        binding.dialpad.buttonPlus.setOnClickListener { appendToSearch("+") }
        binding.dialpad.buttonHash.setOnClickListener { appendToSearch("#") }
        binding.dialpad.buttonAsterisk.setOnClickListener { appendToSearch("*") }
        // Looks first for a listed search result whose keywords contain the dialled number, for
        // example an entry whose keywords hold "1234" when "1234" is dialled. The first match is
        // called through startCallHandler; with no match, the raw number goes to startPhoneCallTo.
        binding.dialpad.buttonCall.setOnClickListener {
            val number = PhoneNumber("${searchStringObservable.get()}")
            var isItemFound = false
            for (ixrivikObjectReference in ixrivikObjectReferenceStore.ixrivikObjectReferenceLiveData.value?.allIxrivikObjectReferenceItems
                ?: emptyList()) {
                if (ixrivikObjectReference.addressableReference != null && ixrivikObjectReference.addressableReference is AddressableSearchReference) {
                    val addr = ixrivikObjectReference.addressableReference as AddressableSearchReference
                    Log.i(TAG, "Addressable is: $addr")
                    if (addr.keywords.contains(number.number)) {
                        isItemFound = true
                        // Triggers the activity's back handling and clears any addressable left on
                        // the call manager before the matched entry and the dialled number go to
                        // startCallHandler.
                        requireActivity().onBackPressed()
                        callManager.callAddressable = null
                        val activity = requireActivity()
                        startCallHandler.execute(addr, activity, messageListener, number)
                        break
                    }
                }
            }
            if (!isItemFound) {
                val activity = requireActivity()
                startPhoneCallTo(activity, number)
            }
        }

        // The screen starts with the system keyboard requested hidden.
        appEventPublisher.submitEvent(AppEvent.KeyboardVisibility(false))
        // Built last in initViews, so the list is hidden at this point and stays hidden until
        // onResume shows it.
        initSearchResultsView()
    }

    /**
     * Swaps the dialpad for the system keyboard: it hides the dialpad and requests that the
     * keyboard be shown.
     */
    private fun closeKeyPad() {
        binding.props?.dialpadVisible?.set(false)
        appEventPublisher.submitEvent(AppEvent.KeyboardVisibility(true))
    }

    /**
     * Passes adapter clicks back into the fragment: a plain item click only scrolls, while a typed
     * click changes the search type and then performs the item's action.
     */
    private inner class SearchResultClicked : SearchResultClickListener {
        override fun onItemClicked(item: IxrivikObjectReference, pos: Int) {
            val linearLayoutManager = binding.rvSearchResults.layoutManager as LinearLayoutManager
            // Position 0 is the bottom entry of the reversed list; it is smooth-scrolled after 100
            // ms on the main looper, while other positions jump at once.
            if (pos == 0) {
                // Smooth scroll to the first item after a short delay.
                Handler(Looper.getMainLooper()).postDelayed({
                    smoothScroller.targetPosition = pos
                    linearLayoutManager.startSmoothScroll(smoothScroller)
                }, 100L)
            } else {
                linearLayoutManager.scrollToPosition(pos)
            }
        }

        override fun onItemClickedType(item: IxrivikObjectReference, newIxrivikSearchType: IxrivikSearchType) {
            // The new type is stored before dispatch, so the handler and any later rebuild of
            // special entries use it.
            ixrivikSearchType = newIxrivikSearchType
            handleSearchResultClicked(requireActivity(), item)
        }
    }

    private fun initSearchResultsView() {
        // Empties the store before the new adapter binds to it, so no entries from an earlier view
        // show up.
        ixrivikObjectReferenceStore.reset()
        searchResultContentAdapter = SearchResultContentAdapter(
            requireActivity(),
            ixrivikObjectReferenceStore,
            viewLifecycleOwner,
            this,
            SearchResultClicked()
        )
        searchResultContentAdapter?.isInSearchFragment = true
        val manager = LinearLayoutManager(context)
        // With reverseLayout and stackFromEnd, position 0 is drawn at the bottom next to the
        // input. The first entry added to the store, such as the call entry for a valid number,
        // therefore sits lowest, and scrollToBottom uses position 0.
        manager.reverseLayout = true
        manager.stackFromEnd = true

        (binding.rvSearchResults.itemAnimator as SimpleItemAnimator?)!!.supportsChangeAnimations =
            false // important for notifyItemChanged()

        // Hidden here even though initSearch has just made it visible; onResume shows it again.
        binding.rvSearchResults.visibility = View.GONE
        binding.rvSearchResults.layoutManager = manager
        binding.rvSearchResults.adapter = searchResultContentAdapter
    }

    private fun initViewModel() {
        binding.spinnerCallerId.setSelectedStyle(BaseSpinner.Style.TRANSPARENT)

        // Each new list of server results rebuilds the whole result store in onAddressablesLoaded.
        viewModel.getSearchItems().observe(viewLifecycleOwner) { newSearchResults: List<AddressableSearchReference> ->
            onAddressablesLoaded(newSearchResults)
        }

        // Every store change, including contacts appended later, is pushed to the adapter.
        ixrivikObjectReferenceStore.ixrivikObjectReferenceLiveData.observe(viewLifecycleOwner) { ixrivikObjectReferenceItems ->
            searchResultContentAdapter?.updateData(ixrivikObjectReferenceItems.allIxrivikObjectReferenceItems)
        }

        // The caller-ID spinner is set up on the first emission, and later emissions only replace
        // its line list; it becomes visible once data arrives.
        settingsViewModel.getPhoneLineSettings().observe(viewLifecycleOwner) { calleridlist ->
            if (!binding.spinnerCallerId.isInit) {
                binding.spinnerCallerId.initCallerIdList(calleridlist, this, messageListener)
            } else {
                binding.spinnerCallerId.xccUserPhoneLine = calleridlist
            }
            binding.spinnerCallerId.visibility = View.VISIBLE
        }

        settingsViewModel.getMyUserLines().observe(viewLifecycleOwner) {
            handleUserLines(it)
        }

        // Fetch results reach the screen through the LiveData observed above. These subscriptions
        // only show a dialog when the phone-line fetch fails and only log for the user-lines
        // fetch.
        compositeDisposable.addAll(
            settingsViewModel.fetchPhoneLineSettings().subscribe({}, {
                messageListener.showRetrofitErrorDialog(it.asRetrofitException())
            })
        )
        compositeDisposable.addAll(
            settingsViewModel.fetchUserLines().subscribe({
                Log.i(TAG, "Value: ")
            }, {
                Log.i(TAG, "Value: ${it.message}")
            })
        )
    }

    private fun handleUserLines(value: IdentitiesItems) {
        // Skipped when the fragment is not attached, because requireContext would throw.
        if (isAdded && !isDetached) {
            val size = value.allIdentityItems.size
            Log.i(TAG, "User lines are: $size")
            // Gives context and user data to each identity in order up to the first outgoing one,
            // which becomes outgoingLine. Identities after it are left untouched, and outgoingLine
            // keeps its old value if no identity is outgoing.
            if (size > 0) {
                for (identityItem in value.allIdentityItems) {
                    identityItem.setContextAndMe(requireContext(), me)
                    if (identityItem.outgoing) {
                        outgoingLine.value = identityItem
                        break
                    }
                }
            } else {
                // With no identities, the avatar falls back to the user's own addressable; the
                // cast requires me.addressable to be an AddressableReference.
                binding.props?.avatarSource?.set(AvatarSource.from(me.addressable as AddressableReference))
            }
        }
    }

    private fun observeAppPublisherEvents() {
        // Events are handled on the main thread, and the subscription is tied to
        // compositeDisposable.
        compositeDisposable.addAll(
            appEventPublisher.observeEvents()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { newEvent ->
                        Log.i(TAG, " observeAppPublisherEvents()::New event: $newEvent")
                        // ToggleDialPad(false) hides the dialpad and requests the keyboard;
                        // ToggleDialPad(true) only shows the dialpad.
                        if (newEvent is AppEvent.ToggleDialPad) {
                            when (newEvent.value) {
                                false -> {
                                    closeKeyPad()
                                }

                                true -> binding.props?.dialpadVisible?.set(true)
                            }
                        } else if (newEvent is AppEvent.KeyboardVisibility) {
                            // The keyboard becoming visible hides the dialpad; a hidden keyboard
                            // leaves the dialpad as it is.
                            if (newEvent.visible) {
                                binding.props?.dialpadVisible?.set(false)
                            }
                        } else if (newEvent is AppEvent.SearchAddressable) {
                            // A search request replaces the query, updates the empty-input flag
                            // and starts a server search; for example, "ann" sets inputEmpty to
                            // false.
                            searchStringObservable.set(newEvent.value)
                            binding.props?.inputEmpty?.set(newEvent.value.isEmpty())
                            startSearchAddressables(searchStringObservable.get() ?: "")
                        } else if (newEvent is AppEvent.RefreshVisibleLines) {
                            // Re-runs the outgoing-line choice with the lines the view model
                            // already holds, without fetching them again.
                            settingsViewModel.getMyUserLines().value?.let { it1 -> handleUserLines(it1) }
                        }
                    },
                    { err ->
                        com.ixrivik.android.util.logging.Log.e(TAG, " observeAppPublisherEvents()::Failed: " + err.message)
                    }
                )
        )
    }

    private fun onAddressablesLoaded(newSearchResults: List<AddressableSearchReference>) {

        // Rebuilds from scratch in a fixed order: the leading special entry, the server results,
        // the trailing special entries, the previously fetched contacts, and finally a no-results
        // entry if the store is still empty.
        ixrivikObjectReferenceStore.reset()
        addSpecialIxrivikObjectReferencesAtStart(getSearchInput())
        addAllAddressableResults(newSearchResults)
        addSpecialIxrivikObjectReferencesAtEnd(getSearchInput())
        ixrivikObjectReferenceStore.addIxrivikObjectReferenceItems(contactsPhoneResults)
        addNoResultsEntryIfNecessary()
        // Also pushes the rebuilt list to the adapter directly, in addition to the store observer.
        ixrivikObjectReferenceStore.ixrivikObjectReferenceLiveData.value?.let { it1 -> searchResultContentAdapter?.updateData(it1.allIxrivikObjectReferenceItems) }
        FL.i("SCROLL", "Scroll called from addressableLoaded!!")
        // The cached contacts are cleared once they have been re-added, and the contacts fetch
        // below appends matches for the current input again.
        contactsPhoneResults.clear()
        // Brings the bottom entry, position 0, into view.
        scrollToBottom()
        checkAndAddPhoneContacts()
    }

    private fun addSpecialIxrivikObjectReferencesAtStart(searchInput: String) {
        // Reads the search type once, so both checks see the same value.
        val ixrivikSearchType = ixrivikSearchType
        // A PHONE search whose input is a valid number gets a call entry first, which places it at
        // the bottom of the reversed list.
        if (ixrivikSearchType === IxrivikSearchType.PHONE && PhoneNumber.isValid(searchInput)) {
            ixrivikObjectReferenceStore.addIxrivikObjectReferenceItem(
                SpecialIxrivikSearchReference.call(requireContext(), searchInput)
            )
        }

        // A CALENDAR search gets the own-calendar entry first, whatever the input is.
        if (ixrivikSearchType === IxrivikSearchType.CALENDAR) {
            ixrivikObjectReferenceStore.addIxrivikObjectReferenceItem(
                SpecialIxrivikSearchReference.myCalendar(requireContext())
            )
        }
    }

    private fun addAllAddressableResults(newSearchResults: List<AddressableSearchReference>) {
        for (searchResult in newSearchResults) {
            ixrivikObjectReferenceStore.addIxrivikObjectReferenceItem(IxrivikObjectReference(searchResult))
        }
    }

    private fun addSpecialIxrivikObjectReferencesAtEnd(searchInput: String) {
        // Offers the personal-contact entry only for PHONE searches whose input is not a valid
        // number while contacts permission is missing; once permission is granted, contacts are
        // listed directly instead.
        if (ixrivikSearchType === IxrivikSearchType.PHONE &&
            !PhoneNumber.isValid(searchInput) && ActivityCompat.checkSelfPermission(
                requireContext(), Manifest.permission.READ_CONTACTS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ixrivikObjectReferenceStore.addIxrivikObjectReferenceItem(
                SpecialIxrivikSearchReference.callPersonalContact(
                    requireContext()
                )
            )
        }

        // Any non-empty input gets an ADD entry, so a no-results entry is expected only when the
        // input is empty.
        if (searchInput.isNotEmpty()) {
            ixrivikObjectReferenceStore.addIxrivikObjectReferenceItem(
                SpecialIxrivikSearchReference.add(
                    requireContext(), searchInput
                )
            )
        }
    }

    private fun addSpecialIxrivikObjectReferencesPersonalContacts(searchInput: String) {
        // Clears the cache before fetching; the address book is queried on the IO scheduler and
        // the results are handled on the main thread.
        contactsPhoneResults.clear()
        compositeDisposable.addAll(
            FetchAddressBookContactsSingle(requireContext(), searchInput)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { resultsLoaded: List<IxrivikObjectReference> ->
                    ixrivikObjectReferenceStore.addIxrivikObjectReferenceItems(resultsLoaded)
                    // Kept so the next rebuild in onAddressablesLoaded can put them back after it
                    // resets the store.
                    contactsPhoneResults.addAll(resultsLoaded)
                    ixrivikObjectReferenceStore.ixrivikObjectReferenceLiveData.value?.let { it1 ->
                        searchResultContentAdapter?.updateData(
                            it1.allIxrivikObjectReferenceItems
                        )
                    }
                    scrollToBottom()
                }
        )
    }

    private fun addNoResultsEntryIfNecessary() {
        val ixrivikObjectReferenceItems =
            ixrivikObjectReferenceStore.ixrivikObjectReferenceLiveData.value?.allIxrivikObjectReferenceItems

        // A null or empty store gets a single no-results entry, so the list is not left blank.
        if (ixrivikObjectReferenceItems.isNullOrEmpty()) {
            ixrivikObjectReferenceStore.addIxrivikObjectReferenceItem(
                SpecialIxrivikSearchReference.noResults(
                    requireContext()
                )
            )
        }
    }

    private fun initToneGenerator() {
        try {
            am =
                requireActivity().getSystemService(Context.AUDIO_SERVICE) as AudioManager?
            if (am != null) {
                // The tone volume is the current ring volume times 14, played on the music stream;
                // a ring volume of 5 gives 70 on ToneGenerator's 0 to 100 scale.
                val maxVolume = am!!.getStreamVolume(AudioManager.STREAM_RING)
                mToneGenerator = ToneGenerator(AudioManager.STREAM_MUSIC, maxVolume * 14)
            }
        } catch (e: Exception) {
            // Any failure here, such as ToneGenerator construction failing, is logged and leaves
            // the dialpad silent.
            FL.e(TAG, "SearchFragment initToneGenerator error: " + e.message)
        }
    }

    private fun setDTMFTone(s: String) {
        if (mToneGenerator != null) {
            // Stops the previous tone first, so fast key presses do not overlap.
            mToneGenerator!!.stopTone()
            // Maps digits 1 to 9 to their DTMF tones, "*" to A, "#" to B and "+" to C; anything
            // else, including "0", gets the 0 tone.
            val toneGeneratorButton = when (s) {
                "1" -> ToneGenerator.TONE_DTMF_1
                "2" -> ToneGenerator.TONE_DTMF_2
                "3" -> ToneGenerator.TONE_DTMF_3
                "4" -> ToneGenerator.TONE_DTMF_4
                "5" -> ToneGenerator.TONE_DTMF_5
                "6" -> ToneGenerator.TONE_DTMF_6
                "7" -> ToneGenerator.TONE_DTMF_7
                "8" -> ToneGenerator.TONE_DTMF_8
                "9" -> ToneGenerator.TONE_DTMF_9
                "*" -> ToneGenerator.TONE_DTMF_A
                "#" -> ToneGenerator.TONE_DTMF_B
                "+" -> ToneGenerator.TONE_DTMF_C
                else -> ToneGenerator.TONE_DTMF_0
            }
            // Each tone lasts 100 ms.
            mToneGenerator!!.startTone(toneGeneratorButton, 100)
        }
    }

    private fun initSearch() {
        // Marks the search active, clears the request option, then searches with the current
        // input, which is empty on a newly created fragment.
        activateSearch()
        requestOptionType = null

        startSearchAddressables(getSearchInput())
    }

    private fun appendToSearch(newCharacter: String) {
        setDTMFTone(newCharacter)

        // Builds the new query by appending, so "12" plus "3" gives "123", and mirrors it to the
        // calendar bar before storing it; this method does not call startSearchAddressables
        // itself.
        val newSearchValue = searchStringObservable.get() + newCharacter
        calendarBar.setTextSearch(newSearchValue)
        searchStringObservable.set(newSearchValue)
    }

    private fun backspacePressed() {
        // Does nothing for an empty query; otherwise it drops the last character, so "123" becomes
        // "12", and mirrors the result the same way appendToSearch does.
        val currentValue = searchStringObservable.get() ?: return
        if (currentValue.isNotEmpty()) {
            val newValue = currentValue.substring(0, currentValue.length - 1)
            calendarBar.setTextSearch(newValue)
            searchStringObservable.set(newValue)
        }
    }

    /**
     * Requests a search of all addressables matching 'searchString', using the current 'requestOptionType'.
     * The search results are delivered via the 'viewModel.searchItems' LiveData.
     */
    private fun startSearchAddressables(searchString: String) {
        // Drops the contacts from the previous query, so they are not re-added to the new results.
        contactsPhoneResults.clear()
        compositeDisposable.addAll(
            viewModel.addressableRepo.searchAddressables(searchString, requestOptionType)
                .subscribe({}, { t ->
                    messageListener.showRetrofitErrorDialog(t.asRetrofitException())
                    // On failure the error is shown and phone contacts are still fetched, so
                    // address-book matches can appear even without server results.
                    checkAndAddPhoneContacts()
                })
        )
    }

    private fun checkAndAddPhoneContacts() {
        val activity = activity
        // Runs only while the fragment is attached and only when READ_CONTACTS is already granted;
        // this method does not request the permission.
        if (activity != null && isAdded) {
            val permissionStatus = ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS)
            if (permissionStatus == PackageManager.PERMISSION_GRANTED) {
                addSpecialIxrivikObjectReferencesPersonalContacts(getSearchInput())
            }
        }
    }

    private fun activateSearch() {
        // Only the false-to-true transition shows the list, so repeated calls change nothing.
        val swappedToActive = isSearchActive.compareAndSet(false, true)
        if (swappedToActive) {
            binding.rvSearchResults.visibility = View.VISIBLE
        }
    }

    private fun deactivateSearch(deactivateSearchListener: DeactivateSearchListener?) {
        // Only the true-to-false transition hides the list and requests the keyboard hidden. The
        // listener below runs either way, so an action requested while search is already inactive
        // still happens.
        val swappedToActive = isSearchActive.compareAndSet(true, false)
        if (swappedToActive) {
            binding.rvSearchResults.visibility = View.GONE

            appEventPublisher.submitEvent(AppEvent.KeyboardVisibility(false))
        }
        deactivateSearchListener?.onSearchDeactivated()
    }

    /**
     * Position 0 is the bottom entry because the layout manager is reversed; the adapter check
     * skips scrolling before initSearchResultsView has attached an adapter.
     */
    private fun scrollToBottom() {
        if (binding.rvSearchResults.adapter != null) {
            binding.rvSearchResults.scrollToPosition(0)
        }
    }

    private fun handleSearchResultClicked(activity: FragmentActivity, searchResult: IxrivikObjectReference) {
        // Special entries are dispatched by their special value: CALL and PRIVATE_CONTACT dial,
        // CALL_PERSONAL_CONTACT opens the contact picker, ADD asks what kind of addressable to
        // create, MY_CALENDAR leaves the search, and other values do nothing. Ordinary results go
        // to onIxrivikObjectReferenceClicked.
        if (searchResult is SpecialIxrivikSearchReference) {
            when (searchResult.specialOidValue) {
                SpecialIxrivikSearchReference.SpecialOidValue.CALL -> {
                    callPersonal(activity, searchResult)
                }

                SpecialIxrivikSearchReference.SpecialOidValue.PRIVATE_CONTACT -> {
                    callPersonal(activity, searchResult)
                }

                SpecialIxrivikSearchReference.SpecialOidValue.CALL_PERSONAL_CONTACT -> {
                    openAndroidContacts(activity)
                    ixrivikAnalytics.logEvent(AnalyticsEvent.CALL_PRIVATE_NUMBER)
                }

                SpecialIxrivikSearchReference.SpecialOidValue.ADD -> {
                    startUnknownAddressable(activity, searchResult.addressableReference)
                    ixrivikAnalytics.logEvent(AnalyticsEvent.CREATE_ADDRESSABLE)
                }

                SpecialIxrivikSearchReference.SpecialOidValue.MY_CALENDAR -> {
                    activateNewFragmentAfterDeactivateSearch(null)
                    ixrivikAnalytics.logEvent(AnalyticsEvent.SHOW_OWN_CALENDAR)
                }
                else -> {}
            }
        } else {
            onIxrivikObjectReferenceClicked(activity, searchResult)
        }
    }

    private fun callPersonal(activity: FragmentActivity, searchResult: IxrivikObjectReference) {
        // The entry's commonName is used as the number to dial; an entry without one is ignored.
        val commonName = searchResult.addressableReference?.commonName ?: return
        val number = PhoneNumber(commonName)
        // PRIVATE_CONTACT entries are recognised by comparing the extracted type string with the
        // enum name. They are called with the contact's name attached, and under FORCED_ON_PBX
        // that name is also stored in Flags.nameForcedOnPBXOutgoing.
        if (searchResult.extractSpecialOidType == SpecialIxrivikSearchReference.SpecialOidValue.PRIVATE_CONTACT.name) {
            if (capabilityPrefs.callStrategy == CallStrategy.FORCED_ON_PBX && searchResult is SpecialIxrivikSearchReference) {
                Flags.nameForcedOnPBXOutgoing = searchResult.getName()
            }
            val addressableToCall = AddressableToCall(number)
            // The cast holds because handleSearchResultClicked calls this method only for
            // SpecialIxrivikSearchReference entries.
            addressableToCall.addressable.commonName =
                (searchResult as SpecialIxrivikSearchReference).getName()
            startPhoneCallTo(activity, addressableToCall)
        } else {
            // A plainly entered number is called without a name.
            startPhoneCallTo(activity, number)
        }
        // Logged for both private-contact calls and entered-number calls.
        ixrivikAnalytics.logEvent(AnalyticsEvent.CALL_ENTERED_NUMBER)
    }

    private fun startPhoneCallTo(
        activity: FragmentActivity,
        addressable: AddressableToCall,
        forcedNumber: PhoneNumber? = null
    ) {
        // Both overloads wrap the call details in a DeactivateSearchListener, which
        // deactivateSearch invokes after it has handled the list's visibility.
        deactivateSearch(SearchFragmentStartPhoneCallToClosure(activity, this, addressable, forcedNumber))
    }

    private fun startPhoneCallTo(activity: FragmentActivity, phoneNumber: PhoneNumber) {
        deactivateSearch(SearchFragmentStartPhoneCallToClosure2(activity, this, phoneNumber))
    }

    private fun openAndroidContacts(activity: FragmentActivity) {
        try {
            val permissionInfo = PermissionInfo.CONTACTS_READ
            val listener = getReadIxrivikContactsPermissionCallback(activity, permissionInfo)
            // Requests contact read permission and opens the picker only if it is granted; an
            // exception from the request is shown in an error dialog.
            permissionRequester.requestPermissionsAndCallbackIfAllGranted(activity, listener, permissionInfo)
        } catch (e: Exception) {
            DialogError.newInstance(activity, e.message).show(activity)
        }
    }

    private fun getReadIxrivikContactsPermissionCallback(
        activity: FragmentActivity,
        permissionInfo: PermissionInfo
    ): PermissionRequestListener {
        return object : PermissionRequestListener {
            override fun allPermissionsGranted() {
                val pickContactIntent = Intent(
                    Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI
                )
                // The picked contact comes back through resultLauncher.
                resultLauncher.launch(pickContactIntent)
            }

            /**
             * Both refusal paths show the same dialog explaining which permission is needed.
             */
            override fun notAllPermissionsGranted() {
                showErrorDialogNeedContactPermissions()
            }

            override fun anyPermissionDeniedAndDoNotAskAgain() {
                showErrorDialogNeedContactPermissions()
            }

            private fun showErrorDialogNeedContactPermissions() {
                DialogShowNeedPermission.newInstance(requireContext(), permissionInfo).show(activity)
            }
        }
    }

    /**
     * Registered when the fragment is constructed, since registerForActivityResult must be called
     * before the fragment is created. Results are forwarded to ActivityResultHandler with request
     * code 1, so the host activity must be a BaseActivity.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            Log.i("DialogErrorNetworkConnection", "Result ${result.resultCode}")
            val resultCode = result.resultCode
            ActivityResultHandler().onActivityResult(activity as BaseActivity, 1, resultCode, result.data)
        }

    private fun startUnknownAddressable(activity: FragmentActivity, addressableReference: AddressableReference?) {
        // An entry without a commonName does nothing; otherwise a DialogUnknownPersOrOrg is shown
        // for that name, with a listener that receives the chosen addressable type.
        val commonName = addressableReference?.commonName ?: return
        DialogUnknownPersOrOrg.newInstance(requireContext(), commonName)
            .setAddressableTypeChosenListener(SearchFragmentStartUnknownAddressableClosure(commonName, this))
            .show(activity)
    }

    /**
     * The own-calendar entry calls this with a null bundle; the listener runs once search has been
     * deactivated.
     */
    internal fun activateNewFragmentAfterDeactivateSearch(bundle: Bundle?) {
        deactivateSearch(SearchFragmentActivateNewFragmentAfterDeactivateSearchClosure(bundle, this))
    }

    private fun onIxrivikObjectReferenceClicked(activity: FragmentActivity, searchResult: IxrivikObjectReference) {
        deactivateSearch(SearchFragmentOnIxrivikObjectReferenceClickedClosure(searchResult, this, activity))
    }

    override fun onApiCallInProgress() {}

    override fun onApiCallFinished() {}

    /**
     * Callback run by deactivateSearch after the list has been hidden, or at once if search was
     * already inactive.
     */
    interface DeactivateSearchListener {
        fun onSearchDeactivated()
    }
}
